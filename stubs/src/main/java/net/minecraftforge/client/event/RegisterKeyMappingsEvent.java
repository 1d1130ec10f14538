// Stand-in for the host class net.minecraftforge.client.event.RegisterKeyMappingsEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
	public RegisterKeyMappingsEvent() {
	}

	/** Adds the mapping to KeyMapping.REGISTERED (once). */
	public void register(KeyMapping key) {
		if (!KeyMapping.REGISTERED.contains(key))
			KeyMapping.REGISTERED.add(key);
	}
}
