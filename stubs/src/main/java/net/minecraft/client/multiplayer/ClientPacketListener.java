// Stand-in for the host class net.minecraft.client.multiplayer.ClientPacketListener (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The client's connection: a command it sends runs on the server as its player. */
public class ClientPacketListener {
	/** sendCommand: the command without its slash, run with the server player the client plays as its source. */
	public void m_246979_(String command) {
		Minecraft mc = Minecraft.m_91087_();
		MinecraftServer server = mc.standInServer();
		if (server == null || mc.f_91074_ == null)
			return;
		ServerPlayer player = server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
		if (player != null)
			server.m_129892_().m_230957_(player.m_20203_(), command);
	}
}
