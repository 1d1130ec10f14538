// Stand-in for the host class net.minecraft.world.entity.EquipmentSlot (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
