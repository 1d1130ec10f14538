// Stand-in for the host class net.minecraft.world.level.GameType (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
