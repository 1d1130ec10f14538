// Stand-in for the host class net.minecraft.server.packs.resources.ResourceManager (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** The game's resources: assets/<namespace>/<path> files on the classpath. */
public class ResourceManager {
	public ResourceManager() {
	}

	/** getResource: present if the file exists */
	public Optional<Resource> m_213713_(ResourceLocation location) {
		URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
		return url == null ? Optional.empty() : Optional.of(new Resource());
	}
}
