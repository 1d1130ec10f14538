// Stand-in for the host class net.minecraftforge.event.server.ServerStoppedEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

/** Posted once the server has stopped. */
public class ServerStoppedEvent extends Event {
	public ServerStoppedEvent(MinecraftServer server) {
	}
}
