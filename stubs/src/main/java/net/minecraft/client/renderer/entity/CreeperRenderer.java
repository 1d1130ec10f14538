// Stand-in for the host class net.minecraft.client.renderer.entity.CreeperRenderer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;

public class CreeperRenderer extends LivingEntityRenderer<Creeper, CreeperModel<Creeper>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/creeper/creeper.png");

	public CreeperRenderer(EntityRendererProvider.Context context) {
		// No charged-creeper power layer is added, unlike the host's renderer.
		super(context, new CreeperModel<>(CreeperModel.createBodyLayer().bakeRoot()), 0.5F);
	}

	@Override
	public ResourceLocation m_5478_(Creeper entity) {
		return TEXTURE;
	}
}
