/*
 * Sends both kinds of use, in the air and on a block, to GeminiHeartRightclickedProcedure with the
 * level, a position, the player and the stack. The superclass handling always runs before the
 * procedure. The air path reports the superclass result, and the block path always reports
 * SUCCESS.
 */
package net.mcreator.customgoddesshearts.item;

import net.mcreator.customgoddesshearts.procedures.GeminiHeartRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class GeminiHeartItem extends Item {
	public GeminiHeartItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The procedure receives the player's coordinates and the stack in the hand used, so its
		// position is where the player stands.
		GeminiHeartRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, entity.m_21120_(hand));
		return ar;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		// Here the position is taken from context.m_8083_() instead of the player, so the
		// procedure sees the block-use coordinates.
		GeminiHeartRightclickedProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(), context.m_43723_(), context.m_43722_());
		return InteractionResult.SUCCESS;
	}
}
