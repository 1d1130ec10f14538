// Stand-in for the host class net.minecraft.server.players.PlayerList (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The players logged in to the server. */
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/** getPlayers */
	public List<ServerPlayer> m_11314_() {
		return Collections.unmodifiableList(players);
	}

	/** getPlayer */
	@Nullable
	public ServerPlayer m_11259_(UUID id) {
		for (ServerPlayer p : players)
			if (p.m_20148_().equals(id)) return p;
		return null;
	}

	/** getPlayerByName */
	@Nullable
	public ServerPlayer m_11255_(String name) {
		for (ServerPlayer p : players)
			if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	/** Stand-in: the player joins the list and (EntityJoinLevelEvent first) its level. */
	public void add(ServerPlayer player) {
		if (!players.contains(player)) players.add(player);
		player.m_284548_().m_7967_(player);
	}

	/** Stand-in: the player leaves the list and its level. */
	public void remove(ServerPlayer player) {
		players.remove(player);
		player.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.UNLOADED_WITH_PLAYER);
	}

}
