/*
 * Checks slots 0, 2, 3, 4, 5 and 7 of the player's open menu. When every one of them holds
 * something other than the compared item, it drops the mod's HONEY_JAR and two other stacks at (x,
 * y, z) and empties those six slots. The slot map comes from a menu that is a Supplier of a Map of
 * Slot objects. Without one, every read returns the empty stack and the clearing steps are
 * skipped.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class DivineDropItems11Procedure {
	
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null) return;

		// Each read uses the empty stack when the entity is not a Player or its menu does not
		// supply a slot map. Slots 1 and 6 are ignored.
		ItemStack inputSlottwo = ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt) ? ((Slot) _slt.get(Integer.valueOf(2))).m_7993_() : ItemStack.f_41583_);
		ItemStack inputSlotfour = ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt) ? ((Slot) _slt.get(Integer.valueOf(4))).m_7993_() : ItemStack.f_41583_);
		ItemStack inputSlotthree = ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt) ? ((Slot) _slt.get(Integer.valueOf(3))).m_7993_() : ItemStack.f_41583_);
		ItemStack inputSlotfive = ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt) ? ((Slot) _slt.get(Integer.valueOf(5))).m_7993_() : ItemStack.f_41583_);
		ItemStack inputSlotseven = ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt) ? ((Slot) _slt.get(Integer.valueOf(7))).m_7993_() : ItemStack.f_41583_);
		ItemStack inputSlot = ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof Supplier _splr && _splr.get() instanceof Map _slt) ? ((Slot) _slt.get(Integer.valueOf(0))).m_7993_() : ItemStack.f_41583_);
		
		// The six tests are joined with &&, so one slot holding the compared item cancels both the
		// drops and the clearing.
		if ((inputSlot.m_41720_() != Blocks.f_50016_.m_5456_()) && (inputSlottwo.m_41720_() != Blocks.f_50016_.m_5456_()) && (inputSlotthree.m_41720_() != Blocks.f_50016_.m_5456_()) && (inputSlotfour.m_41720_() != Blocks.f_50016_.m_5456_()) && (inputSlotfive.m_41720_() != Blocks.f_50016_.m_5456_()) && (inputSlotseven.m_41720_() != Blocks.f_50016_.m_5456_())) {
			// Spawning needs a ServerLevel. The slot clearing below runs on any level, so
			// elsewhere the inputs are consumed with no output.
			if (world instanceof ServerLevel _level) {
				// HONEY_JAR is taken from the mod's item registry with get(), which needs
				// registration to have finished before this procedure runs.
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CustomGoddessHeartsModItems.HONEY_JAR.get()));
				// The value 10 and the m_149678_() call are applied to each of the three dropped
				// entities in the same way.
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Blocks.f_50120_));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42690_));
				entityToSpawn.m_32010_(10);
				entityToSpawn.m_149678_();
				_level.m_7967_(entityToSpawn);
			}
			// Clearing starts only after all drops are spawned, and the menu's m_38946_() runs
			// after each slot is emptied. The boxed int keys equal the Integer keys used for
			// reading, so the same six slots are emptied.
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(0)).m_5852_(ItemStack.f_41583_);
				_player.f_36096_.m_38946_();
			}
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(2)).m_5852_(ItemStack.f_41583_);
				_player.f_36096_.m_38946_();
			}
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(3)).m_5852_(ItemStack.f_41583_);
				_player.f_36096_.m_38946_();
			}
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(4)).m_5852_(ItemStack.f_41583_);
				_player.f_36096_.m_38946_();
			}
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(5)).m_5852_(ItemStack.f_41583_);
				_player.f_36096_.m_38946_();
			}
			// Slot 7 finishes the clearing. Slots 1 and 6 are left as they were.
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(7)).m_5852_(ItemStack.f_41583_);
				_player.f_36096_.m_38946_();
			}
		}
	}
}
