/*
 * Adds the mod's existing blocks and items to several vanilla creative tabs as each tab's contents
 * are built on the mod event bus. The handler matches the event's tab key against vanilla tab keys
 * in one if/else chain, and each match appends a fixed list of entries in the order they are
 * listed. REGISTRY is created for custom tabs but registers none here.
 */
package net.mcreator.customgoddesshearts.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomGoddessHeartsModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "custom_goddess_hearts");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Tab keys are compared by reference, and at most one branch runs for each event, so a tab
		// not listed gets nothing.
		if (tabData.getTabKey() == CreativeModeTabs.f_256776_) {
			// Blocks are added through m_5456_, which gives the block's item form.
			tabData.m_246326_(CustomGoddessHeartsModBlocks.GODDESS_ORE.get().m_5456_());
			tabData.m_246326_(CustomGoddessHeartsModBlocks.GODDESS_BLOCK.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256968_) {
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_GEM.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.BOTTLE.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_STICK.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_RAINBOW_GEM.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.RAINBOW_GEM.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256839_) {
			tabData.m_246326_(CustomGoddessHeartsModItems.HONEY_JAR.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256869_) {
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_AXE.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_PICKAXE.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256797_) {
			// GODDESS_AXE is added here and also in the previous branch, so it appears in both
			// tabs.
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_AXE.get());
		}
	}
}
