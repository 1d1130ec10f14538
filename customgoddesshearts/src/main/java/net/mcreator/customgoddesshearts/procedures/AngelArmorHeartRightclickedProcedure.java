/*
 * Runs a two-stage ritual whose state lives in the player's persistent NBT. start() accepts a
 * server-side player whose max health is below the cap, records the start tick under KEY_START and
 * resets KEY_GIVEN. It then consumes one matching item and sends the ring and a sound.
 * onPlayerTick computes elapsed ticks on each END phase, calls giveAngelArmorHeart once while
 * KEY_GIVEN is false, and removes both keys two ticks later; a new ritual can only begin after
 * that removal, or after death clears the keys. The reward hands off to
 * AngelShieldProcedure.protect and AngelArmorNetwork.sendBall, which both receive BALL_DURATION.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.AngelArmorNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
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
 * Angel Armor Heart right-click ritual.
 *
 * RIGHT-CLICK (START):
 *   - starts an 80-tick ritual, consumes the heart item if not creative
 *   - plays a sound immediately
 *   - sends an AngelArmorNetwork.sendRing() packet to the player
 *
 * AT TICK 80:
 *   - adds +2 permanent max health (capped at 20), marks "angelarmor" as custom heart
 *   - arms the Angel Shield protection and ball for 300 ticks
 *   - shows title "Armor Heart" with subtitle "Bring on the pain!"
 */
@Mod.EventBusSubscriber
public class AngelArmorHeartRightclickedProcedure {

	/**
	 * Health ceiling used twice: start() refuses to begin at or above it, and giveAngelArmorHeart
	 * clamps the new value to it, so 19 becomes 20 rather than 21.
	 */
	private static final double    MAX_HEALTH_CAP  = 20;
	/**
	 * Ticks between start and reward, and also the length passed to AngelArmorNetwork.sendRing, so
	 * the client ring and the server delay share one value.
	 */
	public static final int        RING_DURATION   = 80;
	/**
	 * The same number goes to AngelShieldProcedure.protect and to AngelArmorNetwork.sendBall,
	 * keeping the server protection and the client ball in step.
	 */
	public static final int        BALL_DURATION   = 300;

	/**
	 * The presence of KEY_START alone marks a ritual in progress; both keys are always removed
	 * together, on completion or on death.
	 */
	private static final String KEY_START = "angelarmor_start";
	private static final String KEY_GIVEN = "angelarmor_heart_given";

	// =========================================================
	//  EXECUTE OVERLOADS
	// =========================================================

	public static void execute(LevelAccessor world, double x, double y, double z,
			Entity entity, ItemStack itemstack) {
		// The coordinates are unused; all five overloads end in start(), which repeats every
		// check.
		start(world, entity, itemstack);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Without an explicit stack the main-hand stack is used, so the item is only consumed if
		// the heart is held there.
		start(world, entity, mainHand(entity));
	}

	public static void execute(LevelAccessor world, Entity entity) {
		start(world, entity, mainHand(entity));
	}

	public static void execute(Entity entity, ItemStack itemstack) {
		// The null check comes first because entity.m_9236_() is called before start() could
		// reject a null entity.
		if (entity != null) start(entity.m_9236_(), entity, itemstack);
	}

	public static void execute(Entity entity) {
		if (entity != null) start(entity.m_9236_(), entity, mainHand(entity));
	}

	// =========================================================
	//  PRIVATE HELPERS
	// =========================================================

	private static ItemStack mainHand(Entity entity) {
		// Anything that is not a LivingEntity gets ItemStack.f_41583_, so this path never hands
		// start() a null stack.
		return (entity instanceof LivingEntity le) ? le.m_21205_() : ItemStack.f_41583_;
	}

	// =========================================================
	//  START RITUAL (RIGHT-CLICK)
	// =========================================================

