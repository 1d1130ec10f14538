// Stand-in for the host class net.minecraftforge.api.distmarker.Dist (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
