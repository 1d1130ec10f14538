// Stand-in for the host class net.minecraft.core.registries.BuiltInRegistries (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * The registries every vanilla static and every mod entry lives in. Loading this class also loads
 * the vanilla statics (Items, Blocks, SoundEvents, ...) so their entries can be found by name.
 */
public class BuiltInRegistries {
	private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new LinkedHashMap<>();

	public static final Registry<Item> ITEM = create(Registries.ITEM);
	public static final Registry<Block> BLOCK = create(Registries.BLOCK);
	public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
	public static final Registry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT);
	public static final Registry<MenuType<?>> MENU = create(Registries.MENU);
	public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);
	public static final Registry<Attribute> ATTRIBUTE = create(Registries.ATTRIBUTE);
	public static final Registry<Fluid> FLUID = create(Registries.FLUID);
	public static final Registry<DamageType> DAMAGE_TYPE = create(Registries.DAMAGE_TYPE);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.f_279569_);

	static {
		// Loads the vanilla statics without touching their fields, which may still be filling in
		// when one of them is what started this class loading.
		for (String name : new String[] {"net.minecraft.world.level.material.Fluids", "net.minecraft.world.level.block.Blocks",
				"net.minecraft.world.item.Items", "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes",
				"net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.ai.attributes.Attributes",
				"net.minecraft.world.entity.EntityType", "net.minecraft.world.item.CreativeModeTabs",
				"net.minecraft.world.damagesource.DamageSources"}) {
			try {
				Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
		Registry<T> registry = new Registry<>(key);
		BY_KEY.put(key, registry);
		return registry;
	}

	/** Stand-in: the registry behind a registry key (as DeferredRegister.create(key, modid) needs), or null. */
	@SuppressWarnings("unchecked")
	public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) BY_KEY.get(key);
	}
}
