package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class SunFlareHeartRightClickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity) {
			double cap = _entity.m_21133_(Attributes.f_22276_);
			if (cap >= 20)
				return;
			_entity.m_21051_(Attributes.f_22276_).m_22100_(cap + 2);
			_entity.m_5634_(2.0F);
			entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(playerVariables -> {
				playerVariables.hasCustomHearts = true;
				String currentList = playerVariables.unlockedHeartsList == null ? "" : playerVariables.unlockedHeartsList;
				if (currentList.isEmpty()) {
					currentList = "sun_flare";
				} else {
					currentList += ",sun_flare";
				}
				playerVariables.unlockedHeartsList = currentList;
				playerVariables.syncPlayerVariables(entity);
			});
		}
		if (world instanceof ServerLevel _level) {
			_level.m_8767_(ParticleTypes.f_123750_, x, y + 1, z, 10, 0.3, 0.3, 0.3, 0.1);
			for (int i = 0; i < 80; i += 4) {
				int delay = i;
				CustomGoddessHeartsMod.queueServerWork(delay, () -> {
					if (entity.m_6084_() && world instanceof ServerLevel _currentLevel)
						_currentLevel.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.7, entity.m_20189_(), 4, 0.4, 0.5, 0.4, 0.01);
				});
			}
		}
	}

	public static void execute(Entity entity) {
		if (entity != null)
			execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_);
	}
}
