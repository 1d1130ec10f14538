// Stand-in for the host class net.minecraft.world.Container (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
	/** getContainerSize */
	int m_6643_();

	/** getItem */
	ItemStack m_8020_(int slot);

	/** removeItem: takes up to count items out of the slot */
	ItemStack m_7407_(int slot, int count);

	/** removeItemNoUpdate: takes the whole stack out */
	ItemStack m_8016_(int slot);

	/** setItem */
	void m_6836_(int slot, ItemStack stack);

	/** setChanged */
	void m_6596_();

	/** stillValid */
	default boolean m_6542_(Player player) {
		return true;
	}

	/** isEmpty */
	default boolean m_7983_() {
		for (int i = 0; i < m_6643_(); i++)
			if (!m_8020_(i).m_41619_()) return false;
		return true;
	}

	/** clearContent */
	default void m_6211_() {
		for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_);
	}
}
