// Stand-in for the host class net.minecraft.world.entity.player.Inventory (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

/** A player's 36 slots (0-8 the hotbar), 4 armor slots and the offhand; as a container 0-35, 36-39, 40. */
public class Inventory implements Container {
	/** items */
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
	public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
	/** the hotbar slot in hand */
	public int selected;
	/** player */
	public final Player f_35978_;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	/** getSelected */
	public ItemStack m_36056_() {
		return f_35974_.get(selected);
	}

	/** contains: some stack of the same item (and tag) */
	public boolean m_36063_(ItemStack stack) {
		for (List<ItemStack> list : List.of(f_35974_, armor, offhand))
			for (ItemStack s : list)
				if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
		return false;
	}

	/**
	 * add: tops up stacks of the same item, then fills empty slots; the given stack shrinks by what
	 * went in. True if all of it went in.
	 */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_()) return false;
		for (ItemStack s : f_35974_) {
			if (stack.m_41619_()) break;
			if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
				int moved = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
				s.m_41769_(moved);
				stack.m_41774_(moved);
			}
		}
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			if (f_35974_.get(i).m_41619_()) {
				int moved = Math.min(stack.m_41613_(), stack.m_41741_());
				ItemStack put = stack.m_41777_();
				put.m_41764_(moved);
				f_35974_.set(i, put);
				stack.m_41774_(moved);
			}
		}
		return stack.m_41619_();
	}

	/** placeItemBackInInventory: as much as fits goes in, the rest drops at the player's feet */
	public void m_150079_(ItemStack stack) {
		ItemHandlerHelper.giveItemToPlayer(f_35978_, stack);
	}

	private NonNullList<ItemStack> listOf(int slot) {
		return slot < 36 ? f_35974_ : slot < 40 ? armor : offhand;
	}

	private int indexOf(int slot) {
		return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
	}

	@Override
	public int m_6643_() {
		return 41;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return slot < 0 || slot >= 41 ? ItemStack.f_41583_ : listOf(slot).get(indexOf(slot));
	}

	@Override
	public ItemStack m_7407_(int slot, int count) {
		ItemStack stack = m_8020_(slot);
		return stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41620_(count);
	}

	@Override
	public ItemStack m_8016_(int slot) {
		ItemStack stack = m_8020_(slot);
		if (!stack.m_41619_()) listOf(slot).set(indexOf(slot), ItemStack.f_41583_);
		return stack;
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		if (slot >= 0 && slot < 41) listOf(slot).set(indexOf(slot), stack);
	}

	@Override
	public void m_6596_() {
	}
}
