// Stand-in for the host class net.minecraftforge.client.event.RenderGuiOverlayEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
	private final GuiGraphics guiGraphics;
	private final float partialTick;
	private final NamedGuiOverlay overlay;

	protected RenderGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
		this.guiGraphics = guiGraphics;
		this.partialTick = partialTick;
		this.overlay = overlay;
	}

	public GuiGraphics getGuiGraphics() {
		return guiGraphics;
	}

	public float getPartialTick() {
		return partialTick;
	}

	public NamedGuiOverlay getOverlay() {
		return overlay;
	}

	/** Before an overlay is drawn; cancelling skips it and its Post. */
	public static class Pre extends RenderGuiOverlayEvent {
		public Pre(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
			super(guiGraphics, partialTick, overlay);
		}

		@Override
		public boolean isCancelable() {
			return true;
		}
	}

	/** After an overlay is drawn. */
	public static class Post extends RenderGuiOverlayEvent {
		public Post(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
			super(guiGraphics, partialTick, overlay);
		}
	}
}
