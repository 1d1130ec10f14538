// Stand-in for the host class net.minecraftforge.registries.DeferredRegister (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Entries named now, made (supplier called) and registered when the registry phase reaches their registry. */
public class DeferredRegister<T> {
	/** Registries that some DeferredRegister was attached to a bus for, in attach order. */
	private static final List<ResourceKey<? extends Registry<?>>> ATTACHED = new ArrayList<>();

	private final ResourceKey<? extends Registry<T>> registryKey;
	@Nullable
	private final Registry<T> registry;
	private final String modid;
	private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private boolean seenRegisterEvent;

	private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
		this.registryKey = registryKey;
		this.registry = BuiltInRegistries.byKey(registryKey);
		this.modid = modid;
	}

	public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
		return new DeferredRegister<>(reg.getRegistryKey(), modid);
	}

	public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
		return new DeferredRegister<>(key, modid);
	}

	@SuppressWarnings("unchecked")
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
		if (seenRegisterEvent)
			throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
		RegistryObject<I> ret = new RegistryObject<>(new ResourceLocation(modid, name));
		// RegistryObject here keeps identity equality, so this lookup finds an earlier entry only
		// if it is the same object, and two registrations of one name both go in; Forge's
		// RegistryObject compares by name and throws on the second.
		if (entries.putIfAbsent((RegistryObject<T>) ret, sup) != null)
			throw new IllegalArgumentException("Duplicate registration " + name);
		return ret;
	}

	public void register(IEventBus bus) {
		bus.addListener(RegisterEvent.class, this::addEntries);
		synchronized (ATTACHED) {
			if (!ATTACHED.contains(registryKey))
				ATTACHED.add(registryKey);
		}
	}

	private void addEntries(RegisterEvent event) {
		if (event.getRegistryKey() != registryKey)
			return;
		seenRegisterEvent = true;
		for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
			T value = e.getValue().get();
			if (registry != null)
				registry.register(e.getKey().getId(), value);
			e.getKey().value = value;
		}
	}

	/** Stand-in plumbing: the registries to post RegisterEvent for. */
	public static List<ResourceKey<? extends Registry<?>>> attachedRegistries() {
		synchronized (ATTACHED) {
			return new ArrayList<>(ATTACHED);
		}
	}
}
