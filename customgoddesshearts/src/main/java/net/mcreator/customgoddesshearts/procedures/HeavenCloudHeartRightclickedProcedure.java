/*
 * Runs the Cloud heart awakening as a timed sequence keyed by two persistent-data entries. A
 * right-click reaches start(), which stores the current game time, consumes one heart item, tells
 * the client to show the wall, and plays sounds. The server tick handler measures the time since
 * that stamp. At WALL_DURATION it grants the heart once, raising max health, unlocking it in the
 * player capability and showing a title, then clears both keys two ticks later. Death clears the
 * keys too. A new start is refused while the start key exists.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.HeavenCloudNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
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

@Mod.EventBusSubscriber
public class HeavenCloudHeartRightclickedProcedure {
	/**
	 * start() refuses players whose base max health is already at this value, and the grant clamps
	 * to it.
	 */
	private static final double MAX_HEALTH_CAP = 20.0;
	/** Wall duration in ticks (4 seconds at 20 TPS). */
	public static final int WALL_DURATION = 80;
	/**
	 * Game time at which the wall began; its presence marks the player as mid-wall.
	 */
	private static final String KEY_START = "heavencloud_start";
	/**
	 * Set when the heart has been granted, so the tick handler cannot grant it twice in the
	 * two-tick clearing window.
	 */
	private static final String KEY_GIVEN = "heavencloud_heart_given";

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.side.isClient())
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;
		CompoundTag data = player.getPersistentData();
		if (!data.m_128441_(KEY_START))
			return;
		// Example: started at game time 1000, the heart is granted at 1080 and the keys are
		// removed at 1082.
		long elapsed = player.m_284548_().m_46467_() - data.m_128454_(KEY_START);
		// Grant the heart exactly once at the end of the wall.
		if (elapsed >= WALL_DURATION && !data.m_128471_(KEY_GIVEN)) {
			// The flag is set before the grant, so the ticks at 1081 and 1082 skip it.
			data.m_128379_(KEY_GIVEN, true);
			giveHeavenCloudHeart(player);
		}
		// Clear the state shortly after the wall ends.
		if (elapsed >= WALL_DURATION + 2) {
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		}
	}

	private static void giveHeavenCloudHeart(ServerPlayer player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth != null) {
			// Raises the base value by 2 up to the cap: 18 becomes 20, and 19 also becomes 20.
			maxHealth.m_22100_(Math.min(maxHealth.m_22115_() + 2, MAX_HEALTH_CAP));
			player.m_5634_(2.0F);
		}
		player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			vars.hasCustomHearts = true;
			// A missing list is treated as empty, so the first unlock is written without a leading
			// comma.
			String list = vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList;
			// Example: an empty list becomes "heavencloud"; "fire" becomes "fire,heavencloud"; a list
			// that holds it already stays.
			if (!("," + list + ",").contains(",heavencloud,"))
				vars.unlockedHeartsList = list.isEmpty() ? "heavencloud" : list + ",heavencloud";
			vars.syncPlayerVariables(player);
		});
		ServerLevel world = player.m_284548_();
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.5F);
		// Sets fade-in 10, stay 60 and fade-out 20 ticks; the subtitle is sent before the title so
		// it shows with it.
		player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
		player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_("Walking on Cloud 9!")));
		player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("Cloud Heart")));
	}

	/** Death mid-wall must not carry state into the next life. */
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			CompoundTag data = player.getPersistentData();
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		}
	}

	/**
	 * Every execute overload ends in start(); the forms without an item stack use the entity's
	 * main-hand stack.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		start(world, entity, itemstack);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		start(world, entity, mainHand(entity));
	}

	public static void execute(LevelAccessor world, Entity entity) {
		start(world, entity, mainHand(entity));
	}

	/**
	 * A null entity is ignored here because its level is read from it.
	 */
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity != null)
			start(entity.m_9236_(), entity, itemstack);
	}

	public static void execute(Entity entity) {
		if (entity != null)
			start(entity.m_9236_(), entity, mainHand(entity));
	}

	private static ItemStack mainHand(Entity entity) {
		// Non-living entities get the empty stack, which start() never shrinks.
		return entity instanceof LivingEntity living ? living.m_21205_() : ItemStack.f_41583_;
	}

	private static void start(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// Runs only on the server level.
		if (entity == null || world == null || world.m_5776_())
			return;
		if (!(entity instanceof ServerPlayer player) || player.m_5833_())
			return;
		CompoundTag data = player.getPersistentData();
		// Already mid-wall: ignore repeat right-clicks.
		if (data.m_128441_(KEY_START))
			return;
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		// Refused at or above the cap: no timestamp is written and the item is kept.
		if (maxHealth == null || maxHealth.m_22115_() >= MAX_HEALTH_CAP)
			return;
		// Writing the timestamp arms the tick handler, and the false flag resets any leftover
		// grant mark.
		data.m_128356_(KEY_START, player.m_284548_().m_46467_());
		data.m_128379_(KEY_GIVEN, false);
		// Consume the heart item immediately (skip in creative).
		if (!player.m_150110_().f_35937_ && itemstack != null && !itemstack.m_41619_()) {
			// Shrinks the stack only if its registry id, with underscores removed, contains
			// "heavencloud". For example, an id ending "heaven_cloud_heart" matches, while other
			// held items are left alone.
			if (String.valueOf(ForgeRegistries.ITEMS.getKey(itemstack.m_41720_())).replace("_", "").contains("heavencloud"))
				itemstack.m_41774_(1);
		}
		// Tell the client to show the wall for the whole wall duration.
		HeavenCloudNetwork.sendWall(player, WALL_DURATION);
		ServerLevel level = player.m_284548_();
		// Pitch 0.8 lowers this sound under the two layered sounds that follow.
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12642_, SoundSource.PLAYERS, 1.0F, 0.8F);
		// Extra start sounds, layered over the one above.
		HeartSounds.playStart(player);
	}
}
