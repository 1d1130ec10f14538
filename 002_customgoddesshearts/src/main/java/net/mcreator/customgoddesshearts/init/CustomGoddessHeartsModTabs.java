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
		if (tabData.getTabKey() == CreativeModeTabs.f_256776_) {
			tabData.m_246326_(CustomGoddessHeartsModBlocks.GODDESS_ORE.get().m_5456_());
			tabData.m_246326_(CustomGoddessHeartsModBlocks.GODDESS_BLOCK.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256968_) {
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_GEM.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.BOTTLE.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.HONEY_JAR.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_STICK.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.RAINBOW_GEM.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256869_) {
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_AXE.get());
			tabData.m_246326_(CustomGoddessHeartsModItems.GODDESS_PICKAXE.get());
		}
	}
}
