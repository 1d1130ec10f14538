/*
 * Runs SunFlareHeartRightClickedProcedure with the using player, both when the item is used in the
 * air and when it is used on a block. The superclass handling runs first in each path. Only the
 * block path checks the player for null before calling the procedure.
 */
package net.mcreator.customgoddesshearts.item;

import net.mcreator.customgoddesshearts.procedures.SunFlareHeartRightClickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SunFlareHeartItem extends Item {
	public SunFlareHeartItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		SunFlareHeartRightClickedProcedure.execute(entity);
		return ar;
	}

	/**
	 * Enables right-click usage on blocks (ground) in addition to mid-air right-click.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		// When the context's player is null the procedure is skipped, yet SUCCESS is still
		// returned.
		Player entity = context.m_43723_();
		if (entity != null) {
			SunFlareHeartRightClickedProcedure.execute(entity);
		}
		return InteractionResult.SUCCESS;
	}
}
