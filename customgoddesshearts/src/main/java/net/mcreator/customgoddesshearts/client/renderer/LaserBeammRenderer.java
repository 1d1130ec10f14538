/*
 * Renders an arrow-based entity with the laser beam model and one fixed texture. The model is
 * turned by the entity's yaw and then its pitch before it is drawn. After that, the base renderer
 * runs for the same entity.
 */
package net.mcreator.customgoddesshearts.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.customgoddesshearts.client.model.Modellaser_beam_Converted;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.AbstractArrow;

/** Draws either laser beam entity with the laser model; LaserBeamEntityRenderer is this renderer for the other type. */
public class LaserBeammRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
	private static final ResourceLocation texture = new ResourceLocation("custom_goddess_hearts", "textures/entities/laser_beam.png");
	/**
	 * Built once per renderer instance from the baked layer at the model's LAYER_LOCATION.
	 */
	private final Modellaser_beam_Converted<T> model;

	public LaserBeammRenderer(EntityRendererProvider.Context context) {
		super(context);
		model = new Modellaser_beam_Converted<>(context.m_174023_(Modellaser_beam_Converted.LAYER_LOCATION));
	}

	@Override
	public void m_7392_(T entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		// The render type is chosen from the texture that m_5478_ returns, which is the same for
		// every entity.
		VertexConsumer vb = bufferIn.m_6299_(RenderType.m_110452_(this.m_5478_(entityIn)));
		// This push and the pop after drawing keep both rotations local to the model, so they do
		// not carry into the base call or into other entities.
		poseStack.m_85836_();
		// The model lies along z, turned to the entity's facing
		poseStack.m_252781_(Axis.f_252436_.m_252977_(-entityIn.m_146908_()));
		// The pitch turn is applied after the yaw turn, so it works about the axes the yaw has
		// already turned.
		poseStack.m_252781_(Axis.f_252529_.m_252977_(entityIn.m_146909_()));
		// Full white color and alpha with the default overlay leave the texture's own colors
		// unchanged.
		model.m_7695_(poseStack, vb, packedLightIn, OverlayTexture.f_118083_, 1, 1, 1, 1);
		poseStack.m_85849_();
		super.m_7392_(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation m_5478_(T entity) {
		return texture;
	}
}
