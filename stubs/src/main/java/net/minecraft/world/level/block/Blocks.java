// Stand-in for the host class net.minecraft.world.level.block.Blocks (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

/**
 * The vanilla blocks the mod names (and the floor and lava the host needs). Where the mod names a
 * block only by its obfuscated field, the registry name says what the mod uses it for.
 */
public class Blocks {
	/** air */
	public static final Block f_50016_ = register("air", BlockBehaviour.Properties.m_284310_().m_60910_().standInReplaceable());
	/** stone: the host's floor */
	public static final Block f_50069_ = register("stone", BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F));
	/** lava */
	public static final Block f_49991_ = register("lava", BlockBehaviour.Properties.m_284310_().m_60978_(100.0F).standInFluid(Fluids.LAVA));
	/** the block next to which a player unlocks the divine crafting bench */
	public static final Block f_50091_ = solid("divine_unlock_block");
	/** rainbow heart recipe, side inputs */
	public static final Block f_50098_ = solid("rainbow_recipe_block_c");
	/** rainbow heart recipe, lower inputs */
	public static final Block f_50105_ = solid("rainbow_recipe_block_b");
	/** rainbow heart recipe, top inputs */
	public static final Block f_50108_ = solid("rainbow_recipe_block_a");
	/** paradise and peace heart recipes */
	public static final Block f_50120_ = solid("heart_recipe_block");
	/** paradise heart recipe, lower inputs */
	public static final Block f_50440_ = solid("paradise_recipe_block");
	/** cursed angel wall stones */
	public static final Block f_50222_ = solid("wall_stone_a");
	public static final Block f_50223_ = solid("wall_stone_b");
	public static final Block f_50224_ = solid("wall_stone_c");
	/** the block a heaven cloud step places */
	public static final Block f_50542_ = solid("cloud_step_block");

	private static Block solid(String name) {
		return register(name, BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F));
	}

	private static Block register(String name, BlockBehaviour.Properties properties) {
		return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", name), new Block(properties));
	}
}
