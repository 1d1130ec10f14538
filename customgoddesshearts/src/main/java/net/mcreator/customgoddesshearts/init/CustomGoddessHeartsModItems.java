/*
 * Declares every mod item in one deferred item register: three block items built from the block
 * register's entries through the block helper, followed by standalone items each with its own
 * class. Each supplier only runs when the item registry event fires.
 */
package net.mcreator.customgoddesshearts.init;

import net.mcreator.customgoddesshearts.item.AngelArmorHeartItem;
import net.mcreator.customgoddesshearts.item.BottleItem;
import net.mcreator.customgoddesshearts.item.CupidBowItem;
import net.mcreator.customgoddesshearts.item.CupidHeartItem;
import net.mcreator.customgoddesshearts.item.CursedAngelHeartItem;
import net.mcreator.customgoddesshearts.item.DemonHeartItem;
import net.mcreator.customgoddesshearts.item.FairyHeartItem;
import net.mcreator.customgoddesshearts.item.GalaxyHeartItem;
import net.mcreator.customgoddesshearts.item.GeminiHeartItem;
import net.mcreator.customgoddesshearts.item.GoddessAxeItem;
import net.mcreator.customgoddesshearts.item.GoddessGemItem;
import net.mcreator.customgoddesshearts.item.GoddessHeartItem;
import net.mcreator.customgoddesshearts.item.GoddessPickaxeItem;
import net.mcreator.customgoddesshearts.item.GoddessRainbowGemItem;
import net.mcreator.customgoddesshearts.item.GoddessStickItem;
import net.mcreator.customgoddesshearts.item.GoldHeartItem;
import net.mcreator.customgoddesshearts.item.HeavenCloudHeartItem;
import net.mcreator.customgoddesshearts.item.HoneyJarItem;
import net.mcreator.customgoddesshearts.item.ParadiseHeartItem;
import net.mcreator.customgoddesshearts.item.PeaceHeartItem;
import net.mcreator.customgoddesshearts.item.RainbowGemItem;
import net.mcreator.customgoddesshearts.item.RainbowHeartItem;
import net.mcreator.customgoddesshearts.item.SunFlareHeartItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomGoddessHeartsModItems {
	/**
	 * Has to be declared before the fields below, because static fields initialise in source order
	 * and the block helper calls REGISTRY.register while those fields are being set; moving it
	 * lower would leave it null at that point.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "custom_goddess_hearts");
	/**
	 * Gets the same id as its block, for example custom_goddess_hearts:divine_crafting_table, so
	 * the block and the item that places it line up by name.
	 */
	public static final RegistryObject<Item> DIVINE_CRAFTING_TABLE = block(CustomGoddessHeartsModBlocks.DIVINE_CRAFTING_TABLE);
	public static final RegistryObject<Item> GODDESS_ORE = block(CustomGoddessHeartsModBlocks.GODDESS_ORE);
	public static final RegistryObject<Item> GODDESS_BLOCK = block(CustomGoddessHeartsModBlocks.GODDESS_BLOCK);
	/**
	 * From here on each entry gives its own id string; it must be unique within this register, and
	 * it is also the name used to reference the item in data such as recipes and models.
	 */
	public static final RegistryObject<Item> GODDESS_GEM = REGISTRY.register("goddess_gem", () -> new GoddessGemItem());
	public static final RegistryObject<Item> BOTTLE = REGISTRY.register("bottle", () -> new BottleItem());
	public static final RegistryObject<Item> HONEY_JAR = REGISTRY.register("honey_jar", () -> new HoneyJarItem());
	public static final RegistryObject<Item> GODDESS_STICK = REGISTRY.register("goddess_stick", () -> new GoddessStickItem());
	public static final RegistryObject<Item> GODDESS_RAINBOW_GEM = REGISTRY.register("goddess_rainbow_gem", () -> new GoddessRainbowGemItem());
	public static final RegistryObject<Item> RAINBOW_GEM = REGISTRY.register("rainbow_gem", () -> new RainbowGemItem());
	public static final RegistryObject<Item> GODDESS_AXE = REGISTRY.register("goddess_axe", () -> new GoddessAxeItem());
	public static final RegistryObject<Item> GODDESS_PICKAXE = REGISTRY.register("goddess_pickaxe", () -> new GoddessPickaxeItem());
	public static final RegistryObject<Item> PEACE_HEART = REGISTRY.register("peace_heart", () -> new PeaceHeartItem());
	public static final RegistryObject<Item> CUPID_HEART = REGISTRY.register("cupid_heart", () -> new CupidHeartItem());
	public static final RegistryObject<Item> SUN_FLARE_HEART = REGISTRY.register("sun_flare_heart", () -> new SunFlareHeartItem());
	public static final RegistryObject<Item> GEMINI_HEART = REGISTRY.register("gemini_heart", () -> new GeminiHeartItem());
	public static final RegistryObject<Item> ANGEL_ARMOR_HEART = REGISTRY.register("angel_armor_heart", () -> new AngelArmorHeartItem());
	public static final RegistryObject<Item> CURSED_ANGEL_HEART = REGISTRY.register("cursed_angel_heart", () -> new CursedAngelHeartItem());
	public static final RegistryObject<Item> DEMON_HEART = REGISTRY.register("demon_heart", () -> new DemonHeartItem());
	public static final RegistryObject<Item> FAIRY_HEART = REGISTRY.register("fairy_heart", () -> new FairyHeartItem());
	public static final RegistryObject<Item> GALAXY_HEART = REGISTRY.register("galaxy_heart", () -> new GalaxyHeartItem());
	public static final RegistryObject<Item> GODDESS_HEART = REGISTRY.register("goddess_heart", () -> new GoddessHeartItem());
	public static final RegistryObject<Item> GOLD_HEART = REGISTRY.register("gold_heart", () -> new GoldHeartItem());
	public static final RegistryObject<Item> PARADISE_HEART = REGISTRY.register("paradise_heart", () -> new ParadiseHeartItem());
	public static final RegistryObject<Item> RAINBOW_HEART = REGISTRY.register("rainbow_heart", () -> new RainbowHeartItem());
	public static final RegistryObject<Item> HEAVEN_CLOUD_HEART = REGISTRY.register("heaven_cloud_heart", () -> new HeavenCloudHeartItem());
	/**
	 * The cupid bow item is registered here as an item; its projectile is a separate entity type
	 * whose renderer is registered on the client.
	 */
	public static final RegistryObject<Item> CUPID_BOW = REGISTRY.register("cupid_bow", () -> new CupidBowItem());

	/**
	 * Reads only the id of the block entry up front, which is known as soon as that entry is
	 * declared, and calls block.get() inside the supplier so the block is fetched only at item
	 * registration, after blocks are registered. For GODDESS_ORE the path "goddess_ore" is taken
	 * from custom_goddess_hearts:goddess_ore.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// Uses default item properties, so these block items keep the standard settings such as a
		// stack size of 64.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
