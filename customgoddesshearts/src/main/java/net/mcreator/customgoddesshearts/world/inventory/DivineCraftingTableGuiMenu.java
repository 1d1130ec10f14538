/*
 * Backs a ten-slot crafting screen that sits beside the player's inventory and hotbar. Every
 * change to one of the nine grid slots reruns a chain of recipe procedures, which fill or empty a
 * result slot that shows a heart. Taking from the result slot runs the take procedure and then
 * rechecks the grid. Closing the screen runs the drop procedure picked by the heart then shown. On
 * the server it also hands the grid's stacks back to the player.
 */
package net.mcreator.customgoddesshearts.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModMenus;
import net.mcreator.customgoddesshearts.procedures.DivineDropItems10Procedure;
import net.mcreator.customgoddesshearts.procedures.DivineDropItems11Procedure;
import net.mcreator.customgoddesshearts.procedures.DivineDropItems12Procedure;
import net.mcreator.customgoddesshearts.procedures.DivineShowRecipeHeart10Procedure;
import net.mcreator.customgoddesshearts.procedures.DivineShowRecipeHeart11Procedure;
import net.mcreator.customgoddesshearts.procedures.DivineShowRecipeHeart12Procedure;
import net.mcreator.customgoddesshearts.procedures.DivineShowRepiceHeartProcedure;
import net.mcreator.customgoddesshearts.procedures.DivineTakeItemsProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DivineCraftingTableGuiMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * Indices 0 to 8 are the 3x3 grid and 9 is the result. They are added to the menu first, so
	 * menu slot indices match these.
	 */
	private final Container internal = new SimpleContainer(10);
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public DivineCraftingTableGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomGoddessHeartsModMenus.DIVINE_CRAFTING_TABLE_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// Without extra data the position stays 0, 0, 0, and the close handler passes that
		// position to the drop procedures.
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
		// Grid slot i sits at column i % 3 and row i / 3, with 18 pixels between slots. Slot 5,
		// for example, lands at (30 + 36, 17 + 18) = (66, 35).
		for (int i = 0; i < 9; i++)
			this.customSlots.put(i, this.m_38897_(new Slot(internal, i, 30 + (i % 3) * 18, 17 + (i / 3) * 18) {
				@Override
				public void m_6654_() {
					super.m_6654_();
					// Any change to a grid slot recomputes the shown heart at once.
					showRecipeHeart();
				}
			}));
		this.customSlots.put(9, this.m_38897_(new Slot(internal, 9, 124, 35) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				// The result slot refuses every stack offered to it.
				return false;
			}

			@Override
			public void m_142406_(Player entity, ItemStack stack) {
				super.m_142406_(entity, stack);
				// The take procedure runs before the recheck, so the next heart shown matches the
				// grid as that procedure leaves it.
				DivineTakeItemsProcedure.execute(entity);
				showRecipeHeart();
			}
		}));
		// Main inventory slots 9 to 35 follow as menu slots 10 to 36, and hotbar slots 0 to 8
		// become menu slots 37 to 45.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 8 + si * 18, 142));
	}

	// Each recipe procedure empties slot 9 when its own recipe does not match, so the first one always
	// runs and each later one runs only while slot 9 is still empty, lest it wipe an earlier match.
	private void showRecipeHeart() {
		DivineShowRepiceHeartProcedure.execute(entity);
		if (!this.customSlots.get(9).m_6657_())
			DivineShowRecipeHeart10Procedure.execute(entity);
		if (!this.customSlots.get(9).m_6657_())
			DivineShowRecipeHeart11Procedure.execute(entity);
		if (!this.customSlots.get(9).m_6657_())
			DivineShowRecipeHeart12Procedure.execute(entity);
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	@Override
	public boolean m_6875_(Player player) {
		// The menu stays valid wherever the player is.
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Returns the empty stack for every slot index, so this path moves nothing.
		return ItemStack.f_41583_;
	}

	// The heart shown in slot 9 tells which recipe is in the grid; its drop procedure runs at the table.
	// Then the server gives the player back what is left in input slots 0 to 8; the shown heart is not given.
	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		// An empty result slot matches none of the three hearts, so no drop procedure runs.
		Item result = this.customSlots.get(9).m_7993_().m_41720_();
		if (result == CustomGoddessHeartsModItems.PARADISE_HEART.get())
			DivineDropItems10Procedure.execute(world, x, y, z, entity);
		else if (result == CustomGoddessHeartsModItems.PEACE_HEART.get())
			DivineDropItems11Procedure.execute(world, x, y, z, entity);
		else if (result == CustomGoddessHeartsModItems.RAINBOW_HEART.get())
			DivineDropItems12Procedure.execute(world, x, y, z, entity);
		// Only the server side returns the grid. Each slot is emptied as its stack is handed to
		// the player's inventory.
		if (!world.m_5776_())
			for (int i = 0; i < 9; i++)
				playerIn.m_150109_().m_150079_(internal.m_8016_(i));
	}
}
