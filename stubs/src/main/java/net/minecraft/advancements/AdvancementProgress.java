// Stand-in for the host class net.minecraft.advancements.AdvancementProgress (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.advancements;

public class AdvancementProgress {
	/** isDone (the stand-in awards no advancements) */
	public boolean m_8193_() {
		return false;
	}
}
