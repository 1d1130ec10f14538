// Stand-in for the host class net.minecraft.client.gui.screens.MenuScreens (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** The screen constructor for each menu type. */
public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	/** register */
	public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
		SCREENS.put(type, constructor);
	}

	/**
	 * Stand-in: the server opened a menu of this type for the client's player. The screen registered for the type is built
	 * over the given client-side menu and opened; the client player's f_36096_ becomes that menu. False if no screen is
	 * registered for the type or there is no client player.
	 */
	@SuppressWarnings("unchecked")
	public static <M extends AbstractContainerMenu> boolean standInOpen(MenuType<?> type, M menu, Component title) {
		Minecraft mc = Minecraft.m_91087_();
		ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(type);
		if (constructor == null || mc.f_91074_ == null)
			return false;
		mc.f_91074_.f_36096_ = menu;
		mc.m_91152_(constructor.create(menu, mc.f_91074_.m_150109_(), title));
		return true;
	}

	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
		/** Stand-in: builds the screen. */
		U create(T menu, Inventory playerInventory, Component title);
	}
}
