/*
 * Provides a no-argument execute entry point whose body is empty.
 * execute(Entity) sets the player's isHoldingLaser to true and syncs it to the client.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.world.entity.Entity;

public class LaserBeamOnKeyPressedProcedure {
	public static void execute() {
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		boolean Holding = true;
		{
			boolean _setval = Holding;
			entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.isHoldingLaser = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
