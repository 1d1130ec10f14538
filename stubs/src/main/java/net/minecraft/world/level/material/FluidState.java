// Stand-in for the host class net.minecraft.world.level.material.FluidState (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
	private final Fluid fluid;

	FluidState(Fluid fluid) {
		this.fluid = fluid;
	}

	/** getType */
	public Fluid m_76152_() {
		return fluid;
	}

	/** isEmpty */
	public boolean m_76178_() {
		return fluid == Fluids.EMPTY;
	}

	/** is(tag) */
	public boolean m_205070_(TagKey<Fluid> tag) {
		return tag.contains(fluid);
	}
}
