// Stand-in for the host class net.minecraft.world.entity.player.Abilities (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.player;

/** What a player's game mode lets them do. */
public class Abilities {
	public boolean invulnerable;
	/** flying */
	public boolean f_35935_;
	public boolean mayfly;
	/** instabuild: creative (items are not used up) */
	public boolean f_35937_;
}
