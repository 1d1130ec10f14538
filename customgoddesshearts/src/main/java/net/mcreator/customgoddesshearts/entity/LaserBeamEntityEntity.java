/*
 * Defines a bare arrow-based entity whose pickup item is the empty stack; all other behavior comes
 * from AbstractArrow.
 */
package net.mcreator.customgoddesshearts.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LaserBeamEntityEntity extends AbstractArrow {
	public LaserBeamEntityEntity(EntityType<? extends LaserBeamEntityEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected ItemStack m_7941_() {
		return ItemStack.f_41583_;
	}
}
