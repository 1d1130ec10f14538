// Stand-in for the host class net.minecraftforge.client.gui.overlay.VanillaGuiOverlay (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** The host's HUD layers, in drawing order. */
public enum VanillaGuiOverlay {
	HOTBAR("hotbar"), PLAYER_HEALTH("player_health"), ARMOR_LEVEL("armor_level"), FOOD_LEVEL("food_level"), EXPERIENCE_BAR("experience_bar");

	private final NamedGuiOverlay type;

	VanillaGuiOverlay(String id) {
		this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
	}

	public NamedGuiOverlay type() {
		return type;
	}
}
