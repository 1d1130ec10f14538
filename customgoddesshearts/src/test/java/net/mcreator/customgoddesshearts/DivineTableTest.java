/*
 * Tests the divine crafting table block: its 10-slot menu and screen, four shaped recipes that
 * show a heart in the output slot, what becomes of the grid on close, and three ways of unlocking.
 * The helpers open the menu by right-clicking, lay a recipe's pattern into the grid, read the
 * output slot, and tally items by summing stack counts per item, either from entities dropped
 * around the table or from the player's inventory. The unlock tests advance ticks, then check the
 * player variables, the f_22276_ attribute, the health and the recorded title, subtitle and times
 * messages.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.customgoddesshearts.client.gui.DivineCraftingTableGuiScreen;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModBlocks;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.world.inventory.DivineCraftingTableGuiMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;

/** The divine crafting table and the angel armor recipe. */
class DivineTableTest {
	/** Every recipe: a in slots 0 and 2, b in 3, 5 and 7, c in 4 (the rest empty), and the heart it shows. */
	private static Item[][] recipes() {
		// Column 3 holds the heart each row should show. Only the ANGEL_ARMOR_HEART row is handled
		// differently on close, which the main test picks out by identity.
		return new Item[][] {
				{Items.f_42430_, Items.f_42416_, Items.f_42477_, CustomGoddessHeartsModItems.ANGEL_ARMOR_HEART.get()},
				{Blocks.f_50120_.m_5456_(), Blocks.f_50440_.m_5456_(), Items.f_42447_, CustomGoddessHeartsModItems.PARADISE_HEART.get()},
				{CustomGoddessHeartsModItems.HONEY_JAR.get(), Blocks.f_50120_.m_5456_(), Items.f_42690_, CustomGoddessHeartsModItems.PEACE_HEART.get()},
				{Blocks.f_50108_.m_5456_(), Blocks.f_50105_.m_5456_(), Blocks.f_50098_.m_5456_(), CustomGoddessHeartsModItems.RAINBOW_HEART.get()}};
	}

	/** Right-clicks the table; the player's open menu. */
	private static DivineCraftingTableGuiMenu open(ServerPlayer player, BlockPos table) {
		// The result's m_19077_ must be true before the open container is read. assertInstanceOf
		// fails the test unless the table's menu is the one open, and otherwise returns it cast to
		// that type.
		assertTrue(Host.useItemOn(player, InteractionHand.MAIN_HAND, table, Direction.UP).m_19077_());
		return assertInstanceOf(DivineCraftingTableGuiMenu.class, player.f_36096_);
	}

	/**
	 * Fills six of the nine grid slots with count items each: recipe[0] in 0 and 2, recipe[1] in
	 * 3, 5 and 7, recipe[2] in 4. Slots 1, 6 and 8 are left as they were.
	 */
	private static void fill(ServerPlayer player, Item[] recipe, int count) {
		for (int i : new int[] {0, 2})
			Host.putInSlot(player, i, new ItemStack(recipe[0], count));
		for (int i : new int[] {3, 5, 7})
			Host.putInSlot(player, i, new ItemStack(recipe[1], count));
		Host.putInSlot(player, 4, new ItemStack(recipe[2], count));
	}

	/**
	 * Slot 9 comes after the nine grid slots and is the output slot.
	 */
	private static Item output(DivineCraftingTableGuiMenu menu) {
		return menu.get().get(9).m_7993_().m_41720_();
	}

	/** The items dropped at the table, by item and count; they are removed. */
	private static Map<Item, Integer> drops(BlockPos table) {
		Map<Item, Integer> found = new HashMap<>();
		// Takes every item entity in the box built from the table's position with m_82400_(1).
		// merge adds up split stacks of the same item, and each entity is removed so a later pass
		// does not count it again.
		for (ItemEntity e : Host.level().m_6443_(ItemEntity.class, new AABB(table).m_82400_(1), e -> true)) {
			found.merge(e.m_32055_().m_41720_(), e.m_32055_().m_41613_(), Integer::sum);
			e.m_146870_();
		}
		return found;
	}

