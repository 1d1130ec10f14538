// Stand-in for the host class net.minecraft.client.renderer.MultiBufferSource (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	/** getBuffer */
	VertexConsumer m_6299_(RenderType type);

	/** Hands out a recording buffer per render type; vertices are recorded as they end, so a batch end has nothing left to do. */
	class BufferSource implements MultiBufferSource {
		@Override
		public VertexConsumer m_6299_(RenderType type) {
			return new BufferBuilder(type.name());
		}

		/** endBatch */
		public void m_109912_(RenderType type) {
		}
	}
}
