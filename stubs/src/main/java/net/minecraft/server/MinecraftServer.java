// Stand-in for the host class net.minecraft.server.MinecraftServer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

/** The integrated server: its levels, players, tick count, commands and advancements. */
public class MinecraftServer {
	/** tickCount (the host raises it once per server tick) */
	public int f_129766_;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands = new Commands();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();

	/** Stand-in: a server with no levels yet (new ServerLevel(server, key) adds one; the overworld is made on first use). */
	public MinecraftServer() {
	}

	/** getLevel */
	@Nullable
	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		if (dimension == Level.f_46428_) return m_129783_();
		return levels.get(dimension);
	}

	/** overworld */
	public ServerLevel m_129783_() {
		ServerLevel overworld = levels.get(Level.f_46428_);
		return overworld != null ? overworld : new ServerLevel(this, Level.f_46428_);
	}

	/** getAllLevels */
	public Iterable<ServerLevel> m_129785_() {
		return new ArrayList<>(levels.values());
	}

	/** Stand-in: called by the ServerLevel constructor. */
	public void addLevelStandIn(ServerLevel level) {
		levels.put(level.m_46472_(), level);
	}

	/** getPlayerList */
	public PlayerList m_6846_() {
		return playerList;
	}

	/** getTickCount */
	public int m_129921_() {
		return f_129766_;
	}

	/** getCommands */
	public Commands m_129892_() {
		return commands;
	}

	/** getAdvancements */
	public ServerAdvancementManager m_129889_() {
		return advancements;
	}
}