	/** The items in the player's inventory, by item and count; they are removed. */
	private static Map<Item, Integer> carried(ServerPlayer player) {
		Map<Item, Integer> found = new HashMap<>();
		// Walks every inventory slot by index, skips empty stacks and sums counts per item.
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack stack = player.m_150109_().m_8016_(i);
			if (!stack.m_41619_())
				found.merge(stack.m_41720_(), stack.m_41613_(), Integer::sum);
		}
		return found;
	}

	/**
	 * Returns, in recorded order, the texts of one kind ("title", "subtitle" or "times" in these
	 * tests) whose player id equals player.m_20148_().
	 */
	private static List<String> messages(ServerPlayer player, String kind) {
		return Recorder.MESSAGES.stream().filter(m -> m.player().equals(player.m_20148_()) && m.kind().equals(kind)).map(Recorder.Message::text).toList();
	}

	@Test
	void eachRecipeShowsItsHeartTakingUsesOneOfEachInputAndClosingDropsOrGivesItBack() {
		ServerPlayer player = TestSupport.player();
		BlockPos table = new BlockPos(3, 64, 5);
		Host.placeBlock(table, CustomGoddessHeartsModBlocks.DIVINE_CRAFTING_TABLE.get().m_49966_());
		// One table and one player serve all four recipes. Each pass opens the menu, checks the
		// screen, fills the grid with 2 of each, takes once and closes.
		for (Item[] recipe : recipes()) {
			DivineCraftingTableGuiMenu menu = open(player, table);
			assertEquals(10, menu.get().size(), "9 inputs and the output");
			assertInstanceOf(DivineCraftingTableGuiScreen.class, Minecraft.m_91087_().f_91080_);
			// Clearing first makes the background check see only the blits from this frame.
			Recorder.BLITS.clear();
			Host.renderFrame();
			assertTrue(Recorder.BLITS.stream().anyMatch(b -> b.texture().endsWith("divine_crafting_table_gui.png")), "the screen draws its background");
			// putInSlot returns false when the slot refuses the stack, and the output slot must
			// refuse even the heart it shows.
			assertFalse(Host.putInSlot(player, 9, new ItemStack(recipe[3])), "the output takes nothing");
			// With 2 in each filled slot, one take leaves 1 in each, which still matches the
			// pattern. That is why the heart is shown again after the take.
			fill(player, recipe, 2);
			assertSame(recipe[3], output(menu));
			// Each take from the output gives a single heart.
			assertEquals(1, Host.takeFromSlot(player, 9).m_41613_());
			for (int i : new int[] {0, 2, 3, 4, 5, 7})
				assertEquals(1, menu.get().get(i).m_7993_().m_41613_(), "slot " + i);
			assertSame(recipe[3], output(menu), "one of each is left");
			Host.closeMenu(player);
			assertNull(Minecraft.m_91087_().f_91080_);
			// The angel armor heart has no drop procedure: its grid comes back to the player; the three others
			// drop one of each input at the table and empty the grid. The shown heart is never given.
			boolean drops = recipe[3] != CustomGoddessHeartsModItems.ANGEL_ARMOR_HEART.get();
			assertEquals(drops ? Map.of(recipe[0], 1, recipe[1], 1, recipe[2], 1) : Map.of(), drops(table), "dropped for " + recipe[3]);
			// The angel row expects the counts left after the take: 2 of recipe[0] (slots 0 and
			// 2), 3 of recipe[1] (slots 3, 5 and 7) and 1 of recipe[2] (slot 4). The other rows
			// expect those items at the table instead, 1 of each.
			assertEquals(drops ? Map.of() : Map.of(recipe[0], 2, recipe[1], 3, recipe[2], 1), carried(player), "given back for " + recipe[3]);
		}
	}

	@Test
	void aWrongGridShowsNothingAndComesBackToThePlayerOnClose() {
		ServerPlayer player = TestSupport.player();
		BlockPos table = new BlockPos(-3, 64, 5);
		Host.placeBlock(table, CustomGoddessHeartsModBlocks.DIVINE_CRAFTING_TABLE.get().m_49966_());
		Item[] paradise = recipes()[1];
		DivineCraftingTableGuiMenu menu = open(player, table);
		// A single item in each slot is already enough to show the paradise heart.
		fill(player, paradise, 1);
		assertSame(paradise[3], output(menu));
		// Slot 8 is outside the pattern, so any item there is an extra.
		Host.putInSlot(player, 8, new ItemStack(paradise[2]));
		assertTrue(menu.get().get(9).m_7993_().m_41619_(), "an extra item in a slot the recipe leaves empty");
		// Slot 8 is emptied again so that the next check sees only the wrong item in slot 4.
		Host.putInSlot(player, 8, ItemStack.f_41583_);
		Host.putInSlot(player, 4, new ItemStack(paradise[0]));
		assertTrue(menu.get().get(9).m_7993_().m_41619_(), "a wrong item in a recipe slot");
		Host.closeMenu(player);
		assertEquals(Map.of(), drops(table));
		// recipe[0] now sits in slots 0, 2 and 4, making 3, and recipe[1] sits in 3, 5 and 7,
		// making 3. No recipe[2] is left, since slot 8 was emptied and slot 4 was overwritten.
		// Nothing is dropped at the table.
		assertEquals(Map.of(paradise[0], 3, paradise[1], 3), carried(player));
	}

	@Test
	void aPlayerNextToTheTableIsUnlockedOnceWithTitleAndHealthSacrifice() {
		ServerPlayer player = TestSupport.player();
		BlockPos table = new BlockPos(-5, 64, -5);
		Host.placeBlock(table, CustomGoddessHeartsModBlocks.DIVINE_CRAFTING_TABLE.get().m_49966_());
		// The table's block centre is at (-4.5, -4.5), so the player stands one block from it
		// along +x.
		player.m_7678_(-3.5, 64, -4.5, 0, 0);
		// 11 ticks give the nearness check time to fire; the test asks only that it has fired by
		// then.
		Host.tick(11);
		assertTrue(TestSupport.vars(player).hasCustomHearts);
		// The unlock leaves both the f_22276_ attribute value and the health at 2.
		assertEquals(2.0, player.m_21051_(Attributes.f_22276_).m_22115_());
		assertEquals(2.0F, player.m_21223_());
		assertTrue(messages(player, "title").stream().anyMatch(t -> t.contains("Divine Crafting Bench Unlocked!")), Recorder.MESSAGES.toString());
		// Puts the attribute back to 20 and clears the recorder. If the unlock ran a second time
		// within the next 20 ticks, it would pull the value down to 2 and record a new title.
		player.m_21051_(Attributes.f_22276_).m_22100_(20);
		Recorder.clear();
		Host.tick(20);
		assertEquals(20.0, player.m_21051_(Attributes.f_22276_).m_22115_(), "the table takes the health once");
		assertEquals(List.of(), messages(player, "title"));
		// Replaces the table with f_50016_'s default state so it does not stay in the level.
		Host.placeBlock(table, Blocks.f_50016_.m_49966_());
	}

	@Test
	void aPlayerBesideTheUnlockBlockIsUnlockedWithTitleAndHealthSacrifice() {
		ServerPlayer player = TestSupport.player();
		// The block at (8, 64, -6) has its centre at (8.5, -5.5), one block along +x from the
		// player. A single tick is enough here.
		player.m_7678_(7.5, 64, -5.5, 0, 0);
		BlockPos block = new BlockPos(8, 64, -6);
		Host.placeBlock(block, Blocks.f_50091_.m_49966_());
		Host.tick(1);
		// This path sets divine_done instead of hasCustomHearts, but it has the same attribute,
		// health and title effects.
		assertTrue(TestSupport.vars(player).divine_done);
		assertEquals(2.0, player.m_21051_(Attributes.f_22276_).m_22115_());
		assertEquals(2.0F, player.m_21223_());
		// Exactly one title and exactly one subtitle are expected.
		assertEquals(List.of("Divine Crafting Bench Unlocked!"), messages(player, "title"));
		assertEquals(List.of("Unlocked!"), messages(player, "subtitle"));
		Host.placeBlock(block, Blocks.f_50016_.m_49966_());
	}

	/** All three items carried unlock the angel armor recipe; two of them do nothing. */
	@Test
	void carryingTheThreeItemsUnlocksTheAngelArmorRecipeWithItsTitle() {
		ServerPlayer player = TestSupport.player();
		// Only two of the three items are carried, so after a tick there is no unlock and no
		// title.
		player.m_150109_().m_36054_(new ItemStack(Items.f_42430_));
		player.m_150109_().m_36054_(new ItemStack(Items.f_42477_));
		Host.tick(1);
		assertFalse(TestSupport.vars(player).recipe_unlocked);
		assertEquals(List.of(), messages(player, "title"));
		player.m_150109_().m_36054_(new ItemStack(Items.f_42416_));
		Host.tick(1);
		assertTrue(TestSupport.vars(player).recipe_unlocked);
		// Reads the client player's copy of the variables, which shows the flag reached the
		// client.
		assertTrue(TestSupport.vars(Minecraft.m_91087_().f_91074_).recipe_unlocked, "synced to the client");
		// Two more ticks give the title a chance to repeat. "times", "title" and "subtitle" must
		// each still appear once.
		Host.tick(2);
		assertEquals(List.of("10 60 10"), messages(player, "times"), "the title is sent once, not every tick");
		assertEquals(List.of("Recipe Unlocked!"), messages(player, "title"));
		assertEquals(List.of("ANGEL ARMOR HEART"), messages(player, "subtitle"));
	}
}
