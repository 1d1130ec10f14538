// Stand-in for the host class net.minecraftforge.common.MinecraftForge (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	/** The game's bus (the FORGE bus of @Mod.EventBusSubscriber). */
	public static final IEventBus EVENT_BUS = new EventBus();
}
