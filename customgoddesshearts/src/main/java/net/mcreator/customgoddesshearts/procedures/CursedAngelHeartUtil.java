/*
 * Checks whether a player's capability data lists the Cursed Angel heart; the stone zone and the
 * wall cast use it as their gate.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.server.level.ServerPlayer;

/** Shared check: has this player unlocked the Cursed Angel heart? */
public class CursedAngelHeartUtil {

	public static boolean hasHeart(ServerPlayer player) {
		CustomGoddessHeartsModVariables.PlayerVariables vars = player
				.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
		if (!vars.hasCustomHearts || vars.unlockedHeartsList == null)
			return false;
		for (String part : vars.unlockedHeartsList.split(",")) {
			// Normalises each entry, so " Cursed_Angel" becomes cursedangel and matches; the
			// substring test also accepts longer names.
			String normalized = part.trim().toLowerCase().replace("_", "");
			if (normalized.contains("cursedangel"))
				return true;
		}
		return false;
	}
}
