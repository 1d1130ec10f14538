// Stand-in for the host class com.mojang.blaze3d.vertex.VertexFormat (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode {
		LINES, LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, QUADS
	}

	private final String name;

	public VertexFormat(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
