// Stand-in for the host class net.minecraft.tags.FluidTags (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
	/** lava (its members are set in Fluids) */
	public static final TagKey<Fluid> f_13132_ = TagKey.m_203882_(Registries.FLUID, new ResourceLocation("minecraft", "lava"));
}
