/*
 * Defines an item, limited by its properties to one per stack, that delegates both kinds of right
 * click to PeaceHeartHPProcedure.onRightClick. Using it in the air passes the player's own
 * position, and using it on a block passes the clicked block's coordinates. It also appends one
 * translated description line to its tooltip.
 */
package net.mcreator.customgoddesshearts.item;

import java.util.List;

import net.mcreator.customgoddesshearts.procedures.PeaceHeartHPProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class PeaceHeartItem extends Item {
	public PeaceHeartItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		// The text comes from the language file under this key, so editing the key here needs a
		// matching lang entry.
		list.add(Component.m_237115_("item.custom_goddess_hearts.peace_heart.description_0"));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The procedure runs on both the client and the server sides, because no side check is
		// made before the call.
		PeaceHeartHPProcedure.onRightClick(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		// The result is built from the same stack with world.m_5776_() as its flag, so the two
		// sides can report different outcomes.
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		// The parent result is ignored, and this method always returns SUCCESS whether or not a
		// player was present.
		super.m_6225_(context);
		Player entity = context.m_43723_();
		// m_43723_ can be null when no player is behind the use, and then the procedure is
		// skipped.
		if (entity != null)
			PeaceHeartHPProcedure.onRightClick(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(), entity,
					context.m_43722_());
		return InteractionResult.SUCCESS;
	}
}
