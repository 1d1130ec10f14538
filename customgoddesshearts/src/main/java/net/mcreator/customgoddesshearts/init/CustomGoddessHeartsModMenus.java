/*
 * Registers the divine crafting table's menu type in a deferred menu register so both client and
 * server can build the menu from the same type.
 */
package net.mcreator.customgoddesshearts.init;

import net.mcreator.customgoddesshearts.world.inventory.DivineCraftingTableGuiMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomGoddessHeartsModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "custom_goddess_hearts");
	/**
	 * The factory passed to IForgeMenuType.create also receives a byte buffer, so data the server
	 * writes when opening the menu reaches the client-side constructor.
	 */
	public static final RegistryObject<MenuType<DivineCraftingTableGuiMenu>> DIVINE_CRAFTING_TABLE_GUI = REGISTRY.register("divine_crafting_table_gui", () -> IForgeMenuType.create(DivineCraftingTableGuiMenu::new));
}
