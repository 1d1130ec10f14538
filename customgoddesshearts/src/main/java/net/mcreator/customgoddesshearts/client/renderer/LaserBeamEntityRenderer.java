/*
 * Gives LaserBeamEntityEntity the laser model renderer by binding LaserBeammRenderer's type
 * parameter to it.
 */
package net.mcreator.customgoddesshearts.client.renderer;

import net.mcreator.customgoddesshearts.entity.LaserBeamEntityEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class LaserBeamEntityRenderer extends LaserBeammRenderer<LaserBeamEntityEntity> {
	public LaserBeamEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
	}
}