	private static void start(LevelAccessor world, Entity entity, ItemStack itemstack) {
		// Null inputs, or a world for which m_5776_() is true, stop here before any state is
		// written.
		if (entity == null || world == null || world.m_5776_()) return;
		// Only a ServerPlayer can hold the ritual, and players for which m_5833_() is true are
		// skipped.
		if (!(entity instanceof ServerPlayer player) || player.m_5833_()) return;

		CompoundTag data = player.getPersistentData();
		// A ritual already running blocks a second one, so repeated clicks before cleanup neither
		// consume items nor restart the timer.
		if (data.m_128441_(KEY_START)) return;

		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		// Checked before any state is written or any item consumed: at 20 or more nothing happens,
		// while a player at 19 may still start and is clamped to 20 later.
		if (maxHealth == null || maxHealth.m_22115_() >= MAX_HEALTH_CAP) return;

		// onPlayerTick subtracts this stored tick to get elapsed; KEY_GIVEN is reset to false so
		// the reward can fire exactly once.
		data.m_128356_(KEY_START, player.m_284548_().m_46467_());
		data.m_128379_(KEY_GIVEN, false);

		// Consume the item
		if (!player.m_150110_().f_35937_ && itemstack != null && !itemstack.m_41619_()) {
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(itemstack.m_41720_());
			// The match is loose: underscores are stripped from the whole id string before
			// searching for angelarmor, so an id like mod:angel_armor_heart qualifies. A
			// non-matching stack is left untouched, but the ritual still starts.
			if (id != null && id.toString().replace("_", "").contains("angelarmor")) {
				itemstack.m_41774_(1);
			}
		}

		// ── Ring: sent to this player's client ──
		AngelArmorNetwork.sendRing(player, RING_DURATION);

		// Sound -- played server-side, everyone nearby hears it
		player.m_284548_().m_6263_(null,
				player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12404_,
				SoundSource.PLAYERS, 1.0f, 1.0f);
	}

	// =========================================================
	//  TICK HANDLER (SERVER-SIDE ONLY)
	// =========================================================

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs once per player tick, only in the END phase and only on the server side.
		if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
		if (!(event.player instanceof ServerPlayer player)) return;

		CompoundTag data = player.getPersistentData();
		// Without KEY_START there is no active ritual, so every other player leaves the handler
		// here.
		if (!data.m_128441_(KEY_START)) return;

		// Example: a start at 1000 and a current value of 1080 give elapsed 80, which reaches
		// RING_DURATION.
		long elapsed = player.m_284548_().m_46467_() - data.m_128454_(KEY_START);

		// Give the reward once RING_DURATION ticks have passed
		if (elapsed >= RING_DURATION && !data.m_128471_(KEY_GIVEN)) {
			// The flag is set before granting, so the condition above fails on every later tick.
			data.m_128379_(KEY_GIVEN, true);
			giveAngelArmorHeart(player);
		}

		// The keys are removed at elapsed 82, two ticks after the reward; only from then on does
		// start() accept a new ritual.
		if (elapsed >= RING_DURATION + 2L) {
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		}
	}

	// =========================================================
	//  GIVE THE HEART
	// =========================================================

	private static void giveAngelArmorHeart(ServerPlayer player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth != null) {
			// Adds 2 and clamps to the cap: 18 becomes 20 and 19 also becomes 20; m_5634_(2.0f)
			// runs whatever the clamp did.
			maxHealth.m_22100_(Math.min(maxHealth.m_22115_() + 2.0, MAX_HEALTH_CAP));
			player.m_5634_(2.0f);
		}

		// ── Capability: permanently unlock "angelarmor" ──
		player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(cap -> {
					cap.hasCustomHearts = true;
					// A null list is treated as empty, so the result is either angelarmor alone or
					// the existing list followed by ,angelarmor; a list that holds it already stays.
					String current = (cap.unlockedHeartsList == null) ? "" : cap.unlockedHeartsList;
					if (!("," + current + ",").contains(",angelarmor,"))
						cap.unlockedHeartsList = current.isEmpty() ? "angelarmor"
								: current + ",angelarmor";
					// The sync sits inside the lambda, so it runs only when the capability is
					// present.
					cap.syncPlayerVariables(player);
				});

		// ── Arm the Angel Shield protection ──
		AngelShieldProcedure.protect(player, BALL_DURATION);

		// Tell the client about the ball
		AngelArmorNetwork.sendBall(player, BALL_DURATION);

		// ── Completion sound ──
		player.m_284548_().m_6263_(null,
				player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11736_,
				SoundSource.PLAYERS, 1.0f, 1.2f);

		// ── Subtitle + title ──
		player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
		// The subtitle is sent before the title so it is already set when the title packet makes
		// the text appear; the fade timings are 10, 60 and 20 ticks.
		player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
				Component.m_237113_("Bring on the pain!")));
		player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
				Component.m_237113_("Armor Heart")));
	}

	// =========================================================
	//  CLEAN UP ON DEATH
	// =========================================================

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		// Dropping both keys abandons an unfinished ritual; an item already consumed is not
		// returned.
		if (event.getEntity() instanceof ServerPlayer player) {
			CompoundTag data = player.getPersistentData();
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_GIVEN);
		}
	}
}
