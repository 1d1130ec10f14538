// Stand-in for the host class net.minecraft.world.item.CreativeModeTabs (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The vanilla tabs the mod adds to, each registered in BuiltInRegistries.CREATIVE_MODE_TAB under
 * its key (keys are interned, so a key made again from the same location is the same object).
 */
public class CreativeModeTabs {
	/** the tab the goddess ore and block go in */
	public static final ResourceKey<CreativeModeTab> f_256776_ = register("blocks");
	/** the tab the gems and stick go in */
	public static final ResourceKey<CreativeModeTab> f_256968_ = register("ingredients");
	/** the tab the honey jar goes in */
	public static final ResourceKey<CreativeModeTab> f_256839_ = register("food");
	/** the tab the goddess tools go in */
	public static final ResourceKey<CreativeModeTab> f_256869_ = register("tools");
	/** the second tab the goddess axe goes in */
	public static final ResourceKey<CreativeModeTab> f_256797_ = register("combat");

	private static ResourceKey<CreativeModeTab> register(String name) {
		ResourceLocation location = new ResourceLocation("minecraft", name);
		BuiltInRegistries.CREATIVE_MODE_TAB.register(location, new CreativeModeTab());
		return ResourceKey.m_135785_(Registries.f_279569_, location);
	}
}
