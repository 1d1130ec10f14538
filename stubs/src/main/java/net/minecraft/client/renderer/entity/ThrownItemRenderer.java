// Stand-in for the host class net.minecraft.client.renderer.entity.ThrownItemRenderer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

/** Draws the entity's item as one flat quad, under a type named "thrown_item:<item id>". */
public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
	public ThrownItemRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		ResourceLocation item = ForgeRegistries.ITEMS.getKey(entity.m_7846_().m_41720_());
		VertexConsumer consumer = buffer.m_6299_(RenderType.standInEntity("thrown_item", item));
		// One fixed quad replaces the item model, and it is not turned toward the camera as the
		// host's renderer turns it.
		Matrix4f pose = poseStack.m_85850_().m_252922_();
		float[][] corners = {{-0.25F, 0.0F}, {0.25F, 0.0F}, {0.25F, 0.5F}, {-0.25F, 0.5F}};
		for (float[] c : corners)
			consumer.m_252986_(pose, c[0], c[1], 0.0F).m_6122_(255, 255, 255, 255).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5752_();
	}

	@Override
	public ResourceLocation m_5478_(T entity) {
		return new ResourceLocation("minecraft", "textures/atlas/blocks.png");
	}
}
