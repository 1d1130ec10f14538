// Stand-in for the host class net.minecraft.world.level.material.Fluid (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level.material;

/** A fluid kind (empty, water, lava); its state is the same object for every block of it. */
public class Fluid {
	private final FluidState state = new FluidState(this);

	public FluidState defaultFluidState() {
		return state;
	}
}
