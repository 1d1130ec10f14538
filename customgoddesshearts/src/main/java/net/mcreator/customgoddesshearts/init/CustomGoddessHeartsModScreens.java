/*
 * Once client setup runs, links the divine crafting table menu type to the screen that shows it,
 * so opening that menu on the client brings up that screen.
 */
package net.mcreator.customgoddesshearts.init;

import net.mcreator.customgoddesshearts.client.gui.DivineCraftingTableGuiScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CustomGoddessHeartsModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Setup events can run in parallel across mods, so the binding is queued to run later on
		// the main thread, because the menu screen table is not safe to change from other threads.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(CustomGoddessHeartsModMenus.DIVINE_CRAFTING_TABLE_GUI.get(), DivineCraftingTableGuiScreen::new);
		});
	}
}
