// Stand-in for the host class net.minecraft.tags.DamageTypeTags (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
	/** damage that goes through invulnerability and every shield (its members are set in DamageSources) */
	public static final TagKey<DamageType> f_268738_ = TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "bypasses_invulnerability"));
}
