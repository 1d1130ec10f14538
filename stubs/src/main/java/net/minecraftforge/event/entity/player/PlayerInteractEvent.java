// Stand-in for the host class net.minecraftforge.event.entity.player.PlayerInteractEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class PlayerInteractEvent extends PlayerEvent {
	public PlayerInteractEvent(Player player) {
		super(player);
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	/** Posted before an item in hand is used in the air; cancelled, it is not used. */
	public static class RightClickItem extends PlayerInteractEvent {
		public RightClickItem(Player player, InteractionHand hand) {
			super(player);
		}
	}

	/** Posted before a block is right-clicked; cancelled, neither the block nor the item is used. */
	public static class RightClickBlock extends PlayerInteractEvent {
		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
			super(player);
		}
	}
}
