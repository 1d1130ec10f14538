// Stand-in for the host class net.minecraft.world.damagesource.DamageSources (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Makes damage sources of the registered damage types. */
public class DamageSources {
	static {
		for (String name : new String[] {"generic", "magic", "player", "mob", "arrow", "fall", "out_of_world", "generic_kill"})
			BuiltInRegistries.DAMAGE_TYPE.register(new ResourceLocation("minecraft", name), new DamageType(name));
		DamageTypeTags.f_268738_.add(type("out_of_world")).add(type("generic_kill"));
	}

	private static DamageType type(String name) {
		return BuiltInRegistries.DAMAGE_TYPE.m_7745_(new ResourceLocation(name));
	}

	/** playerAttack */
	public DamageSource m_269075_(Player player) {
		return source("player", player, player);
	}

	/** Stand-in: a source of the named type ("magic", "minecraft:fall", ...), or null if there is no such type. */
	@Nullable
	public DamageSource source(String typeName, @Nullable Entity direct, @Nullable Entity causing) {
		DamageType type = type(typeName);
		return type == null ? null : new DamageSource(type, direct, causing);
	}

	public DamageSource fall() {
		return source("fall", null, null);
	}

	/** Damage that goes through invulnerability and shields. */
	public DamageSource genericKill() {
		return source("generic_kill", null, null);
	}

	public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
		return source("arrow", arrow, owner);
	}
}
