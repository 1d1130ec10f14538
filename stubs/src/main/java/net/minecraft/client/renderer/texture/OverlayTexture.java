// Stand-in for the host class net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** No hurt or white flash: u 0, v 10. */
	public static final int f_118083_ = 10 << 16;
}
