/*
 * Handles casting the Cursed Angel heart item on the server. Every execute overload ends in start,
 * which writes the cast tick into the player's persistent NBT, consumes the item and registers a
 * stone zone in the shared ZONES list. The per-player tick handler reads that tick. Once
 * GIVE_DELAY has passed it grants max health and the unlock entry, and two ticks later it clears
 * the NBT keys. CursedAngelStoneProcedure also reads and prunes ZONES, and this class empties it
 * on the owner's death and on server stop.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.CursedAngelNetwork;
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
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Cursed Angel heart: right-click opens a stone zone around the player and, after a
 * short delay, grants the heart (+2 max health, up to the cap). Progress is kept in
 * the player's persistent NBT.
 */
@Mod.EventBusSubscriber
public class CursedAngelHeartRightclickedProcedure {

	/**
	 * Upper bound for the max-health attribute: casting is refused at or above it, and the grant
	 * clamps to it.
	 */
	private static final double MAX_HEALTH_CAP = 20.0; // max health the heart can raise to
	/**
	 * Counted in ticks from the cast tick stored under KEY_START; both keys are cleared at
	 * GIVE_DELAY + 2.
	 */
	public static final int GIVE_DELAY = 80; // 4 s delay before the heart is granted
	/**
	 * Added to the game time of the cast to give Zone.end, which is an absolute tick.
	 */
	public static final int ZONE_DURATION = 6000; // stone zone lasts 5 minutes
	public static final double ZONE_RADIUS = 5.0; // creepers within 5 blocks of the owner are petrified

	/**
	 * The presence of this key marks a cast in progress; its long value is the game time of the
	 * cast.
	 */
	private static final String KEY_START = "cursedangel_start";
	/**
	 * Keeps the grant to once per cast, because the elapsed condition holds on several ticks
	 * before cleanup.
	 */
	private static final String KEY_GIVEN = "cursedangel_heart_given";

	// active stone zones; removed on expiry, on the owner's death or on server stop
	public static final List<Zone> ZONES = new ArrayList<>();

	/**
	 * owner is the caster's UUID, radius is in blocks, and end is the absolute game tick at which
	 * the stone sweep drops the zone.
	 */
	public record Zone(UUID owner, double radius, long end) {
	}

