// Stand-in for the host class net.minecraftforge.event.entity.player.ArrowLooseEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Posted when a player releases a drawn bow; cancelled, the bow shoots nothing. */
public class ArrowLooseEvent extends PlayerEvent {
	private final ItemStack bow;
	private int charge;

	public ArrowLooseEvent(Player player, ItemStack bow, Level level, int charge, boolean hasAmmo) {
		super(player);
		this.bow = bow;
		this.charge = charge;
	}

	public ItemStack getBow() {
		return bow;
	}

	public int getCharge() {
		return charge;
	}

	public void setCharge(int charge) {
		this.charge = charge;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}
}
