// Stand-in for the host class net.minecraft.server.network.ServerGamePacketListenerImpl (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.standin.Recorder;

/** A server player's connection: title packets are recorded in Recorder.MESSAGES. */
public class ServerGamePacketListenerImpl {
	/** player */
	public final ServerPlayer f_9743_;

	public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
		this.f_9743_ = player;
	}

	/** send */
	public void m_9829_(Packet<?> packet) {
		// Only the three title packets are recorded, and every other packet is dropped, whereas
		// Minecraft sends every packet to the client.
		if (packet instanceof ClientboundSetTitleTextPacket p)
			Recorder.MESSAGES.add(new Recorder.Message(f_9743_.m_20148_(), "title", p.getText().getString()));
		else if (packet instanceof ClientboundSetSubtitleTextPacket p)
			Recorder.MESSAGES.add(new Recorder.Message(f_9743_.m_20148_(), "subtitle", p.getText().getString()));
		else if (packet instanceof ClientboundSetTitlesAnimationPacket p)
			Recorder.MESSAGES.add(new Recorder.Message(f_9743_.m_20148_(), "times", p.getFadeIn() + " " + p.getStay() + " " + p.getFadeOut()));
	}

	/** teleport */
	public void m_9774_(double x, double y, double z, float yRot, float xRot) {
		f_9743_.m_7678_(x, y, z, yRot, xRot);
	}
}
