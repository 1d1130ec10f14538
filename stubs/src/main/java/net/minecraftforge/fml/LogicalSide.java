// Stand-in for the host class net.minecraftforge.fml.LogicalSide (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isClient() {
		return this == CLIENT;
	}
}
