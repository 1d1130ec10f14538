// Stand-in for the host class net.minecraft.client.gui.GuiGraphics (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.standin.Recorder;

/** Each blit is recorded as a Recorder.Blit with the shader colour in force. */
public class GuiGraphics {
	private final PoseStack pose = new PoseStack();

	/** pose */
	public PoseStack m_280168_() {
		return pose;
	}

	/** blit: a region of a 256x256 texture */
	public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		Recorder.BLITS.add(new Recorder.Blit(texture.toString(), x, y, u, v, width, height, RenderSystem.getShaderColor()));
	}

	/** blit: a region of a texture of the given size */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		Recorder.BLITS.add(new Recorder.Blit(texture.toString(), x, y, (int) u, (int) v, width, height, RenderSystem.getShaderColor()));
	}
}