	// ──────────────── START ANIMATION ────────────────

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// Every overload ignores the coordinates and routes through start; this one consumes the
		// stack it is given.
		start(world, entity, itemstack);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		start(world, entity, mainHand(entity));
	}

	public static void execute(LevelAccessor world, Entity entity) {
		start(world, entity, mainHand(entity));
	}

	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		start(entity.m_9236_(), entity, itemstack);
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		start(entity.m_9236_(), entity, mainHand(entity));
	}

	private static ItemStack mainHand(Entity entity) {
		// Without a stack argument the main-hand item is used instead; a non-living entity gets
		// the empty stack, so nothing is consumed.
		return entity instanceof LivingEntity le ? le.m_21205_() : ItemStack.f_41583_;
	}

	private static void start(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// Only a call with a non-null world and entity, outside the client side, continues, and
		// only for a ServerPlayer.
		if (entity == null || world == null || world.m_5776_())
			return;
		if (!(entity instanceof ServerPlayer player) || player.m_5833_())
			return;

		CompoundTag data = player.getPersistentData();
		if (data.m_128441_(KEY_START))
			return; // already in animation — one cast at a time
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		// A player without the attribute, or already at MAX_HEALTH_CAP, gets no cast, so the item
		// is kept.
		if (maxHealth == null || maxHealth.m_22115_() >= MAX_HEALTH_CAP)
			return;

		ServerLevel level = player.m_284548_();

		// Recording the tick first makes the tick handler start counting from this call.
		data.m_128356_(KEY_START, level.m_46467_());
		// KEY_GIVEN starts false so the grant fires once. Below, a stack is consumed only if its
		// registry id contains cursedangel once underscores are removed, so cursed_angel_heart
		// matches.
		data.m_128379_(KEY_GIVEN, false);

		// consume the heart item unless the player is in creative mode
		if (!player.m_150110_().f_35937_ && itemstack != null && !itemstack.m_41619_()
				&& String.valueOf(ForgeRegistries.ITEMS.getKey(itemstack.m_41720_())).replace("_", "")
						.contains("cursedangel"))
			itemstack.m_41774_(1);

		ZONES.removeIf(z -> z.owner().equals(player.m_20148_())); // one zone per caster
		// The zone end is absolute, e.g. a cast at tick 1000 gives end 7000. sendZone gets the
		// full duration, while players who start tracking later get only the remaining ticks.
		ZONES.add(new Zone(player.m_20148_(), ZONE_RADIUS, level.m_46467_() + ZONE_DURATION));
		CursedAngelNetwork.sendZone(player, ZONE_RADIUS, ZONE_DURATION);
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11894_,
				SoundSource.PLAYERS, 0.6F, 1.4F);
		HeartSounds.playStart(player);
	}

	// ──────────────── GRANT HEART (tick) ────────────────

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs once per player tick, only in the END phase and only on the server.
		if (event.phase != TickEvent.Phase.END || event.side.isClient())
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;
		CompoundTag data = player.getPersistentData();
		if (!data.m_128441_(KEY_START))
			return;

		// Worked timing: for a cast at 1000, elapsed is 80 at tick 1080, when the heart is
		// granted, and 82 at tick 1082, when both keys are removed.
		long elapsed = player.m_284548_().m_46467_() - data.m_128454_(KEY_START);

		// grant the heart once the delay has passed
		if (elapsed >= GIVE_DELAY && !data.m_128471_(KEY_GIVEN)) {
			// Set before the grant so the following ticks, which still fall inside the cleanup
			// window, skip it.
			data.m_128379_(KEY_GIVEN, true);
			giveCursedAngelHeart(player);
		}
		// settle & clean up
		if (elapsed >= GIVE_DELAY + 2) {
			// Removing KEY_START is what lets start accept a new cast from this player.
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		}
	}

	private static void giveCursedAngelHeart(ServerPlayer player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth != null) {
			// Raises the value by 2 but never past MAX_HEALTH_CAP, e.g. 19 goes to 20 rather than
			// 21.
			maxHealth.m_22100_(Math.min(maxHealth.m_22115_() + 2.0, MAX_HEALTH_CAP));
			player.m_5634_(2.0f);
		}

		// If the capability is absent this is skipped, leaving the unlock list untouched.
		// CursedAngelHeartUtil.hasHeart reads that list, and the stone zone and wall depend on it.
		player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
			cap.hasCustomHearts = true;
			String list = cap.unlockedHeartsList == null ? "" : cap.unlockedHeartsList;
			// Appends with a comma separator, e.g. angel becomes angel,cursedangel, which matches
			// the split in CursedAngelHeartUtil.hasHeart; a list that holds it already stays.
			if (!("," + list + ",").contains(",cursedangel,"))
				cap.unlockedHeartsList = list.isEmpty() ? "cursedangel" : list + ",cursedangel";
			cap.syncPlayerVariables(player);
		});

		ServerLevel level = player.m_284548_();
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 0.6F);
		// Title timing is sent first, in ticks: fade in 10, stay 60, fade out 20. The subtitle and
		// then the title text follow.
		player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
		player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_("Turn your enemies to stone!")));
		player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("Cursed Angel Heart!")));
	}

	// a dying caster loses their personal stone zone
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof ServerPlayer p) {
			ZONES.removeIf(z -> z.owner().equals(p.m_20148_()));
			CompoundTag data = p.getPersistentData();
			// Removing KEY_START here cancels a pending grant if the caster dies within the delay;
			// the item consumed in start is not given back.
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		}
	}

	// clear the zone list when the server stops
	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		ZONES.clear();
	}
}
