/*
 * Defines a block-style entity model shaped as a beam: a child part "group" made of zero-thickness
 * planes and end frames, plus a long rotated box nested inside it. createBodyLayer builds the mesh
 * once, the constructor pulls "group" out of the baked root, and rendering draws that part and its
 * nested box with no animation.
 */
package net.mcreator.customgoddesshearts.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modellaser_beam_Converted<T extends Entity> extends EntityModel<T> {
	/**
	 * The mesh is registered and baked under this key, so any renderer building this model has to
	 * look it up with the same location.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("custom_goddess_hearts", "modellaser_beam_converted"), "main");
	/**
	 * Root of everything drawn; cube_r1 is its child, so moving or hiding this part also moves or
	 * hides cube_r1.
	 */
	public final ModelPart group;

	public Modellaser_beam_Converted(ModelPart root) {
		// The baked root must contain a child named exactly "group", matching the name used in
		// createBodyLayer, or construction fails.
		this.group = root.m_171324_("group");
	}

	/**
	 * Returns the mesh together with a 288 by 288 texture size, so the UV offsets set on each cube
	 * are read against that size.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Each cube is flat along one axis: the first two are side walls at x -4 and x 4, spanning
		// y 1 to 9 and z -24 to 24, and two more close top and bottom at y 1 and y 9, giving an 8
		// by 8 open tube 48 long; the small pieces form end frames at z -24 and z 24, and the
		// whole part is offset 16 down on y.
		PartDefinition group = partdefinition.m_171599_("group", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, 1.0F, -24.0F, 0.0F, 8.0F, 48.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 48).m_171488_(4.0F, 1.0F, -24.0F, 0.0F, 8.0F, 48.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(3.0F, 2.0F, -24.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.0F, 2.0F, -24.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 32).m_171488_(-4.0F, 1.0F, -24.0F, 8.0F, 0.0F, 48.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 32).m_171488_(-4.0F, 9.0F, -24.0F, 8.0F, 0.0F, 48.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.0F, 8.0F, -24.0F, 8.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.0F, 1.0F, -24.0F, 8.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(3.0F, 2.0F, 24.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.0F, 1.0F, 24.0F, 8.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.0F, 8.0F, 24.0F, 8.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.0F, 2.0F, 24.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 16.0F, 0.0F));

		// A 6 by 6 box running 134 units from its pivot along one side only (z -134 to 0), with
		// the pivot 8 below the group origin; the 1.5708 radian (90 degree) turn about Y points
		// that length along X rather than along the tube's Z.
		group.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -3.0F, -134.0F, 6.0F, 6.0F, 134.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 8.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 288, 288);
	}

	/**
	 * Left empty, so the pose stays the same whatever the entity is doing.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Draws only group, which brings cube_r1 with it as a nested child, using the light,
		// overlay and colour the caller passes in.
		group.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
