// Stand-in for the host class net.minecraft.core.particles.SimpleParticleType (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	public SimpleParticleType() {
	}

	@Override
	public SimpleParticleType m_6012_() {
		return this;
	}
}
