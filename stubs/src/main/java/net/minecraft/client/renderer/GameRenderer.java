// Stand-in for the host class net.minecraft.client.renderer.GameRenderer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	private final Camera mainCamera = new Camera();

	/** getMainCamera */
	public Camera m_109153_() {
		return mainCamera;
	}
}
