// Stand-in for the host class net.minecraft.client.gui.Gui (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.gui;

public class Gui {
	private int tickCount;

	/** getGuiTicks */
	public int m_93079_() {
		return tickCount;
	}

	/** Stand-in: one client tick of the HUD. */
	public void standInTick() {
		tickCount++;
	}
}
