// Stand-in for the host class net.minecraft.client.renderer.RenderStateShard (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A named piece of render state; nothing is set up, the name is kept. */
public abstract class RenderStateShard {
	protected final String name;

	/** The shader state the mod's laser type names. */
	protected static final ShaderStateShard f_173068_ = new ShaderStateShard("rendertype_beacon_beam_shader");
	/** The transparency state the mod's laser type names. */
	protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency");
	/** The write mask state the mod's laser type names. */
	protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard("color_write");

	public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static class ShaderStateShard extends RenderStateShard {
		public ShaderStateShard(String name) {
			super(name, () -> {
			}, () -> {
			});
		}
	}

	public static class TransparencyStateShard extends RenderStateShard {
		public TransparencyStateShard(String name) {
			super(name, () -> {
			}, () -> {
			});
		}
	}

	public static class WriteMaskStateShard extends RenderStateShard {
		public WriteMaskStateShard(String name) {
			super(name, () -> {
			}, () -> {
			});
		}
	}

	public static class TextureStateShard extends RenderStateShard {
		public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
			super("texture:" + texture, () -> {
			}, () -> {
			});
		}
	}
}
