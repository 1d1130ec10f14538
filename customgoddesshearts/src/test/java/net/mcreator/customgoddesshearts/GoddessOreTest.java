/*
 * Breaks goddess ore and goddess block with different tools and hands, counting the gem items and
 * experience orbs left around the broken block, to find which tool and hand combinations give the
 * extra drops. The breakWith helper empties both hands, puts the tool in the chosen hand, places
 * and breaks the block through Host, then tallies and removes what landed there. Because
 * everything is removed, the same position can be reused by the next call.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModBlocks;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.standin.Host;

/** The goddess ore and block broken by a player. */
class GoddessOreTest {
	/** The player breaks the block at pos with the tool in the hand; returns {gems, orbs} dropped there (and removes them). */
	private static int[] breakWith(ServerPlayer player, InteractionHand hand, Item tool, Block block, BlockPos pos) {
		// Both hands are emptied first, so a tool from an earlier call cannot add to the count.
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		player.m_21008_(hand, new ItemStack(tool));
		Host.placeBlock(pos, block.m_49966_());
		assertTrue(Host.breakBlock(player, pos));
		assertTrue(Host.level().m_8055_(pos).m_60795_(), "the block is gone");
		// Items and orbs are both gathered from this one box built from pos with m_82400_(1).
		AABB box = new AABB(pos).m_82400_(1);
		List<ItemEntity> items = Host.level().m_6443_(ItemEntity.class, box, e -> true);
		List<ExperienceOrb> orbs = Host.level().m_6443_(ExperienceOrb.class, box, e -> true);
		// Only gem stacks count toward gems, summed by stack size. Other items are not counted but
		// are still removed.
		int gems = 0;
		for (ItemEntity item : items)
			if (item.m_32055_().m_41720_() == CustomGoddessHeartsModItems.GODDESS_GEM.get())
				gems += item.m_32055_().m_41613_();
		items.forEach(Entity::m_146870_);
		orbs.forEach(Entity::m_146870_);
		// The second value is the number of orb entities, not their experience amount.
		return new int[] {gems, orbs.size()};
	}

	@Test
	void pickaxeBreakingOreDropsGemsAndOrbsAndBlockDropsOrbs() {
		ServerPlayer player = TestSupport.player();
		BlockPos pos = new BlockPos(4, 64, 4);
		// With the first named pickaxe in the main hand, the ore gives 3 gems and 3 orbs, and the
		// block gives no gems and 3 orbs.
		assertArrayEquals(new int[] {3, 3}, breakWith(player, InteractionHand.MAIN_HAND, Items.f_42390_, CustomGoddessHeartsModBlocks.GODDESS_ORE.get(), pos), "ore: gems, orbs");
		assertArrayEquals(new int[] {0, 3}, breakWith(player, InteractionHand.MAIN_HAND, Items.f_42390_, CustomGoddessHeartsModBlocks.GODDESS_BLOCK.get(), pos), "block: gems, orbs");
	}

	/** The second named pickaxe counts from the off hand too; any other tool (the mod's own pickaxe included) or none gives nothing extra. */
	@Test
	void onlyTheTwoNamedPickaxesGiveTheExtraDrops() {
		ServerPlayer player = TestSupport.player();
		BlockPos pos = new BlockPos(-4, 64, 4);
		Block ore = CustomGoddessHeartsModBlocks.GODDESS_ORE.get(), block = CustomGoddessHeartsModBlocks.GODDESS_BLOCK.get();
		assertArrayEquals(new int[] {3, 3}, breakWith(player, InteractionHand.OFF_HAND, Items.f_42395_, ore, pos), "ore, second pickaxe in the off hand");
		assertArrayEquals(new int[] {0, 3}, breakWith(player, InteractionHand.OFF_HAND, Items.f_42395_, block, pos), "block, second pickaxe in the off hand");
		Item other = CustomGoddessHeartsModItems.GODDESS_PICKAXE.get();
		// The mod's own pickaxe gives 0 gems and 0 orbs from both blocks.
		assertArrayEquals(new int[] {0, 0}, breakWith(player, InteractionHand.MAIN_HAND, other, ore, pos), "ore with " + other);
		assertArrayEquals(new int[] {0, 0}, breakWith(player, InteractionHand.MAIN_HAND, other, block, pos), "block with " + other);
	}
}
