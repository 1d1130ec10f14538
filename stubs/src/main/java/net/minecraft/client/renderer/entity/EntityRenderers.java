// Stand-in for the host class net.minecraft.client.renderer.entity.EntityRenderers (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The renderer providers by entity type (the host's creeper and whatever EntityRenderersEvent.RegisterRenderers adds), each built once on first use. */
public class EntityRenderers {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
	private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

	static {
		standInRegister(EntityType.f_20558_, CreeperRenderer::new);
	}

	/** Stand-in: registers a provider. */
	public static <T extends Entity> void standInRegister(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
		RENDERERS.remove(type);
	}

	/** Stand-in: the renderer for the type, or null if none was registered. */
	public static EntityRenderer<?> standInRenderer(EntityType<?> type) {
		EntityRenderer<?> renderer = RENDERERS.get(type);
		if (renderer == null) {
			EntityRendererProvider<?> provider = PROVIDERS.get(type);
			if (provider == null)
				return null;
			renderer = provider.create(new EntityRendererProvider.Context());
			RENDERERS.put(type, renderer);
		}
		return renderer;
	}
}
