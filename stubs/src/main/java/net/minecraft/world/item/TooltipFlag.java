// Stand-in for the host class net.minecraft.world.item.TooltipFlag (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
	/** isAdvanced */
	boolean m_7050_();
}
