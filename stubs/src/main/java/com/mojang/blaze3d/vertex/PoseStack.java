// Stand-in for the host class com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A real matrix stack: each entry holds a position matrix and a normal matrix. */
public class PoseStack {
	private final Deque<Pose> stack = new ArrayDeque<>();

	public PoseStack() {
		stack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
	}

	/** push */
	public void m_85836_() {
		Pose top = stack.getLast();
		stack.addLast(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
	}

	/** pop */
	public void m_85849_() {
		stack.removeLast();
	}

	/** last */
	public Pose m_85850_() {
		return stack.getLast();
	}

	/** translate */
	public void m_85837_(double x, double y, double z) {
		stack.getLast().pose.translate((float) x, (float) y, (float) z);
	}

	/** mulPose */
	public void m_252781_(Quaternionf rotation) {
		Pose top = stack.getLast();
		top.pose.rotate(rotation);
		top.normal.rotate(rotation);
	}

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		/** pose */
		public Matrix4f m_252922_() {
			return pose;
		}

		/** normal */
		public Matrix3f m_252943_() {
			return normal;
		}
	}
}
