// Stand-in for the host class net.minecraftforge.server.ServerLifecycleHooks (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;

public class ServerLifecycleHooks {
	@Nullable
	private static MinecraftServer currentServer;

	@Nullable
	public static MinecraftServer getCurrentServer() {
		return currentServer;
	}

	/**
	 * Only stores the server; Forge also posts ServerAboutToStartEvent, never posted here.
	 */
	public static void handleServerAboutToStart(MinecraftServer server) {
		currentServer = server;
	}

	public static void handleServerStopped(MinecraftServer server) {
		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
		currentServer = null;
	}
}
