/*
 * Checks the nine grid slots of the player's open menu against one fixed pattern and keeps slot 9
 * in step with it. On a match, slot 9 gets a single ANGEL_ARMOR_HEART stack; otherwise slot 9 is
 * overwritten with ItemStack.f_41583_. The menu is reached through the player's f_36096_ field,
 * which must also be a Supplier whose value is a Map from Integer slot index to Slot.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class DivineShowRepiceHeartProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Each of the nine terms reads one slot's item, and falls back to ItemStack.f_41583_ when
		// the entity is not a player or the menu has no slot map. The pattern is: slots 0 and 2
		// need Items.f_42430_; slots 1, 6 and 8 need the item form of Blocks.f_50016_; slots 3, 5
		// and 7 need Items.f_42416_; slot 4 needs Items.f_42477_. The && chain stops at the first
		// slot that differs.
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _current0 && _current0.get() instanceof Map _slots0
				? ((Slot) _slots0.get(Integer.valueOf(0))).m_7993_()
				: ItemStack.f_41583_)
				.m_41720_() == Items.f_42430_
				&& (entity instanceof Player _plr1 && _plr1.f_36096_ instanceof Supplier _current1 && _current1
						.get() instanceof Map _slots1 ? ((Slot) _slots1.get(Integer.valueOf(1))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == Blocks.f_50016_.m_5456_()
				&& (entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _current2 && _current2
						.get() instanceof Map _slots2 ? ((Slot) _slots2.get(Integer.valueOf(2))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == Items.f_42430_
				&& (entity instanceof Player _plr3 && _plr3.f_36096_ instanceof Supplier _current3 && _current3
						.get() instanceof Map _slots3 ? ((Slot) _slots3.get(Integer.valueOf(3))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == Items.f_42416_
				&& (entity instanceof Player _plr4 && _plr4.f_36096_ instanceof Supplier _current4 && _current4
						.get() instanceof Map _slots4 ? ((Slot) _slots4.get(Integer.valueOf(4))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == Items.f_42477_
				&& (entity instanceof Player _plr5 && _plr5.f_36096_ instanceof Supplier _current5 && _current5
						.get() instanceof Map _slots5 ? ((Slot) _slots5.get(Integer.valueOf(5))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == Items.f_42416_
				&& (entity instanceof Player _plr6 && _plr6.f_36096_ instanceof Supplier _current6 && _current6
						.get() instanceof Map _slots6 ? ((Slot) _slots6.get(Integer.valueOf(6))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == Blocks.f_50016_.m_5456_()
				&& (entity instanceof Player _plr7 && _plr7.f_36096_ instanceof Supplier _current7 && _current7
						.get() instanceof Map _slots7 ? ((Slot) _slots7.get(Integer.valueOf(7))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == Items.f_42416_
				&& (entity instanceof Player _plr8 && _plr8.f_36096_ instanceof Supplier _current8 && _current8
						.get() instanceof Map _slots8 ? ((Slot) _slots8.get(Integer.valueOf(8))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == Blocks.f_50016_.m_5456_()) {
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				// The stack is copied with m_41777_ and given m_41764_(1), so slot 9 shows one
				// heart however many items sit in each grid slot, since only item types are
				// compared.
				ItemStack _setstack = new ItemStack(CustomGoddessHeartsModItems.ANGEL_ARMOR_HEART.get()).m_41777_();
				_setstack.m_41764_(1);
				((Slot) _slots.get(Integer.valueOf(9))).m_5852_(_setstack);
				_player.f_36096_.m_38946_();
			}
		} else {
			// With no match the result slot is reset, so a heart shown for an earlier matching
			// grid does not stay once an ingredient changes; when the menu has no slot map,
			// nothing is written.
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(Integer.valueOf(9))).m_5852_(ItemStack.f_41583_);
				_player.f_36096_.m_38946_();
			}
		}
	}
}
