// Stand-in for the host class net.minecraftforge.client.settings.KeyConflictContext (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
	UNIVERSAL, GUI, IN_GAME
}
