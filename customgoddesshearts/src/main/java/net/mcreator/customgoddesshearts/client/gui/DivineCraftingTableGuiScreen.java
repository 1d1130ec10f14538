/*
 * Draws the divine crafting table menu's background by laying one texture over the panel's whole
 * area, and leaves the rest of the drawing to the base container screen.
 */
package net.mcreator.customgoddesshearts.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customgoddesshearts.world.inventory.DivineCraftingTableGuiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DivineCraftingTableGuiScreen extends AbstractContainerScreen<DivineCraftingTableGuiMenu> {
	private static final ResourceLocation texture = new ResourceLocation("custom_goddess_hearts:textures/screens/divine_crafting_table_gui.png");

	public DivineCraftingTableGuiScreen(DivineCraftingTableGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader color to opaque white so no tint from earlier drawing colors the
		// texture.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// The drawn size and the texture size given are the same pair of panel dimensions, so the
		// whole image maps one-to-one onto the panel.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
	}
}
