// Stand-in for the host class net.minecraftforge.common.Tags (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class Tags {
	public static class EntityTypes {
		public static final TagKey<EntityType<?>> BOSSES = TagKey.m_203882_(Registries.ENTITY_TYPE, new ResourceLocation("forge", "bosses"));
	}
}
