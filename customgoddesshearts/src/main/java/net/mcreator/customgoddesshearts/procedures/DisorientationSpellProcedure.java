/*
 * Casts a targeting spell from the entity in the dependency map. It takes the first hit within
 * 20.0 in front of the caster, and an entity found along that same path replaces it. If the final
 * hit is a living entity, the spell spawns particles at it on a server level, gives it a 600-tick
 * effect and writes a 600 countdown under "DisorientationTicks". DisorientationTicksProcedure
 * reads and lowers that key every tick, and the key is the only state the two share.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class DisorientationSpellProcedure {
	
	public static void execute(Map<String, Object> dependencies) {
		// A missing key ends the cast silently. The casts below assume the values are an Entity
		// and a LevelAccessor.
		if (dependencies.get("entity") == null || dependencies.get("world") == null)
			return;

		Entity playerEntity = (Entity) dependencies.get("entity");
		LevelAccessor worldObject = (LevelAccessor) dependencies.get("world");

		HitResult castTrace = playerEntity.m_19907_(20.0D, 1.0F, false);
		// The search box is the caster's bounding box stretched along the path to the first hit's
		// location and grown by 1.0. The filter rejects the caster itself, so the spell cannot
		// land on its own user.
		EntityHitResult entityTrace = ProjectileUtil.m_37304_(playerEntity.m_9236_(), playerEntity, playerEntity.m_20299_(1.0F), castTrace.m_82450_(), playerEntity.m_20191_().m_82369_(castTrace.m_82450_().m_82546_(playerEntity.m_20299_(1.0F))).m_82400_(1.0D), e -> !e.m_5833_() && e.m_6087_() && e != playerEntity);
		if (entityTrace != null)
			castTrace = entityTrace;
		
		// A block hit or a miss ends the cast with no effect.
		if (castTrace.m_6662_() == HitResult.Type.ENTITY) {
			Entity hitObject = ((EntityHitResult)castTrace).m_82443_();
			
			if (hitObject instanceof LivingEntity target) {
				// Particles need a ServerLevel, but the effect and the countdown below are applied
				// either way.
				if (worldObject instanceof ServerLevel serverLevel) {
					serverLevel.m_8767_(ParticleTypes.f_123796_, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 35, 0.4D, 0.6D, 0.4D, 0.05D);
				}

				target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 600, 0, false, true));
				// The 600 matches the effect duration, so the motion scrambling lasts as long as
				// the effect. Recasting resets the countdown to 600 instead of adding to it.
				target.getPersistentData().m_128405_("DisorientationTicks", 600);
			}
		}
	}
}
