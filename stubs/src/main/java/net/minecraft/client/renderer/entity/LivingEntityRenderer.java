// Stand-in for the host class net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

/** Draws the model with the renderer's texture, then every added layer. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M model;
	protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
	}

	/** addLayer */
	public final boolean m_115326_(RenderLayer<T, M> layer) {
		return layers.add(layer);
	}

	@Override
	public M m_7200_() {
		return model;
	}

	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Posts no RenderLivingEvent, unlike Forge's renderer.
		poseStack.m_85836_();
		// Model space has y down and its feet 24 units (1.5 blocks) below its origin.
		poseStack.m_85850_().m_252922_().scale(-1.0F, -1.0F, 1.0F);
		poseStack.m_85850_().m_252943_().scale(-1.0F, -1.0F, 1.0F);
		poseStack.m_85837_(0.0, -1.501, 0.0);
		// Limbs and head get zero angles and the body is not turned by its yaw, unlike the host,
		// which takes both from the entity.
		model.m_6973_(entity, 0.0F, 0.0F, partialTick, 0.0F, 0.0F);
		VertexConsumer consumer = buffer.m_6299_(RenderType.standInEntity("entity_cutout_no_cull", m_5478_(entity)));
		model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		for (RenderLayer<T, M> layer : layers)
			layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTick, partialTick, 0.0F, 0.0F);
		poseStack.m_85849_();
	}
}
