/*
 * Declares the mod's three blocks in one deferred block register under the "custom_goddess_hearts"
 * namespace; the matching block items are built from these entries in the items register.
 */
package net.mcreator.customgoddesshearts.init;

import net.mcreator.customgoddesshearts.block.DivineCraftingTableBlock;
import net.mcreator.customgoddesshearts.block.GoddessBlockBlock;
import net.mcreator.customgoddesshearts.block.GoddessOreBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomGoddessHeartsModBlocks {
	/**
	 * Nothing is constructed until this register is attached to the mod event bus and the block
	 * registry event fires, which then runs each supplier once.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "custom_goddess_hearts");
	public static final RegistryObject<Block> DIVINE_CRAFTING_TABLE = REGISTRY.register("divine_crafting_table", () -> new DivineCraftingTableBlock());
	public static final RegistryObject<Block> GODDESS_ORE = REGISTRY.register("goddess_ore", () -> new GoddessOreBlock());
	public static final RegistryObject<Block> GODDESS_BLOCK = REGISTRY.register("goddess_block", () -> new GoddessBlockBlock());
}
