/*
 * Runs a timed ritual whose state lives in the player's persistent NBT. start() accepts a
 * server-side player under the health cap with no ritual already running, records the start tick,
 * consumes exactly one cupid_heart item and plays a sound. onPlayerTick computes elapsed ticks and
 * grants the reward once at GIVE_DELAY_TICKS. Until CLEANUP_DELAY_TICKS it emits particles on even
 * elapsed values, then it removes both keys. A new ritual cannot start until that removal, or
 * until death clears the keys.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Cupid Heart right-click ritual.
 *
 * RIGHT-CLICK (START):
 *   - starts the ritual, consumes the heart item if not creative
 *   - plays a sound immediately
 *
 * EVERY OTHER TICK DURING RITUAL:
 *   - spawns heart particles around the player
 *
 * AT TICK 60:
 *   - adds +2 permanent max health (capped at 20), marks "cupid" as custom heart,
 *     gives the Cupid Bow, shows "Bringing players together!" subtitle
 *
 * AT TICK 100:
 *   - cleans up the ritual tags
 */
@Mod.EventBusSubscriber
public class CupidheartRightClickedProcedure {

	/**
	 * An exact id decides whether the used stack is consumed; unlike the angel armor ritual, there
	 * is no loose substring matching.
	 */
	private static final ResourceLocation CUPID_HEART_ITEM_ID =
			new ResourceLocation("custom_goddess_hearts:cupid_heart");

	/**
	 * Looked up only when the reward is given; if the registry has no such entry, no bow is handed
	 * out.
	 */
	private static final ResourceLocation CUPID_BOW_ITEM_ID =
			new ResourceLocation("custom_goddess_hearts:cupid_bow");

	/**
	 * Shared by the start gate and the reward clamp.
	 */
	private static final double MAX_HEALTH_CAP      = 20;
	/**
	 * The reward comes at 60 ticks and cleanup at 100, so particles keep appearing for 40 ticks
	 * after the reward.
	 */
	private static final int    GIVE_DELAY_TICKS    = 60;
	private static final int    CLEANUP_DELAY_TICKS = 100;

	/**
	 * These keys differ from the angel armor ritual's keys, so each ritual's state is tracked
	 * separately on the same player.
	 */
	private static final String KEY_START = "cupid_start";
	private static final String KEY_GIVEN = "cupid_heart_given";

	// =========================================================
	//  EXECUTE OVERLOADS
	// =========================================================

	public static void execute(LevelAccessor world, double x, double y, double z,
			Entity entity, ItemStack itemstack) {
		// The coordinates are ignored; every overload ends in start().
		start(world, entity, itemstack);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Falls back to the main-hand stack when no stack is supplied.
		start(world, entity, mainHand(entity));
	}

	public static void execute(LevelAccessor world, Entity entity) {
		start(world, entity, mainHand(entity));
	}

	public static void execute(Entity entity, ItemStack itemstack) {
		// Checks for null before m_9236_() is called on the entity.
		if (entity != null) start(entity.m_9236_(), entity, itemstack);
	}

	public static void execute(Entity entity) {
		if (entity != null) start(entity.m_9236_(), entity, mainHand(entity));
	}

	// =========================================================
	//  PRIVATE HELPERS
	// =========================================================

	private static ItemStack mainHand(Entity entity) {
		// Non-living entities get ItemStack.f_41583_, never null.
		return (entity instanceof LivingEntity le) ? le.m_21205_() : ItemStack.f_41583_;
	}

	// =========================================================
	//  START RITUAL (RIGHT-CLICK)
	// =========================================================

