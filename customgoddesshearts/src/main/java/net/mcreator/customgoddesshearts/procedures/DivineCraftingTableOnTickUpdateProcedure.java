/*
 * Runs on each tick of the block and finds the players in a small box around it. For each server
 * player whose hasCustomHearts flag is not set, it sets and syncs the flag, sends a title and
 * subtitle, and sets an attribute base value and the player's health to 2. It then spawns
 * particles at once and again every 4 ticks for 80 ticks through queued server work. The flag is
 * the only guard against repeating all of this, so it is written before anything else.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.List;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class DivineCraftingTableOnTickUpdateProcedure {
	
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// The box runs from one below each coordinate to two above, a 3×3×3 region around the
		// block corner, so players on or beside the block are found.
		List<Player> nearbyPlayers = world.m_45976_(Player.class, new AABB(x - 1.0D, y - 1.0D, z - 1.0D, x + 2.0D, y + 2.0D, z + 2.0D));

		for (Player player : nearbyPlayers) {
			if (player instanceof ServerPlayer serverPlayer) {
				// The fallback instance only lets the flag check run. If the capability is absent,
				// the ifPresent call below writes nothing.
				CustomGoddessHeartsModVariables.PlayerVariables playerVars = serverPlayer.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CustomGoddessHeartsModVariables.PlayerVariables());

				// Skipping flagged players makes the unlock happen once per player.
				if (playerVars.hasCustomHearts) {
					continue;
				}

				// 1. Okamžité prepísanie stavu, aby sa efekt nespustil opakovane
				playerVars.hasCustomHearts = true;

				// 2. Zápis do capability hráča a synchronizácia
				serverPlayer.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.hasCustomHearts = playerVars.hasCustomHearts;
						// The sync comes after the write, so the state that is sent already
						// includes the new flag.
						capability.syncPlayerVariables(serverPlayer);
					});

				// 3. Vizuálne oznámenie hráčovi na obrazovke
				serverPlayer.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 10));
				serverPlayer.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("§d§lDivine Crafting Bench Unlocked!")));
				serverPlayer.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_("§wTvoj život bol obetovaný...")));

				// 4. Zobrání vlastného zdravia hráčovi
				serverPlayer.m_21051_(Attributes.f_22276_).m_22100_(2.0D);
				// Both the attribute base and the current value are set to 2, so the player ends
				// at that value whatever they had before.
				serverPlayer.m_21153_(2.0F);

				// 5. Častice na pozícii hráča
				if (world instanceof ServerLevel serverLevel) {
					serverLevel.m_8767_(ParticleTypes.f_123796_, serverPlayer.m_20185_(), serverPlayer.m_20186_() + 1.0D, serverPlayer.m_20189_(), 30, 0.5D, 0.5D, 0.5D, 0.1D);

					// Postupné spúšťanie častíc každé 4 ticky počas 80 tickov
					for (int tickIndex = 0; tickIndex < 80; tickIndex += 4) {
						CustomGoddessHeartsMod.queueServerWork(tickIndex, () -> {
							if (serverPlayer.m_6084_() && world instanceof ServerLevel currentLevel) {
								currentLevel.m_8767_(ParticleTypes.f_123796_, serverPlayer.m_20185_(), serverPlayer.m_20186_() + 0.8D, serverPlayer.m_20189_(), 5, 0.3D, 0.4D, 0.3D, 0.01D);
							}
						});
					}
				}
			}
		}
	}
}
