// Stand-in for the host class net.minecraft.world.entity.Pose (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity;

public enum Pose {
	STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, LONG_JUMPING, DYING
}
