// Stand-in for the host class net.minecraft.core.particles.DustParticleOptions (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/** A coloured dust particle. */
public class DustParticleOptions implements ParticleOptions {
	private final Vector3f color;
	private final float scale;

	public DustParticleOptions(Vector3f color, float scale) {
		this.color = color;
		this.scale = scale;
	}

	public Vector3f getColor() {
		return color;
	}

	public float getScale() {
		return scale;
	}

	@Override
	public ParticleType<DustParticleOptions> m_6012_() {
		return ParticleTypes.DUST;
	}
}
