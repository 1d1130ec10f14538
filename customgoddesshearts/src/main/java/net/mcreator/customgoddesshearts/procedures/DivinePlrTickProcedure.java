/*
 * Runs at the end of each player tick and, while divine_done is unset, unlocks an event once the
 * player stands with Blocks.f_50091_ directly beside them on the x or z axis. The unlock sets
 * divine_done, starts divine_timer at 80, sets the base max health to 2 by command, calls
 * m_21153_(2) and shows a title. On that tick and each later tick while divine_timer is above
 * zero, it draws particles on a circle around the player and lowers the timer by one. All state
 * lives in the player-variables capability, and each write is followed by syncPlayerVariables.
 */
package net.mcreator.customgoddesshearts.procedures;

import javax.annotation.Nullable;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DivinePlrTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both the START and END phases, so filtering to END makes the
		// procedure run once per tick, which the 80-step countdown relies on.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double uhol = 0;
		// The four neighbours are checked at the entity's own y, so a matching block above or
		// below does not count. The Player and divine_done tests keep the unlock from running for
		// non-players or running twice.
		if ((world.m_8055_(BlockPos.m_274561_(x + 1, y, z)).m_60734_() == Blocks.f_50091_
				|| world.m_8055_(BlockPos.m_274561_(x, y, z + 1)).m_60734_() == Blocks.f_50091_
				|| world.m_8055_(BlockPos.m_274561_(x - 1, y, z)).m_60734_() == Blocks.f_50091_
				|| world.m_8055_(BlockPos.m_274561_(x, y, z - 1)).m_60734_() == Blocks.f_50091_) && entity instanceof Player
				&& !(entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomGoddessHeartsModVariables.PlayerVariables())).divine_done) {
			{
				// divine_done is set first so the next tick fails the test above even if the
				// player is still beside the block.
				boolean _setval = true;
				entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.divine_done = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The timer check further down reads this value on the same tick, so the first
				// particle frame is drawn at once.
				double _setval = 80;
				entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.divine_timer = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Commands are only dispatched server-side with a server present, from a source at the
			// player with permission level 4, so @s resolves to this player.
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
						entity.m_9236_().m_7654_(), entity),
						("attribute @s minecraft:generic.max_health base set 2"));
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(2);
			// The timing is set before the title and subtitle so both use it: 10 ticks fade in, 60
			// stay, 10 fade out.
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
						entity.m_9236_().m_7654_(), entity),
						"title @s times 10 60 10");
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
						entity.m_9236_().m_7654_(), entity),
						"title @s title {\"text\":\"Divine Crafting Bench Unlocked!\",\"color\":\"white\",\"bold\":true}");
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
						entity.m_9236_().m_7654_(), entity),
						"title @s subtitle {\"text\":\"Unlocked!\",\"color\":\"white\",\"bold\":true}");
		}
		// This check sits outside the unlock branch, so once started the animation keeps running
		// even after the player leaves the block.
		if ((entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomGoddessHeartsModVariables.PlayerVariables()))
				.divine_timer > 0) {
			// The angle grows 8 degrees per tick as the timer falls: timer 80 gives 0, 79 gives 8,
			// and the last frame at timer 1 gives 632, about one and three quarter turns.
			uhol = (80 - (entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CustomGoddessHeartsModVariables.PlayerVariables())).divine_timer)
					* 8;
			// Three spawns share one point on a radius-1.5 circle at heights y+0.1, y+1 and y+2,
			// forming a short vertical line that sweeps around the player.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123796_, x + 1.5 * Math.cos(Math.toRadians(uhol)), y + 0.1, z + 1.5 * Math.sin(Math.toRadians(uhol)), 4, 0, 0, 0, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123796_, x + 1.5 * Math.cos(Math.toRadians(uhol)), y + 1, z + 1.5 * Math.sin(Math.toRadians(uhol)), 4, 0, 0, 0, 0);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123796_, x + 1.5 * Math.cos(Math.toRadians(uhol)), y + 2, z + 1.5 * Math.sin(Math.toRadians(uhol)), 4, 0, 0, 0, 0);
			{
				// The decrement only happens inside this branch, so the timer stops at 0.
				double _setval = (entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CustomGoddessHeartsModVariables.PlayerVariables())).divine_timer - 1;
				entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.divine_timer = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
