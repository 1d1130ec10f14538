// Stand-in for the host class net.minecraft.util.RandomSource (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
	private final Random random;

	protected RandomSource(long seed) {
		this.random = new Random(seed);
	}

	/** create */
	public static RandomSource m_216327_() {
		return new RandomSource(new Random().nextLong());
	}

	/** setSeed */
	public void m_188584_(long seed) {
		random.setSeed(seed);
	}

	/** nextInt(bound) */
	public int m_188503_(int bound) {
		return random.nextInt(bound);
	}

	/** nextDouble */
	public double m_188500_() {
		return random.nextDouble();
	}

	/** nextFloat */
	public float m_188501_() {
		return random.nextFloat();
	}

	/** nextBoolean */
	public boolean m_188499_() {
		return random.nextBoolean();
	}

	/** nextGaussian */
	public double m_188583_() {
		return random.nextGaussian();
	}
}
