// Stand-in for the host class net.minecraft.server.level.ServerPlayerGameMode (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

/** A server player's game mode. */
public class ServerPlayerGameMode {
	private final ServerPlayer player;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	/** getGameModeForPlayer */
	public GameType m_9290_() {
		return player.gameTypeStandIn();
	}

	/** Stand-in: changes the player's game mode (and abilities). */
	public void setGameType(GameType type) {
		player.setGameTypeStandIn(type);
	}
}
