/*
 * Registers the laser beam model's layer definition on the client so the mesh can be baked before
 * any renderer needs it.
 */
package net.mcreator.customgoddesshearts.init;

import net.mcreator.customgoddesshearts.client.model.Modellaser_beam_Converted;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CustomGoddessHeartsModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Passed as a method reference, so the mesh is built when layers are loaded rather than at
		// class load.
		event.registerLayerDefinition(Modellaser_beam_Converted.LAYER_LOCATION, Modellaser_beam_Converted::createBodyLayer);
	}
}
