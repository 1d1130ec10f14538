// Stand-in for the host class net.minecraftforge.eventbus.api.IEventBus (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	/** A Class: its static @SubscribeEvent methods; any other object: its instance @SubscribeEvent methods. */
	void register(Object target);

	/** The event type is the one the listener casts to (found on the first events posted). */
	<T extends Event> void addListener(Consumer<T> consumer);

	/** Stand-in plumbing: a listener for one event type. */
	<T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

	/** Returns true if the event was cancelled. */
	boolean post(Event event);
}
