package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class CupidheartRightClickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;

		// If Max HP >= 20, do not consume heart or give HP.

		// 1. Give Health (+2)
		if (entity instanceof LivingEntity _entity) {
			double currentMax = _entity.m_21133_(Attributes.f_22276_);
			if (currentMax >= 20.0) {
				return; // DO NOT CONSUME ITEM
			}

			double newSal = currentMax + 2.0;
			_entity.m_21051_(Attributes.f_22276_).m_22100_(newSal);
			_entity.m_5634_(2.0F);

			// 2. Mark as Owned (for UI / Capabilities)
			entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.hasCustomHearts = true;
						String current = capability.unlockedHeartsList;
						if (current == null) current = "";
						if (!current.isEmpty()) current += ",";
						capability.unlockedHeartsList = current + "cupid"; // Use String ID 'cupid'
						capability.syncPlayerVariables(entity);
					});
		}

		// 3. Give Cupid Bow & Consume
		if (entity instanceof Player _player) {
			ItemStack bow = new ItemStack((ItemLike) CustomGoddessHeartsModItems.CUPID_BOW.get()).m_41777_();
			bow.m_41764_(1); // Ensure stack size 1
			ItemHandlerHelper.giveItemToPlayer(_player, bow);
			
			// Consume the input heart (1 item)
			if (!_player.m_150110_().f_35937_) {
				itemstack.m_41774_(1);
			}
		}
		
		// 4. Visuals
		if (world instanceof ServerLevel _level) {
			_level.m_8767_(ParticleTypes.f_123750_, x, y + 1.0, z, 10, 0.3, 0.3, 0.3, 0.1);

			for (int index = 0; index < 80; index += 4) {
				final int _delay = index;
				CustomGoddessHeartsMod.queueServerWork(_delay, () -> {
					if (entity.m_6084_() && world instanceof ServerLevel _currentLevel) {
						_currentLevel.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.7, entity.m_20189_(), 4, 0.4, 0.5, 0.4, 0.01);
					}
				});
			}
		}
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity,
				(entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_));
	}
}
