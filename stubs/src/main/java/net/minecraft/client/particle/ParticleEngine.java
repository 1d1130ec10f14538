// Stand-in for the host class net.minecraft.client.particle.ParticleEngine (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraftforge.standin.Recorder;

/** Each particle created is recorded as a client Recorder.Particle. */
public class ParticleEngine {
	/** createParticle */
	public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		Recorder.PARTICLES.add(new Recorder.Particle("client", options.m_6012_().name(), x, y, z));
		return new Particle();
	}
}
