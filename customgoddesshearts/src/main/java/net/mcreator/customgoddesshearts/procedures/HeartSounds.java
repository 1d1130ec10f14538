/*
 * Plays the two layered start sounds at the player's position through the server level, using the
 * PLAYERS source; the null first argument leaves no player excluded from hearing them.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class HeartSounds {
	/** Two layered start sounds for a heart's awakening. */
	public static void playStart(ServerPlayer player) {
		ServerLevel world = player.m_284548_();
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 1.2F, 1.0F);
	}
}
