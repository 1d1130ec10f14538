// Stand-in for the host class net.minecraft.world.item.Items (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * The vanilla items the mod names, and the item forms of the vanilla blocks. Where the mod names
 * an item only by its obfuscated field, the registry name says what the mod uses it for.
 */
public class Items {
	/** air: what an empty stack holds */
	public static final Item f_41852_ = register("air", new BlockItem(Blocks.f_50016_, new Item.Properties()));
	/** the first pickaxe the goddess ore and block reward */
	public static final Item f_42390_ = register("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties()));
	/** the second pickaxe the goddess ore and block reward */
	public static final Item f_42395_ = register("netherite_pickaxe", new PickaxeItem(Tiers.NETHERITE, 1, -2.8F, new Item.Properties()));
	/** arrow */
	public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
	/** angel armor recipe: side inputs */
	public static final Item f_42416_ = register("angel_armor_ingredient_b", new Item(new Item.Properties()));
	/** angel armor recipe: top inputs */
	public static final Item f_42430_ = register("angel_armor_ingredient_a", new Item(new Item.Properties()));
	/** angel armor recipe: centre input */
	public static final Item f_42477_ = register("angel_armor_ingredient_c", new Item(new Item.Properties()));
	/** paradise heart recipe: centre input */
	public static final Item f_42447_ = register("paradise_recipe_item", new Item(new Item.Properties()));
	/** peace heart recipe: centre input */
	public static final Item f_42690_ = register("peace_recipe_item", new Item(new Item.Properties()));

	static {
		for (Block block : new Block[] {Blocks.f_50069_, Blocks.f_50091_, Blocks.f_50098_, Blocks.f_50105_, Blocks.f_50108_, Blocks.f_50120_,
				Blocks.f_50440_, Blocks.f_50222_, Blocks.f_50223_, Blocks.f_50224_, Blocks.f_50542_})
			BuiltInRegistries.ITEM.register(BuiltInRegistries.BLOCK.m_7981_(block), new BlockItem(block, new Item.Properties()));
	}

	private static Item register(String name, Item item) {
		return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), item);
	}

	/** Stand-in: the two pickaxe materials. */
	enum Tiers implements Tier {
		DIAMOND, NETHERITE
	}
}
