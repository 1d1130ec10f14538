/*
 * Rebuilds a result preview for the player's open menu by reading slots 0 to 8. Only when every
 * slot matches the expected item does it put one RAINBOW_HEART in slot 9; on any mismatch it
 * empties slot 9. Slots are looked up through the menu field f_36096_ as a Supplier of a Map from
 * index to Slot, and m_38946_ is called on that menu after either write.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class DivineShowRecipeHeart12Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Item types are compared, not stack sizes. Expected: 0 and 2 Blocks.f_50108_; 1, 6 and 8
		// Blocks.f_50016_; 3, 5 and 7 Blocks.f_50105_; 4 Blocks.f_50098_. If the entity is not a
		// player or the menu has another shape, each slot reads as ItemStack.f_41583_.
		if ((entity instanceof Player _plr0 && _plr0.f_36096_ instanceof Supplier _splr0 && _splr0.get() instanceof Map _slt0
				? ((Slot) _slt0.get(0)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50108_.m_5456_()
				&& (entity instanceof Player _plr1 && _plr1.f_36096_ instanceof Supplier _splr1 && _splr1.get() instanceof Map _slt1
						? ((Slot) _slt1.get(1)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
				&& (entity instanceof Player _plr2 && _plr2.f_36096_ instanceof Supplier _splr2 && _splr2.get() instanceof Map _slt2
						? ((Slot) _slt2.get(2)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50108_.m_5456_()
				&& (entity instanceof Player _plr3 && _plr3.f_36096_ instanceof Supplier _splr3 && _splr3.get() instanceof Map _slt3
						? ((Slot) _slt3.get(3)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50105_.m_5456_()
				&& (entity instanceof Player _plr4 && _plr4.f_36096_ instanceof Supplier _splr4 && _splr4.get() instanceof Map _slt4
						? ((Slot) _slt4.get(4)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50098_.m_5456_()
				&& (entity instanceof Player _plr5 && _plr5.f_36096_ instanceof Supplier _splr5 && _splr5.get() instanceof Map _slt5
						? ((Slot) _slt5.get(5)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50105_.m_5456_()
				&& (entity instanceof Player _plr6 && _plr6.f_36096_ instanceof Supplier _splr6 && _splr6.get() instanceof Map _slt6
						? ((Slot) _slt6.get(6)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
				&& (entity instanceof Player _plr7 && _plr7.f_36096_ instanceof Supplier _splr7 && _splr7.get() instanceof Map _slt7
						? ((Slot) _slt7.get(7)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50105_.m_5456_()
				&& (entity instanceof Player _plr8 && _plr8.f_36096_ instanceof Supplier _splr8 && _splr8.get() instanceof Map _slt8
						? ((Slot) _slt8.get(8)).m_7993_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()) {
			// The pattern variables bound in the condition are not in scope here, so the menu
			// shape is checked again before writing slot 9.
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				ItemStack _setstack = new ItemStack(CustomGoddessHeartsModItems.RAINBOW_HEART.get()).m_41777_();
				_setstack.m_41764_(1);
				((Slot) _slots.get(9)).m_5852_(_setstack);
				_player.f_36096_.m_38946_();
			}
		} else if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			((Slot) _slots.get(9)).m_5852_(ItemStack.f_41583_);
			// Emptying slot 9 on a mismatch removes a preview from an earlier match once any input
			// slot changes.
			_player.f_36096_.m_38946_();
		}
	}
}
