// Stand-in for the host class net.minecraft.world.item.BowItem (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;

/** A bow: held in use while drawn; letting go shoots an arrow from the player's arrows. */
public class BowItem extends Item {
	public BowItem(Item.Properties properties) {
		super(properties.m_41487_(1));
	}

	/** use: starts drawing when the player has an arrow (or is creative) */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (!player.m_150110_().f_35937_ && findArrow(player).m_41619_()) return InteractionResultHolder.m_19100_(stack);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}

	/**
	 * releaseUsing: posts ArrowLooseEvent with the ticks drawn; unless it is cancelled, and with
	 * enough draw, shoots an Arrow along the player's look and uses up one arrow.
	 */
	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player)) return;
		boolean creative = player.m_150110_().f_35937_;
		ItemStack ammo = findArrow(player);
		ArrowLooseEvent event = new ArrowLooseEvent(player, stack, level, m_8105_(stack) - timeLeft, creative || !ammo.m_41619_());
		if (MinecraftForge.EVENT_BUS.post(event)) return;
		int charge = event.getCharge();
		if (charge < 0 || (!creative && ammo.m_41619_())) return;
		float power = powerForTime(charge);
		if (power < 0.1F) return;
		if (!level.m_5776_()) {
			Arrow arrow = new Arrow(level, player);
			arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
			if (power == 1.0F) arrow.m_36762_(true);
			arrow.f_36705_ = creative ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
			level.m_7967_(arrow);
		}
		SoundEvent sound = BuiltInRegistries.SOUND_EVENT.m_7745_(new ResourceLocation("entity.arrow.shoot"));
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F / 1.4F + power * 0.5F);
		if (!creative) ammo.m_41774_(1);
	}

	/** How strongly a draw of this many ticks shoots, 0 to 1. */
	public static float powerForTime(int charge) {
		float f = charge / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}

	private static ItemStack findArrow(Player player) {
		if (player.m_21206_().m_41720_() == Items.f_42412_) return player.m_21206_();
		if (player.m_21205_().m_41720_() == Items.f_42412_) return player.m_21205_();
		for (ItemStack stack : player.m_150109_().f_35974_)
			if (stack.m_41720_() == Items.f_42412_) return stack;
		return ItemStack.f_41583_;
	}
}
