// Stand-in for the host class net.minecraft.client.Camera (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/** Where the frame is seen from: the local player's eyes. */
public class Camera {
	private Vec3 position = new Vec3(0.0, 0.0, 0.0);

	/** getPosition */
	public Vec3 m_90583_() {
		return position;
	}

	/** Stand-in: moves the camera. */
	public void standInSetPosition(Vec3 position) {
		this.position = position;
	}
}
