// Stand-in for the host class net.minecraft.world.item.CreativeModeTab (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

/** A creative inventory tab. */
public class CreativeModeTab {
	public CreativeModeTab() {
	}

	/** What a tab's contents are built into. */
	public interface Output {
		/** accept */
		void m_246326_(ItemLike item);
	}
}
