/*
 * Runs a two-stage heart upgrade kept in the player's persistent data. start consumes the item,
 * records the game time under KEY_START and sends the side effect. onPlayerTick then waits
 * SIDE_DURATION ticks, grants the heart once (guarded by KEY_GIVEN) and clears both keys two ticks
 * later. Death clears the keys, dropping any pending grant; the execute overloads only route
 * different callers into start.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.GeminiNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Gemini Heart — right-click with the heart item to use it. The item is
 * consumed and the side effect is shown; {@value #SIDE_DURATION} ticks later
 * the player gains 2 max health (up to 20), the heart is unlocked, the spiral
 * effect starts and the "Gemini Heart" title is shown.
 */
@Mod.EventBusSubscriber
public class GeminiHeartRightclickedProcedure {
	/**
	 * start refuses once max health reaches this, and the grant clamps to it: 18 becomes 20, 19
	 * also becomes 20.
	 */
	private static final double MAX_HEALTH_CAP = 20.0;
	public static final int SIDE_DURATION = 80;
	public static final int SPIRAL_DURATION = 1200;
	/**
	 * Holds the game time of the use; while present it blocks another start.
	 */
	private static final String KEY_START = "gemini_start";
	/**
	 * Stops a second grant during the two ticks KEY_START lingers after the grant.
	 */
	private static final String KEY_GIVEN = "gemini_heart_given";

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
			ItemStack itemstack) {
		start(world, entity, itemstack);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		start(world, entity, mainHand(entity));
	}

	public static void execute(LevelAccessor world, Entity entity) {
		start(world, entity, mainHand(entity));
	}

	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity != null) start(entity.m_9236_(), entity, itemstack);
	}

	public static void execute(Entity entity) {
		if (entity != null) start(entity.m_9236_(), entity, mainHand(entity));
	}

	/**
	 * A non-living entity yields the empty stack, which start then leaves unconsumed.
	 */
	private static ItemStack mainHand(Entity entity) {
		return entity instanceof LivingEntity living ? living.m_21205_() : ItemStack.f_41583_;
	}

	/**
	 * Runs only server-side, for non-spectating ServerPlayers with no use pending and max health
	 * below the cap.
	 */
	private static void start(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null || world == null || world.m_5776_()) return;
		if (!(entity instanceof ServerPlayer player) || player.m_5833_()) return;
		CompoundTag data = player.getPersistentData();
		if (data.m_128441_(KEY_START)) return;

		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth == null || maxHealth.m_22115_() >= MAX_HEALTH_CAP) return;

		data.m_128356_(KEY_START, player.m_284548_().m_46467_());
		data.m_128379_(KEY_GIVEN, false);
		// Shrinks the stack by one only when the checked ability flag is off and the item's
		// registry name contains gemini with underscores removed, so an unrelated stack passed in
		// is left alone.
		if (!player.m_150110_().f_35937_ && itemstack != null && !itemstack.m_41619_()
				&& String.valueOf(ForgeRegistries.ITEMS.getKey(itemstack.m_41720_())).replace("_", "")
				.contains("gemini"))
			itemstack.m_41774_(1);

		// Effects start now; the grant itself waits for onPlayerTick.
		GeminiNetwork.sendSide(player, SIDE_DURATION);
		player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12404_, SoundSource.PLAYERS, 1.0f, 1.0f);
		HeartSounds.playStart(player);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
		if (!(event.player instanceof ServerPlayer player)) return;
		CompoundTag data = player.getPersistentData();
		if (!data.m_128441_(KEY_START)) return;
		// Ticks since start: with start at tick 500 the grant fires at 580 and the keys clear at
		// 582.
		long age = player.m_284548_().m_46467_() - data.m_128454_(KEY_START);

		if (age >= SIDE_DURATION && !data.m_128471_(KEY_GIVEN)) {
			data.m_128379_(KEY_GIVEN, true);
			giveGeminiHeart(player);
		}
		// Clearing both keys here is what lets a later use start again.
		if (age >= SIDE_DURATION + 2) {
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		}
	}

	/**
	 * Raises max health by 2 clamped to the cap, heals 2, then appends gemini to the
	 * comma-separated unlock list (which GeminiCloneProcedure.hasGeminiHeart reads) unless it
	 * holds gemini already, and syncs it.
	 */
	private static void giveGeminiHeart(ServerPlayer player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth != null) {
			maxHealth.m_22100_(Math.min(maxHealth.m_22115_() + 2.0, MAX_HEALTH_CAP));
			player.m_5634_(2.0f);
		}
		player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(
				capability -> {
					capability.hasCustomHearts = true;
					String current = capability.unlockedHeartsList == null ? "" : capability.unlockedHeartsList;
					if (!("," + current + ",").contains(",gemini,"))
						capability.unlockedHeartsList = current.isEmpty() ? "gemini" : (current + ",gemini");
					capability.syncPlayerVariables(player);
				});
		GeminiNetwork.sendSpiral(player, SPIRAL_DURATION);

		player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0f, 1.4f);
		// Timing is sent before the texts: 10 ticks fade in, 60 stay, 20 fade out.
		player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
		player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_("So nice, have it twice!")));
		player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("Gemini Heart")));
	}

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		// A death during the wait clears both keys, so no grant happens for that use.
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		CompoundTag data = player.getPersistentData();
		data.m_128473_(KEY_START);
		data.m_128473_(KEY_GIVEN);
	}
}
