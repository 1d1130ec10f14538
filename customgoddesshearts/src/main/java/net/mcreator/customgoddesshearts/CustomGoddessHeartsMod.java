/*
 * Serves as the mod's entry point: the constructor subscribes the instance to the Forge event bus
 * and hooks six deferred registries to the mod event bus. It also owns the network channel that
 * the message classes share. They join it through addNetworkMessage, and each gets the next id in
 * call order. A list of delayed work is filled by queueServerWork and drained by tick, which
 * counts every entry down once per server tick and runs those that reach zero.
 */
package net.mcreator.customgoddesshearts;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModBlocks;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModEntities;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModMenus;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModSounds;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModTabs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("custom_goddess_hearts")
public class CustomGoddessHeartsMod {
	public static final Logger LOGGER = LogManager.getLogger(CustomGoddessHeartsMod.class);
	public static final String MODID = "custom_goddess_hearts";

	public CustomGoddessHeartsMod() {
		// Without this, the non-static @SubscribeEvent method tick would never receive server tick
		// events.
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		CustomGoddessHeartsModSounds.REGISTRY.register(bus);
		CustomGoddessHeartsModBlocks.REGISTRY.register(bus);
		CustomGoddessHeartsModItems.REGISTRY.register(bus);
		CustomGoddessHeartsModEntities.REGISTRY.register(bus);
		CustomGoddessHeartsModTabs.REGISTRY.register(bus);
		CustomGoddessHeartsModMenus.REGISTRY.register(bus);
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both sides must report protocol "1"; the equals checks accept no other value from the client
	 * or the server.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Ids follow the order of addNetworkMessage calls, so client and server must register messages
	 * in the same order for ids to match.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	// Each entry holds the work and the server ticks still to wait before it runs
	private static final List<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ArrayList<>();

	/**
	 * tick is the number of server ticks to wait, and the count is lowered before it is checked.
	 * Example: a value of 1 drops to 0 and runs at the end of the next tick, and 0 or less runs
	 * then too.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts down, so each server tick lowers every entry by exactly one.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			for (Iterator<AbstractMap.SimpleEntry<Runnable, Integer>> it = workQueue.iterator(); it.hasNext();) {
				AbstractMap.SimpleEntry<Runnable, Integer> work = it.next();
				work.setValue(work.getValue() - 1);
				// Example: an entry queued with 3 reads 2, 1, then 0 on successive ticks and runs
				// on the third. Entries that an action queues while running are first counted on
				// the following tick.
				if (work.getValue() <= 0) {
					actions.add(work);
					it.remove();
				}
			}
			// Run after the walk, so work that queues more work does not disturb it
			actions.forEach(work -> work.getKey().run());
		}
	}
}
