/*
 * Decides whether a player has the Cloud heart unlocked by reading the capability's
 * comma-separated unlock list. Fall and step handling use it as their gate.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.server.level.ServerPlayer;

public class HeavenCloudHeartUtil {
	/** True if the player has the Cloud heart unlocked (by id substring, tolerant). */
	public static boolean hasHeart(ServerPlayer player) {
		// A player without the capability is checked against a freshly built default instead.
		CustomGoddessHeartsModVariables.PlayerVariables vars = player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
		if (!vars.hasCustomHearts || vars.unlockedHeartsList == null)
			return false;
		for (String key : vars.unlockedHeartsList.split(",")) {
			// Example: an entry " Heaven_Cloud " trims and normalises to "heavencloud" and counts
			// as a match.
			if (key.trim().toLowerCase().replace("_", "").contains("heavencloud"))
				return true;
		}
		return false;
	}
}
