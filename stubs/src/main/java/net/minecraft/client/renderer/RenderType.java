// Stand-in for the host class net.minecraft.client.renderer.RenderType (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

/** A named render type; vertices written to its buffer are recorded under its name. */
public class RenderType extends RenderStateShard {
	private static final RenderType LIGHTNING = new RenderType("lightning", DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, false, true, () -> {
	}, () -> {
	});
	private static final RenderType LINE_STRIP = new RenderType("line_strip", DefaultVertexFormat.f_85820_, VertexFormat.Mode.LINE_STRIP, 256, false, false, () -> {
	}, () -> {
	});

	public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		super(name, setupState, clearState);
	}

	/** The translucent position-colour type the mod draws beams and spheres with ("lightning"). */
	public static RenderType m_110502_() {
		return LIGHTNING;
	}

	/** The line strip type the mod draws its link lines with ("line_strip"). */
	public static RenderType m_173247_() {
		return LINE_STRIP;
	}

	/** create: a type of the given name built from a composite state; the name is kept as given. */
	public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
		return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {
		}, () -> {
		});
	}

	/** entityCutout: an entity model type over the texture, named "entity_cutout:<texture>". */
	public static RenderType m_110452_(ResourceLocation texture) {
		return standInEntity("entity_cutout", texture);
	}

	/** Stand-in: an entity model type over a texture, named "kind:texture". */
	public static RenderType standInEntity(String kind, ResourceLocation texture) {
		return new RenderType(kind + ":" + texture, DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, true, false, () -> {
		}, () -> {
		});
	}

	/** Stand-in: the name vertices are recorded under. */
	public String name() {
		return name;
	}

	public static final class CompositeState {
		private CompositeState() {
		}

		/** builder */
		public static CompositeStateBuilder m_110628_() {
			return new CompositeStateBuilder();
		}

		public static final class CompositeStateBuilder {
			private CompositeStateBuilder() {
			}

			/** setShaderState */
			public CompositeStateBuilder m_173292_(RenderStateShard.ShaderStateShard shader) {
				return this;
			}

			/** setTextureState */
			public CompositeStateBuilder m_173290_(RenderStateShard.TextureStateShard texture) {
				return this;
			}

			/** setTransparencyState */
			public CompositeStateBuilder m_110685_(RenderStateShard.TransparencyStateShard transparency) {
				return this;
			}

			/** setWriteMaskState */
			public CompositeStateBuilder m_110687_(RenderStateShard.WriteMaskStateShard writeMask) {
				return this;
			}

			/** createCompositeState */
			public CompositeState m_110691_(boolean outline) {
				return new CompositeState();
			}
		}
	}
}
