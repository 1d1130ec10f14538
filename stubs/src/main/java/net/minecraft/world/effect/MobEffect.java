// Stand-in for the host class net.minecraft.world.effect.MobEffect (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** A kind of status effect. */
public class MobEffect {
	public MobEffect() {
	}

	@Override
	public String toString() {
		ResourceLocation key = BuiltInRegistries.MOB_EFFECT.m_7981_(this);
		return key == null ? "MobEffect" : key.toString();
	}
}
