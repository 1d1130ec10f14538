// Stand-in for the host class net.minecraft.core.Registry (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry: entries by location, in registration order. */
public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> locationOf = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	/** Stand-in: adds an entry (a second entry under the same location replaces the first). */
	public <V extends T> V register(ResourceLocation location, V value) {
		T old = byLocation.put(location, value);
		if (old != null) locationOf.remove(old);
		locationOf.put(value, location);
		return value;
	}

	/** getKey */
	public ResourceLocation m_7981_(T value) {
		return locationOf.get(value);
	}

	/** get */
	public T m_7745_(ResourceLocation location) {
		return location == null ? null : byLocation.get(location);
	}

	/** stream */
	public Stream<T> m_123024_() {
		return byLocation.values().stream();
	}

	public boolean containsKey(ResourceLocation location) {
		return byLocation.containsKey(location);
	}

	public Set<ResourceLocation> keySet() {
		return Collections.unmodifiableSet(byLocation.keySet());
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	@Override
	public Iterator<T> iterator() {
		return Collections.unmodifiableCollection(byLocation.values()).iterator();
	}
}
