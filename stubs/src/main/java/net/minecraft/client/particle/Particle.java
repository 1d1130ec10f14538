// Stand-in for the host class net.minecraft.client.particle.Particle (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.particle;

/** A client particle: what the mod sets is kept; nothing moves or draws. */
public class Particle {
	private int lifetime;
	private float scale = 1.0F;
	private float red = 1.0F;
	private float green = 1.0F;
	private float blue = 1.0F;

	/** setLifetime */
	public void m_107257_(int lifetime) {
		this.lifetime = lifetime;
	}

	/** scale */
	public Particle m_6569_(float scale) {
		this.scale *= scale;
		return this;
	}

	/** setColor */
	public void m_107253_(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
