// Stand-in for the host class net.minecraft.world.entity.MobCategory (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity;

public enum MobCategory {
	MONSTER, CREATURE, AMBIENT, AXOLOTLS, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC
}
