// Stand-in for the host class net.minecraftforge.client.event.MovementInputUpdateEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/** Posted each tick of the local player after its movement input is read from the keys; listeners may change it. */
public class MovementInputUpdateEvent extends Event {
	private final Player player;
	private final Input input;

	public MovementInputUpdateEvent(Player player, Input input) {
		this.player = player;
		this.input = input;
	}

	public Player getEntity() {
		return player;
	}

	public Input getInput() {
		return input;
	}
}
