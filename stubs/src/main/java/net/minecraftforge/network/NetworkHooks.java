// Stand-in for the host class net.minecraftforge.network.NetworkHooks (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
	private static int containerCounter;

	/**
	 * The server's menu becomes the player's f_36096_; on its client (if this is the client's player) the menu type
	 * builds the client's menu from a buffer holding pos, and the screen registered for the type opens over it.
	 */
	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
		if (player.f_36096_ != player.f_36095_)
			player.f_36096_.m_6877_(player);
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = containerSupplier.m_7208_(containerCounter, player.m_150109_(), player);
		if (menu == null)
			return;
		player.f_36096_ = menu;
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		if (local != null && local.m_20148_().equals(player.m_20148_())) {
			MenuType<?> type = menu.m_6772_();
			FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos);
			MenuScreens.standInOpen(type, type.create(containerCounter, local.m_150109_(), extra), containerSupplier.m_5446_());
		}
	}
}
