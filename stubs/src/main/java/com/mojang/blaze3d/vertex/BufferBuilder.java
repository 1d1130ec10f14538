// Stand-in for the host class com.mojang.blaze3d.vertex.BufferBuilder (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package com.mojang.blaze3d.vertex;

import net.minecraftforge.standin.Recorder;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector4f;

/** Records each finished vertex as a Recorder.Vertex under the render type's name; nothing is drawn. */
public class BufferBuilder implements VertexConsumer {
	private final String renderType;
	private float x;
	private float y;
	private float z;

	public BufferBuilder(String renderType) {
		this.renderType = renderType;
	}

	@Override
	public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
		Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
		this.x = v.x();
		this.y = v.y();
		this.z = v.z();
		return this;
	}

	@Override
	public VertexConsumer m_6122_(int r, int g, int b, int a) {
		return this;
	}

	@Override
	public VertexConsumer m_85950_(float r, float g, float b, float a) {
		return this;
	}

	@Override
	public VertexConsumer m_7421_(float u, float v) {
		return this;
	}

	@Override
	public VertexConsumer m_86008_(int packedOverlay) {
		return this;
	}

	@Override
	public VertexConsumer m_85969_(int packedLight) {
		return this;
	}

	@Override
	public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
		return this;
	}

	@Override
	public void m_5752_() {
		Recorder.VERTICES.add(new Recorder.Vertex(renderType, x, y, z));
	}
}
