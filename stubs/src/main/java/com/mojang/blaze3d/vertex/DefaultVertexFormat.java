// Stand-in for the host class com.mojang.blaze3d.vertex.DefaultVertexFormat (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	/** Position, colour, texture, overlay, light and normal, as the mod's laser render type writes them. */
	public static final VertexFormat f_85820_ = new VertexFormat("position_color_tex_overlay_light_normal");
}
