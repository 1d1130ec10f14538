/*
 * Adds a layer to the creeper renderer that draws the creeper model a second time with the stone
 * texture, but only for creepers whose id is in CursedAngelClient's stone set. The layer is
 * attached once, when renderers gather their layers. The id is checked on every render call, so
 * marking or dropping an id shows on the next frame.
 */
package net.mcreator.customgoddesshearts.peace;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "custom_goddess_hearts")
public class CursedAngelStoneLayer extends RenderLayer<Creeper, CreeperModel<Creeper>> {
	public CursedAngelStoneLayer(RenderLayerParent<Creeper, CreeperModel<Creeper>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Creeper creeper,
					   float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
					   float netHeadYaw, float headPitch) {
		// Creepers without a mark skip the extra pass entirely.
		if (!CursedAngelClient.isStone(creeper.m_19879_()))
			return;
		// Re-render the creeper's own model with the stone texture on top.
		m_117376_(m_117386_(), CursedAngelClient.getStoneCreeperTexture(), poseStack, buffer, packedLight, creeper,
				1.0F, 1.0F, 1.0F);
	}

	@SubscribeEvent
	public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
		// getRenderer returns a general type, so the pattern match attaches the layer only when
		// the creeper renderer really is a CreeperRenderer.
		if (event.getRenderer(EntityType.f_20558_) instanceof CreeperRenderer renderer) {
			renderer.m_115326_(new CursedAngelStoneLayer(renderer));
		}
	}
}
