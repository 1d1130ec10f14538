// Stand-in for the host class net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.ai.navigation;

/** A mob's path finding; the stand-in has no paths, so there is nothing to stop. */
public class PathNavigation {
	/** stop */
	public void m_26573_() {
	}
}
