// Stand-in for the host class net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/** Sets the subtitle line of a player's on-screen title. */
public class ClientboundSetSubtitleTextPacket implements Packet<Object> {
	private final Component text;

	public ClientboundSetSubtitleTextPacket(Component text) {
		this.text = text;
	}

	public Component getText() {
		return text;
	}
}
