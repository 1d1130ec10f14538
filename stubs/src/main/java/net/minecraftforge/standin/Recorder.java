// Stand-in for the host: what the host would only show or play, recorded here for a run to read.
package net.minecraftforge.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Recorder {
	/** side is "server" or "client"; type is the particle type's registry path, e.g. "flame". */
	public record Particle(String side, String type, double x, double y, double z) {
	}

	public record Sound(String name, double x, double y, double z, float volume, float pitch) {
	}

	/** kind is "title", "subtitle", "actionbar", "times" or "chat"; text is the component's plain string. */
	public record Message(UUID player, String kind, String text) {
	}

	/** renderType is the render type's name, e.g. "lightning", "entity_translucent:custom_goddess_hearts:textures/..." */
	public record Vertex(String renderType, float x, float y, float z) {
	}

	/** color is the shader colour (r, g, b, a) in force when the blit was drawn. */
	public record Blit(String texture, int x, int y, int u, int v, int width, int height, float[] color) {
	}

	public static final List<Particle> PARTICLES = new ArrayList<>();
	public static final List<Sound> SOUNDS = new ArrayList<>();
	public static final List<Message> MESSAGES = new ArrayList<>();
	public static final List<Vertex> VERTICES = new ArrayList<>();
	public static final List<Blit> BLITS = new ArrayList<>();

	private Recorder() {
	}

	public static void clear() {
		PARTICLES.clear();
		SOUNDS.clear();
		MESSAGES.clear();
		VERTICES.clear();
		BLITS.clear();
	}
}
