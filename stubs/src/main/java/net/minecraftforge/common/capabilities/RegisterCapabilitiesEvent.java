// Stand-in for the host class net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus while loading. */
public class RegisterCapabilitiesEvent extends Event {
	/** Nothing to do here: CapabilityManager.get makes each capability on first ask. */
	public <T> void register(Class<T> type) {
	}
}
