// Stand-in for the host class net.minecraft.client.model.geom.ModelPart (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A baked part: real boxes and children; rendering writes each box face as four vertices. */
public final class ModelPart {
	private float x;
	private float y;
	private float z;
	private float xRot;
	private float yRot;
	private float zRot;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	/** getChild */
	public ModelPart m_171324_(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	/** render */
	public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Minecraft also skips a part whose visible flag is off; this stub has no such flag, so
		// every part with boxes or children is drawn.
		if (cubes.isEmpty() && children.isEmpty())
			return;
		poseStack.m_85836_();
		poseStack.m_85837_(x / 16.0F, y / 16.0F, z / 16.0F);
		if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F)
			poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
		PoseStack.Pose pose = poseStack.m_85850_();
		for (Cube cube : cubes)
			cube.render(pose.m_252922_(), pose.m_252943_(), consumer, packedLight, packedOverlay, red, green, blue, alpha);
		for (ModelPart child : children.values())
			child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
		poseStack.m_85849_();
	}

	/** Stand-in: places the part where its definition's pose says. */
	public void loadPose(PartPose pose) {
		x = pose.x;
		y = pose.y;
		z = pose.z;
		xRot = pose.xRot;
		yRot = pose.yRot;
		zRot = pose.zRot;
	}

	/** An axis-aligned box in model units, from (minX, minY, minZ) to (maxX, maxY, maxZ). */
	public static final class Cube {
		private static final int[][] FACES = {
				{0, 1, 5, 4}, {3, 7, 6, 2}, // down, up
				{0, 4, 7, 3}, {1, 2, 6, 5}, // west, east
				{0, 3, 2, 1}, {4, 5, 6, 7}}; // north, south
		private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {1, 0, 0}, {0, 0, -1}, {0, 0, 1}};
		private final float[][] corners;

		public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
			corners = new float[][] {
					{minX, minY, minZ}, {maxX, minY, minZ}, {maxX, maxY, minZ}, {minX, maxY, minZ},
					{minX, minY, maxZ}, {maxX, minY, maxZ}, {maxX, maxY, maxZ}, {minX, maxY, maxZ}};
		}

		void render(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			for (int f = 0; f < FACES.length; f++) {
				for (int i = 0; i < 4; i++) {
					float[] c = corners[FACES[f][i]];
					// Every face here gets texture coordinates 0 to 1 across the whole texture,
					// unlike Minecraft, which maps each face to its box's own region set by
					// texOffs.
					consumer.m_252986_(pose, c[0] / 16.0F, c[1] / 16.0F, c[2] / 16.0F).m_85950_(red, green, blue, alpha).m_7421_(i == 1 || i == 2 ? 1.0F : 0.0F, i >= 2 ? 1.0F : 0.0F)
							.m_86008_(packedOverlay).m_85969_(packedLight).m_252939_(normal, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]).m_5752_();
				}
			}
		}
	}
}
