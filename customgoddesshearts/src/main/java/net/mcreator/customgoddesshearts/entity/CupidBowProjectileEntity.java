/*
 * Defines an arrow-based projectile that reports Items.f_42412_ both as the item it shows and as
 * its pickup item, building a new stack on each call.
 */
package net.mcreator.customgoddesshearts.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class CupidBowProjectileEntity extends AbstractArrow implements ItemSupplier {
	public CupidBowProjectileEntity(EntityType<? extends CupidBowProjectileEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public ItemStack m_7846_() {
		return new ItemStack(Items.f_42412_);
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(Items.f_42412_);
	}
}
