// Stand-in for the host class net.minecraftforge.client.gui.overlay.NamedGuiOverlay (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
