// Stand-in for the host class net.minecraft.tags.TagKey (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A named tag; the stand-in keeps its members on the key itself. Keys are interned. */
public class TagKey<T> {
	private static final Map<String, TagKey<?>> INTERNED = new HashMap<>();

	private final ResourceKey<? extends Registry<T>> registry;
	private final ResourceLocation location;
	private final Set<Object> members = new HashSet<>();

	private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		this.registry = registry;
		this.location = location;
	}

	/** create */
	@SuppressWarnings("unchecked")
	public static synchronized <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return (TagKey<T>) INTERNED.computeIfAbsent(registry.m_135782_() + "/" + location, k -> new TagKey<>(registry, location));
	}

	public ResourceLocation location() {
		return location;
	}

	/** Stand-in: puts a value in the tag. */
	public TagKey<T> add(T value) {
		members.add(value);
		return this;
	}

	/** Stand-in: whether the value is in the tag. */
	public boolean contains(Object value) {
		return members.contains(value);
	}

	@Override
	public String toString() {
		return "TagKey[" + registry.m_135782_() + " / " + location + "]";
	}
}
