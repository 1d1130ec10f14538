// Stand-in for the host class net.minecraft.client.model.geom.builders.LayerDefinition (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
	private final MeshDefinition mesh;

	private LayerDefinition(MeshDefinition mesh) {
		this.mesh = mesh;
	}

	/** create: the texture size is not kept */
	public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
		return new LayerDefinition(mesh);
	}

	/** Stand-in: bakes the mesh's root part with all its children. */
	public ModelPart bakeRoot() {
		return mesh.m_171576_().bake();
	}
}
