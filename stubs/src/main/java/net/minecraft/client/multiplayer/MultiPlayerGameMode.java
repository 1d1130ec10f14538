// Stand-in for the host class net.minecraft.client.multiplayer.MultiPlayerGameMode (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
	private GameType playerMode = GameType.SURVIVAL;

	/** getPlayerMode */
	public GameType m_105295_() {
		return playerMode;
	}

	/** Stand-in: the mode the server gave the local player. */
	public void standInSetMode(GameType mode) {
		this.playerMode = mode;
	}
}
