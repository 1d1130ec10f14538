// Stand-in for the host class net.minecraft.client.Options (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client;

public class Options {
	/** hideGui */
	public boolean f_92062_;
	/** Stand-in: the movement keys the local player's input is read from each tick. */
	public final KeyMapping keyUp = new KeyMapping("key.forward", 87, "key.categories.movement");
	public final KeyMapping keyDown = new KeyMapping("key.back", 83, "key.categories.movement");
	public final KeyMapping keyLeft = new KeyMapping("key.left", 65, "key.categories.movement");
	public final KeyMapping keyRight = new KeyMapping("key.right", 68, "key.categories.movement");
}
