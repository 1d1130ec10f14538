/*
 * Runs on every living-entity tick and uses the "DisorientationTicks" countdown set by
 * DisorientationSpellProcedure. While the count is positive it decrements it, reverses the
 * entity's horizontal motion and wobbles its facing angle. At zero it removes the key.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DisorientationTicksProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Map.of rejects null values, so the null check in execute only matters for other callers.
		execute(Map.of("entity", event.getEntity()));
	}
	
	public static void execute(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) return;
		Entity targetEntity = (Entity) dependencies.get("entity");

		// Skontrolujeme, či entita nesie značku dezorientácie
		if (targetEntity.getPersistentData().m_128441_("DisorientationTicks")) {
			int currentTicks = targetEntity.getPersistentData().m_128451_("DisorientationTicks");

			if (currentTicks > 0) {
				// The count is lowered before the effect runs, so a start of 600 gives 600
				// scrambled ticks plus one more tick that removes the key.
				targetEntity.getPersistentData().m_128405_("DisorientationTicks", currentTicks - 1);

				// Otočíme vektor pohybu ovplyvňovanej postavy
				Vec3 motion = targetEntity.m_20184_();
				// The first and third components are negated and scaled by 1.1, and the middle one
				// is kept. For example, (0.2, m, -0.1) becomes (-0.22, m, 0.11).
				targetEntity.m_20256_(new Vec3(motion.f_82479_ * -1.1, motion.f_82480_, motion.f_82481_ * -1.1));

				// Vizuálny efekt zmätenosti kamery
				targetEntity.m_146922_(targetEntity.m_146908_() + (float) (Math.sin(currentTicks * 0.15) * 2.5));
			} else {
				targetEntity.getPersistentData().m_128473_("DisorientationTicks");
			}
		}
	}
}
