// Stand-in for the host class com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};
	private static boolean blend;

	public static void setShaderColor(float r, float g, float b, float a) {
		SHADER_COLOR[0] = r;
		SHADER_COLOR[1] = g;
		SHADER_COLOR[2] = b;
		SHADER_COLOR[3] = a;
	}

	/** A copy of the colour in force. */
	public static float[] getShaderColor() {
		return SHADER_COLOR.clone();
	}

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	/** Stand-in: whether blending is on. */
	public static boolean isBlendEnabled() {
		return blend;
	}
}
