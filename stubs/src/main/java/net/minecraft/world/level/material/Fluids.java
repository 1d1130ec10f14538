// Stand-in for the host class net.minecraft.world.level.material.Fluids (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;

/** Stand-in: the fluids a block can hold. */
public class Fluids {
	public static final Fluid EMPTY = register("empty");
	public static final Fluid WATER = register("water");
	public static final Fluid LAVA = register("lava");

	static {
		FluidTags.f_13132_.add(LAVA);
	}

	private static Fluid register(String name) {
		return BuiltInRegistries.FLUID.register(new ResourceLocation("minecraft", name), new Fluid());
	}
}
