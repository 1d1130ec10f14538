// Stand-in for the host class net.minecraft.world.effect.MobEffects (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla effects the mod names; the registry name says what the mod uses each for. */
public class MobEffects {
	/** the disorientation spell's effect */
	public static final MobEffect f_19604_ = register("disorientation");
	/** regeneration (lifts a heart icon) */
	public static final MobEffect f_19605_ = register("regeneration");

	private static MobEffect register(String name) {
		return BuiltInRegistries.MOB_EFFECT.register(new ResourceLocation("minecraft", name), new MobEffect());
	}
}
