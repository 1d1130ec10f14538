// Stand-in for the host class net.minecraft.client.renderer.entity.layers.RenderLayer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
	private final RenderLayerParent<T, M> renderer;

	public RenderLayer(RenderLayerParent<T, M> renderer) {
		this.renderer = renderer;
	}

	/** getParentModel */
	public M m_117386_() {
		return renderer.m_7200_();
	}

	/** render */
	public abstract void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);

	/** renderColoredCutoutModel: the model again, with the texture, under an "entity_cutout_no_cull" type. */
	protected static <T extends LivingEntity> void m_117376_(EntityModel<T> model, ResourceLocation texture, PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float red, float green, float blue) {
		VertexConsumer consumer = buffer.m_6299_(RenderType.standInEntity("entity_cutout_no_cull", texture));
		// The overlay is fixed at no flash, unlike the host, which takes it from the entity and
		// tints a hurt or dying one red.
		model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, red, green, blue, 1.0F);
	}
}
