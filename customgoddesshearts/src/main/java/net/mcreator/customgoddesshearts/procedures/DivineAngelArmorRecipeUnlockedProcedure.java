/*
 * Unlocks the Angel Armor recipe flag once a player carries all three required items, then shows
 * an on-screen title. The player tick handler and the public execute both route to the private
 * execute. That method sets recipe_unlocked in the player capability, syncs it and starts a
 * counter in persistent data. While the counter is positive, every call lowers it by one; the title
 * commands are issued once, on the call that finds it at its start.
 */
package net.mcreator.customgoddesshearts.procedures;

import javax.annotation.Nullable;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DivineAngelArmorRecipeUnlockedProcedure {
	/**
	 * Runs in the END phase on both sides, since no side is checked; the commands below are issued
	 * only on the server.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Checked only while the flag is false, so after the unlock later ticks do not restart the
		// counter.
		if ((entity
				.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CustomGoddessHeartsModVariables.PlayerVariables())).recipe_unlocked == false) {
			// All three contains checks must pass, each testing the inventory for a stack of one
			// item.
			if (entity instanceof Player _player && _player.m_150109_().m_36063_(new ItemStack(Items.f_42430_))
					&& entity instanceof Player _player2 && _player2.m_150109_().m_36063_(new ItemStack(Items.f_42477_))
					&& entity instanceof Player _player3 && _player3.m_150109_().m_36063_(new ItemStack(Items.f_42416_))) {
				{
					boolean _setval = true;
					entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.recipe_unlocked = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// At one call per tick, 2400 calls of the block below take about two minutes.
				entity.getPersistentData().m_128347_("angel_armor_recipe_unlock", 2400);
			}
		}
		if (entity.getPersistentData().m_128459_("angel_armor_recipe_unlock") > 0) {
			// Each command runs at permission level 4 with the player as its entity, so @s targets
			// that player; times 10 60 10 sets fade in, stay and fade out in ticks. The title is sent
			// once, while the counter is at its start, so its fade-in is not restarted every tick.
			boolean _first = entity.getPersistentData().m_128459_("angel_armor_recipe_unlock") == 2400;
			if (_first && !entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
						entity.m_9236_().m_7654_(), entity),
						"title @s times 10 60 10");
			if (_first && !entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
						entity.m_9236_().m_7654_(), entity),
						"title @s title {\"text\":\"Recipe Unlocked!\",\"color\":\"white\",\"bold\":true}");
			if (_first && !entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
						entity.m_9236_() instanceof ServerLevel _level ? _level : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
						entity.m_9236_().m_7654_(), entity),
						"title @s subtitle {\"text\":\"ANGEL ARMOR HEART\",\"color\":\"white\",\"bold\":true}");
			// The counter is a double that drops by 1 per call, e.g. 2400 reaches 0 after 2400
			// calls.
			entity.getPersistentData().m_128347_("angel_armor_recipe_unlock", (entity.getPersistentData().m_128459_("angel_armor_recipe_unlock") - 1));
		}
	}
}
