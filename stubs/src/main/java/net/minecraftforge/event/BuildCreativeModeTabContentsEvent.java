// Stand-in for the host class net.minecraftforge.event.BuildCreativeModeTabContentsEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus once per creative tab; what the listeners accept becomes the tab's entries. */
public class BuildCreativeModeTabContentsEvent extends Event {
	private final ResourceKey<CreativeModeTab> tabKey;
	private final List<ItemStack> entries = new ArrayList<>();

	public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
		this.tabKey = tabKey;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return tabKey;
	}

	/** accept */
	public void m_246326_(ItemLike item) {
		entries.add(new ItemStack(item));
	}

	/** Stand-in plumbing: the stacks accepted so far. */
	public List<ItemStack> getEntries() {
		return entries;
	}
}
