// Stand-in for the host class net.minecraft.core.particles.ParticleType (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
	protected ParticleType() {
	}

	/** Stand-in: the registry path, e.g. "heart" (what Recorder.Particle records). */
	public String name() {
		ResourceLocation key = BuiltInRegistries.PARTICLE_TYPE.m_7981_(this);
		return key == null ? "unregistered" : key.m_135815_();
	}
}
