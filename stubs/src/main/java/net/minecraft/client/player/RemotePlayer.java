// Stand-in for the host class net.minecraft.client.player.RemotePlayer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

/** Another player on the client: moved only by what the client is told. */
public class RemotePlayer extends AbstractClientPlayer {
	public RemotePlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}
}
