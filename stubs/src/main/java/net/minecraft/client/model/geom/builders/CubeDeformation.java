// Stand-in for the host class net.minecraft.client.model.geom.builders.CubeDeformation (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.model.geom.builders;

/** How far each side of a box is pushed out. */
public class CubeDeformation {
	final float grow;

	public CubeDeformation(float grow) {
		this.grow = grow;
	}
}
