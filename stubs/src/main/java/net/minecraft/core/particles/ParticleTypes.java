// Stand-in for the host class net.minecraft.core.particles.ParticleTypes (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * The vanilla particle types the mod names. Where the mod names a type only by its obfuscated
 * field, the registry name says what the mod uses it for.
 */
public class ParticleTypes {
	/** sun flare flames, demon ritual ring */
	public static final SimpleParticleType f_123744_ = register("flame");
	/** angel armor ring and rising flames */
	public static final SimpleParticleType f_123745_ = register("angel_flame");
	/** hearts: cupid targets, peace unlock */
	public static final SimpleParticleType f_123750_ = register("heart");
	/** stone dust: petrified creepers, wall */
	public static final SimpleParticleType f_123759_ = register("stone_dust");
	/** cupid ritual */
	public static final SimpleParticleType f_123783_ = register("cupid_ritual");
	/** cloud puffs */
	public static final SimpleParticleType f_123796_ = register("cloud");
	/** cursed angel breath */
	public static final SimpleParticleType f_123799_ = register("breath");
	/** peace spiral */
	public static final SimpleParticleType f_123810_ = register("spiral");
	/** gemini swirl */
	public static final SimpleParticleType f_123811_ = register("swirl");
	/** cupid link */
	public static final SimpleParticleType f_123813_ = register("link");
	/** snow */
	public static final SimpleParticleType f_175821_ = register("snowflake");
	/** laser sparkles */
	public static final SimpleParticleType f_175828_ = register("sparkle");
	/** laser beam particles */
	public static final SimpleParticleType f_175830_ = register("laser_spark");

	/** the type of DustParticleOptions */
	public static final ParticleType<DustParticleOptions> DUST = BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", "dust"),
			new ParticleType<>());

	private static SimpleParticleType register(String name) {
		return BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", name), new SimpleParticleType());
	}
}
