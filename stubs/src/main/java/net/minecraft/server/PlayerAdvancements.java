// Stand-in for the host class net.minecraft.server.PlayerAdvancements (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

/** A player's progress on each advancement. */
public class PlayerAdvancements {
	/** getOrStartProgress */
	public AdvancementProgress m_135996_(Advancement advancement) {
		return new AdvancementProgress();
	}
}
