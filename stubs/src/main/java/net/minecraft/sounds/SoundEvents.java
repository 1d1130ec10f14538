// Stand-in for the host class net.minecraft.sounds.SoundEvents (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * The vanilla sounds the mod plays. Where the mod names a sound only by its obfuscated field, the
 * registry name says what the mod plays it for.
 */
public class SoundEvents {
	/** heart granted (gemini, heaven cloud, cursed angel, angel armor) */
	public static final SoundEvent f_11736_ = register("heart_granted");
	/** angel shield cast on a target */
	public static final SoundEvent f_11739_ = register("angel_shield_cast");
	/** cursed angel wall cloud appears */
	public static final SoundEvent f_11868_ = register("wall_cloud");
	/** first layered heart start sound */
	public static final SoundEvent f_11887_ = register("heart_start_first");
	/** cursed angel zone start */
	public static final SoundEvent f_11894_ = register("cursed_zone_start");
	/** gemini clone effect start */
	public static final SoundEvent f_12052_ = register("clone_start");
	/** gemini clone spawned */
	public static final SoundEvent f_12054_ = register("clone_spawn");
	/** peace and cupid heart used */
	public static final SoundEvent f_12275_ = register("heart_use");
	/** gemini and angel armor ritual start */
	public static final SoundEvent f_12404_ = register("ritual_start");
	/** stone: creeper petrified, wall raised */
	public static final SoundEvent f_12447_ = register("stone_rise");
	/** soft landing burst */
	public static final SoundEvent f_12640_ = register("soft_landing");
	/** cloud step, heaven cloud start */
	public static final SoundEvent f_12642_ = register("cloud_step");
	/** second cloud step sound */
	public static final SoundEvent f_144243_ = register("cloud_step_second");
	/** second layered heart start sound */
	public static final SoundEvent f_276532_ = register("heart_start_second");

	static {
		// Played by the bow when it shoots; the mod looks it up by this name.
		register("entity.arrow.shoot");
	}

	private static SoundEvent register(String name) {
		ResourceLocation location = new ResourceLocation("minecraft", name);
		return BuiltInRegistries.SOUND_EVENT.register(location, SoundEvent.m_262824_(location));
	}
}
