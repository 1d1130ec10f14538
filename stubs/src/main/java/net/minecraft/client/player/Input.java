// Stand-in for the host class net.minecraft.client.player.Input (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.player;

/** The local player's movement input for the current tick. */
public class Input {
	/** leftImpulse: +1 left, -1 right */
	public float f_108566_;
	/** forwardImpulse: +1 forward, -1 back */
	public float f_108567_;
	/** up */
	public boolean f_108568_;
	/** down */
	public boolean f_108569_;
	/** left */
	public boolean f_108570_;
	/** right */
	public boolean f_108571_;
}
