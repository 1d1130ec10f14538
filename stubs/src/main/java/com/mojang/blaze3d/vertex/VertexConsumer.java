// Stand-in for the host class com.mojang.blaze3d.vertex.VertexConsumer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** A vertex is begun by m_252986_, filled by the element calls and closed by m_5752_. */
public interface VertexConsumer {
	/** vertex: the position transformed by the matrix */
	VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

	/** color */
	VertexConsumer m_6122_(int r, int g, int b, int a);

	/** color */
	VertexConsumer m_85950_(float r, float g, float b, float a);

	/** uv */
	VertexConsumer m_7421_(float u, float v);

	/** overlayCoords */
	VertexConsumer m_86008_(int packedOverlay);

	/** uv2 (light) */
	VertexConsumer m_85969_(int packedLight);

	/** normal: the normal transformed by the matrix */
	VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z);

	/** endVertex */
	void m_5752_();
}
