// Stand-in for the host class net.minecraftforge.event.entity.item.ItemTossEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;

/** Cancelled: the tossed item entity is not added to the level. */
public class ItemTossEvent extends EntityEvent {
	private final Player player;
	private final ItemEntity item;

	public ItemTossEvent(ItemEntity item, Player player) {
		super(item);
		this.item = item;
		this.player = player;
	}

	@Override
	public ItemEntity getEntity() {
		return item;
	}

	public Player getPlayer() {
		return player;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}
}
