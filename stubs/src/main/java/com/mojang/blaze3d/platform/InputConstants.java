// Stand-in for the host class com.mojang.blaze3d.platform.InputConstants (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package com.mojang.blaze3d.platform;

public class InputConstants {
	public enum Type {
		KEYSYM, SCANCODE, MOUSE
	}
}
