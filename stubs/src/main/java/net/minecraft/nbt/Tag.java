// Stand-in for the host class net.minecraft.nbt.Tag (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.nbt;

public interface Tag {
	/** copy */
	Tag m_6426_();
}
