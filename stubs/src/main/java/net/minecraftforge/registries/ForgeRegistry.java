// Stand-in for the host class net.minecraftforge.registries.ForgeRegistry (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A view of one of the game's built-in registries: the same entries. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final Registry<V> registry;

	ForgeRegistry(Registry<V> registry) {
		this.registry = registry;
	}

	@Override
	public ResourceLocation getKey(V value) {
		return registry.m_7981_(value);
	}

	@Override
	public V getValue(ResourceLocation key) {
		return registry.m_7745_(key);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		return registry.containsKey(key);
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return registry.keySet();
	}

	@SuppressWarnings("unchecked")
	@Override
	public ResourceKey<Registry<V>> getRegistryKey() {
		return (ResourceKey<Registry<V>>) registry.key();
	}
}
