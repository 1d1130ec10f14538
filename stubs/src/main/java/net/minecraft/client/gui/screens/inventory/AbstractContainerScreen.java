// Stand-in for the host class net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A screen over a menu, centred in the window; rendering draws its background. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	/** imageWidth */
	protected int f_97726_ = 176;
	/** imageHeight */
	protected int f_97727_ = 166;
	/** leftPos */
	protected int f_97735_;
	/** topPos */
	protected int f_97736_;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
	}

	/** renderBg */
	protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		f_97735_ = (Minecraft.m_91087_().m_91268_().m_85445_() - f_97726_) / 2;
		f_97736_ = (Minecraft.m_91087_().m_91268_().m_85446_() - f_97727_) / 2;
		m_7286_(guiGraphics, partialTick, mouseX, mouseY);
	}
}
