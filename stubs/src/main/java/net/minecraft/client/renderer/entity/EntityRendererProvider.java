// Stand-in for the host class net.minecraft.client.renderer.entity.EntityRendererProvider (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	/** Stand-in: builds the renderer. */
	EntityRenderer<T> create(Context context);

	class Context {
		private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

		/** Stand-in: a layer definition the renderers may bake (filled by EntityRenderersEvent.RegisterLayerDefinitions). */
		public static void standInRegisterLayer(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
			LAYERS.put(location, definition);
		}

		/** bakeLayer */
		public ModelPart m_174023_(ModelLayerLocation location) {
			Supplier<LayerDefinition> definition = LAYERS.get(location);
			if (definition == null)
				throw new IllegalArgumentException("No model for layer " + location);
			return definition.get().bakeRoot();
		}
	}
}
