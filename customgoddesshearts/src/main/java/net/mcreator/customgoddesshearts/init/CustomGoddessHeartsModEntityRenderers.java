/*
 * On the client only, tells the game which renderer draws each of the mod's three entity types
 * when the renderer registration event fires on the mod bus.
 */
package net.mcreator.customgoddesshearts.init;

import net.mcreator.customgoddesshearts.client.renderer.LaserBeamEntityRenderer;
import net.mcreator.customgoddesshearts.client.renderer.LaserBeammRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CustomGoddessHeartsModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Calling get() here depends on the entity types being registered already, which holds by
		// the time this event is posted.
		event.registerEntityRenderer(CustomGoddessHeartsModEntities.LASER_BEAMM.get(), LaserBeammRenderer::new);
		event.registerEntityRenderer(CustomGoddessHeartsModEntities.LASER_BEAM_ENTITY.get(), LaserBeamEntityRenderer::new);
		// Draws the projectile as its item sprite, so it needs no model or layer of its own.
		event.registerEntityRenderer(CustomGoddessHeartsModEntities.CUPID_BOW_PROJECTILE.get(), ThrownItemRenderer::new);
	}
}
