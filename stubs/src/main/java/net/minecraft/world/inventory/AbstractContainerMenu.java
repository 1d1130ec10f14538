// Stand-in for the host class net.minecraft.world.inventory.AbstractContainerMenu (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** An open container screen's server side: its slots. */
public abstract class AbstractContainerMenu {
	/** slots */
	public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
	/** containerId */
	public final int f_38840_;
	private final MenuType<?> menuType;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.f_38840_ = containerId;
	}

	/** getType */
	public MenuType<?> m_6772_() {
		return menuType;
	}

	/** addSlot: the slot gets the next index */
	protected Slot m_38897_(Slot slot) {
		slot.f_40219_ = f_38839_.size();
		f_38839_.add(slot);
		return slot;
	}

	/** getSlot */
	public Slot m_38853_(int index) {
		return f_38839_.get(index);
	}

	/** broadcastChanges: the stand-in's client reads the same slots, so there is nothing to send */
	public void m_38946_() {
	}

	/** removed: the player closed the menu */
	public void m_6877_(Player player) {
	}

	/** stillValid */
	public abstract boolean m_6875_(Player player);

	/** quickMoveStack (shift-click) */
	public abstract ItemStack m_7648_(Player player, int index);

	/** slotsChanged */
	public void m_6199_(Container container) {
		m_38946_();
	}
}
