// Stand-in for the host class net.minecraft.util.Mth (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.util;

public class Mth {
	/** ceil */
	public static int m_14167_(float value) {
		return (int) Math.ceil(value);
	}

	/** sin */
	public static float m_14031_(float value) {
		return (float) Math.sin(value);
	}

	/** cos */
	public static float m_14089_(float value) {
		return (float) Math.cos(value);
	}

	/** clamp */
	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	/** floor */
	public static int m_14107_(double value) {
		return (int) Math.floor(value);
	}

	/** lerp */
	public static double m_14139_(double delta, double start, double end) {
		return start + delta * (end - start);
	}
}
