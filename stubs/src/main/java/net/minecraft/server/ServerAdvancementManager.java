// Stand-in for the host class net.minecraft.server.ServerAdvancementManager (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** The server's advancements (the stand-in loads none). */
public class ServerAdvancementManager {
	/** getAdvancement */
	@Nullable
	public Advancement m_136041_(ResourceLocation id) {
		return null;
	}
}
