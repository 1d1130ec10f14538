// Stand-in for the host class net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** Title timings in ticks: fade in, stay, fade out. */
public class ClientboundSetTitlesAnimationPacket implements Packet<Object> {
	private final int fadeIn;
	private final int stay;
	private final int fadeOut;

	public ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	public int getFadeIn() {
		return fadeIn;
	}

	public int getStay() {
		return stay;
	}

	public int getFadeOut() {
		return fadeOut;
	}
}
