// Stand-in for the host class net.minecraft.client.player.AbstractClientPlayer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** A player as a client sees it: the default skin, no cape. */
public abstract class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	/** getSkinTextureLocation */
	public ResourceLocation m_108560_() {
		return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
	}

	/** getModelName */
	public String m_108564_() {
		return "default";
	}

	/** getCloakTextureLocation */
	@Nullable
	public ResourceLocation m_108561_() {
		return null;
	}
}
