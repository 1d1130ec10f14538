package net.mcreator.customgoddesshearts.item;

import net.mcreator.customgoddesshearts.procedures.PeaceHeartHPProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class PeaceHeartItem extends Item {
	public PeaceHeartItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		if (!world.m_5776_()) {
			PeaceHeartHPProcedure.onRightClick(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		}
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	/**
	 * Enables right-click usage on blocks (ground) in addition to mid-air right-click.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Player entity = context.m_43723_();
		if (entity == null)
			return InteractionResult.PASS;
		Level world = context.m_43725_();
		if (!world.m_5776_()) {
			BlockPos pos = context.m_8083_();
			PeaceHeartHPProcedure.onRightClick(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity, context.m_43722_());
		}
		return InteractionResult.m_19078_(world.m_5776_());
	}
}