	private static void start(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// Null inputs, or a world for which m_5776_() is true, stop here before any state changes.
		if (entity == null || world == null || world.m_5776_()) return;
		if (!(entity instanceof ServerPlayer player) || player.m_5833_()) return;

		CompoundTag data = player.getPersistentData();
		// Blocks overlapping rituals: clicks during the 100-tick window do nothing and consume
		// nothing.
		if (data.m_128441_(KEY_START)) return;

		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		// At or above 20 max health the ritual never starts and the item is kept.
		if (maxHealth == null || maxHealth.m_22115_() >= MAX_HEALTH_CAP) return;

		// onPlayerTick subtracts this start tick to get elapsed; setting KEY_GIVEN to false arms
		// the one-time reward.
		data.m_128356_(KEY_START, player.m_284548_().m_46467_());
		data.m_128379_(KEY_GIVEN, false);

		if (!player.m_150110_().f_35937_ && itemstack != null && !itemstack.m_41619_()) {
			// Compares registry keys for equality, so any other item is left alone; players with
			// m_150110_().f_35937_ set keep the item.
			if (CUPID_HEART_ITEM_ID.equals(ForgeRegistries.ITEMS.getKey(itemstack.m_41720_()))) {
				itemstack.m_41774_(1);
			}
		}

		// The start sound plays at the player's position with pitch 1.2.
		player.m_284548_().m_6263_(null,
				player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12275_,
				SoundSource.PLAYERS, 1.0f, 1.2f);
	}

	// =========================================================
	//  TICK HANDLER (SERVER-SIDE ONLY)
	// =========================================================

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Handles only the END phase on the server side, once per player tick.
		if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
		if (!(event.player instanceof ServerPlayer player)) return;

		CompoundTag data = player.getPersistentData();
		if (!data.m_128441_(KEY_START)) return;

		ServerLevel level   = player.m_284548_();
		// Example: a start at 500 and a current value of 560 give elapsed 60 and trigger the
		// reward; at 600 cleanup runs.
		long        elapsed = level.m_46467_() - data.m_128454_(KEY_START);

		// ── GIVE THE HEART AT GIVE_DELAY_TICKS ──
		if (elapsed >= GIVE_DELAY_TICKS && !data.m_128471_(KEY_GIVEN)) {
			// The flag is set before granting, so later ticks skip this branch.
			data.m_128379_(KEY_GIVEN, true);
			giveCupidHeart(player);
		}

		// ── CLEANUP ──
		if (elapsed >= CLEANUP_DELAY_TICKS) {
			// Cleanup takes the place of the particle branch, so no particles appear once elapsed
			// reaches 100.
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		} else if (elapsed % 2 == 0) {
			// Ambient ritual particles every other tick
			level.m_8767_(ParticleTypes.f_123783_,
					player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
					14, 0.7d, 1.0d, 0.7d, 0.02d);
		}
	}

	// =========================================================
	//  GIVE THE HEART
	// =========================================================

	private static void giveCupidHeart(ServerPlayer player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth != null) {
			// Adds 2 and clamps to 20: 17 becomes 19 and 19 becomes 20; m_5634_(2.0f) runs
			// regardless of the clamp.
			maxHealth.m_22100_(Math.min(maxHealth.m_22115_() + 2.0, MAX_HEALTH_CAP));
			player.m_5634_(2.0f);
		}

		player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(cap -> {
					cap.hasCustomHearts = true;
					// A null list is treated as empty, so the result is either cupid alone or the
					// existing list followed by ,cupid.
					String current = (cap.unlockedHeartsList == null) ? "" : cap.unlockedHeartsList;
					if (!("," + current + ",").contains(",cupid,"))
						cap.unlockedHeartsList = current.isEmpty() ? "cupid"
								: current + ",cupid";
					// The sync runs only when the capability exists.
					cap.syncPlayerVariables(player);
				});

		// The bow is given only when the lookup returns neither null nor Items.f_41852_;
		// ItemHandlerHelper.giveItemToPlayer drops the stack in the world if the inventory has no
		// room.
		Item cupidBow = ForgeRegistries.ITEMS.getValue(CUPID_BOW_ITEM_ID);
		if (cupidBow != null && cupidBow != Items.f_41852_) {
			ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(cupidBow));
		}

		// The fade timings are 10, 60 and 20 ticks; the subtitle is sent before the title so it is
		// already set when the title appears.
		player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
		player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
				Component.m_237113_("Bringing players together!")));
		player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
				Component.m_237113_("Cupid Heart!")));
	}

	// =========================================================
	//  CLEAN UP ON DEATH
	// =========================================================

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		// Death drops both keys and abandons the ritual at whatever stage it reached; health and a
		// bow already granted are kept.
		if (event.getEntity() instanceof ServerPlayer player) {
			CompoundTag data = player.getPersistentData();
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		}
	}
}
