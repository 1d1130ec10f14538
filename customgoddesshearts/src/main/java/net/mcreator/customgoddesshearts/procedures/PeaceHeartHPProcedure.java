/*
 * Gives a player an extra Peace heart, draws custom heart icons over the health bar, and grants a
 * temporary damage shield and a held-button laser. Right-clicking starts a timed unlock stored in
 * the player's persistent data; the server player tick hands over the heart after 60 ticks and, at
 * 100 ticks, ends the unlock and opens a 1200-tick shield window. Damage events consult that
 * window, while setLaserHeld and the player tick drive a cooldown-gated raycast beam whose
 * endpoints are sent to clients. The unlocked-hearts list, a comma-separated string in the player
 * capability, is read by both rendering and the laser check.
 */
package net.mcreator.customgoddesshearts.procedures;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.PeaceHeartNetwork;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Vector3f;

@Mod.EventBusSubscriber
public class PeaceHeartHPProcedure {

	/**
	 * Cache from heart type to texture location, filled lazily by getHeartTexture, fallback paths
	 * included, so each type is resolved only once.
	 */
	private static final Map<String, ResourceLocation> HEART_TEXTURES = new HashMap<>();
	private static final ResourceLocation PEACE_ADVANCEMENT = new ResourceLocation("custom_goddess_hearts:peace_hearta");
	private static final ResourceLocation PEACE_ITEM_ID = new ResourceLocation("custom_goddess_hearts:peace_heart");
	/**
	 * Upper bound for max health: onRightClick refuses to start at or above it and giveHeart
	 * clamps to it.
	 */
	private static final double MAX_HEALTH_CAP = 20.0;
	private static final int MAX_SLOTS = 9;
	private static final int ICON_SIZE = 9;

	/**
	 * Counted in game ticks from the right-click: the heart arrives at 60, the unlock ends and the
	 * shield starts at 100, and the shield then lasts 1200 more ticks.
	 */
	private static final int HEART_GIVE_DELAY = 60;
	private static final int HEART_PARTICLES_DURATION = 100;
	private static final int SHIELD_DURATION = 1200;
	private static final int SPIRAL_PERIOD = 40;
	/**
	 * Minimum ticks between shots, so holding the button fires at most once every 10 ticks.
	 */
	private static final int LASER_COOLDOWN = 10;
	private static final int SPARKLE_DURATION = 30;
	private static final double LASER_RANGE = 48.0;
	private static final float LASER_DAMAGE = 6.0F;

	// Per-player state keys (server-side)
	private static final String KEY_START = "peace_start";
	/**
	 * False at unlock start and true once giveHeart runs, so the heart is granted once even though
	 * the age check stays true for 40 more ticks.
	 */
	private static final String KEY_HEART_GIVEN = "peace_heart_given";
	/**
	 * Absolute game tick at which the shield ends; the player is shielded while the current tick
	 * is below it.
	 */
	private static final String KEY_SHIELD_UNTIL = "peace_shield_until";
	/**
	 * Earliest game tick at which the next laser shot may fire.
	 */
	private static final String KEY_NEXT_LASER = "peace_next_laser";

	// Dust particle colours: white and yellow
	private static final DustParticleOptions WHITE_DUST = new DustParticleOptions(new Vector3f(1.0F, 1.0F, 1.0F), 1.5F);
	private static final DustParticleOptions YELLOW_DUST = new DustParticleOptions(new Vector3f(1.0F, 0.95F, 0.15F), 1.4F);

	/**
	 * UUIDs of players holding the laser input; onPlayerTick fires for each, and entries go on
	 * release, when canUseLaser fails, on logout, on death and on server stop.
	 */
	private static final Set<UUID> LASER_HOLDERS = new HashSet<>();
	private static final List<LaserSparkle> SPARKLES = new ArrayList<>();

	/**
	 * Maps a raw list entry by substring after trimming and lower-casing, so " Peace_Heart "
	 * becomes "peace"; "peace" is tested first, so an entry containing both words counts as peace,
	 * and anything else gives null.
	 */
	private static String normalizeHeartType(String raw) {
		if (raw == null) return null;
		String s = raw.trim().toLowerCase();
		if (s.contains("peace")) return "peace";
		if (s.contains("cupid")) return "cupid";
		return null;
	}

	/**
	 * Tries <type>_heart.png in three folders in order and takes the first the resource manager
	 * reports present; if none is, the items-folder path is used and cached anyway, so a missing
	 * file is not searched for again.
	 */
	private static ResourceLocation getHeartTexture(String type) {
		ResourceLocation cached = HEART_TEXTURES.get(type);
		if (cached != null) return cached;
		String file = type + "_heart.png";
		ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
		ResourceLocation found = null;
		for (String folder : new String[] {"textures/items/", "textures/item/", "textures/screens/"}) {
			ResourceLocation location = new ResourceLocation("custom_goddess_hearts", folder + file);
			if (resourceManager.m_213713_(location).isPresent()) {
				found = location;
				break;
			}
		}
		if (found == null) {
			found = new ResourceLocation("custom_goddess_hearts", "textures/items/" + file);
		}
		HEART_TEXTURES.put(type, found);
		return found;
	}

	// ── Render / visibility ────────────────────────────────────────────────

	public static boolean execute(Entity entity) {
		return shouldShow(entity);
	}

	/**
	 * Only entities with hasCustomHearts in survival qualify: a ServerPlayer is judged by its own
	 * game mode, another Player by the local Minecraft's f_91072_ game mode, which must be
	 * non-null, and anything else returns false.
	 */
	public static boolean shouldShow(Entity entity) {
		if (entity == null) return false;
		CustomGoddessHeartsModVariables.PlayerVariables vars = getVariables(entity);
		if (!vars.hasCustomHearts) return false;
		if (entity instanceof ServerPlayer serverPlayer) {
			return serverPlayer.f_8941_.m_9290_() == GameType.SURVIVAL;
		}
		if (entity.m_9236_().m_5776_() && entity instanceof Player) {
			Minecraft mc = Minecraft.m_91087_();
			return mc.f_91072_ != null && mc.f_91072_.m_105295_() == GameType.SURVIVAL;
		}
		return false;
	}

	public static void render(GuiGraphics guiGraphics, Entity entity) {
		if (guiGraphics == null || !shouldShow(entity)) return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91066_.f_92062_) return;

		CustomGoddessHeartsModVariables.PlayerVariables vars = getVariables(entity);
		if (!(entity instanceof LivingEntity living)) return;

		// Entries are drawn in unlock order; a null or empty list draws nothing.
		String rawList = vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList;
		String[] unlockedOrder = rawList.isEmpty() ? new String[0] : rawList.split(",");
		int customCount = unlockedOrder.length;
		if (customCount <= 0) return;

		int maxHealth = Mth.m_14167_(living.m_21233_());
		int absorb = Mth.m_14167_(living.m_6103_());
		int health = Mth.m_14167_(living.m_21223_());
		int totalHearts = Mth.m_14167_(maxHealth / 2.0F);
		int loopHearts = Mth.m_14167_((maxHealth + absorb) / 2.0F);
		int rows = Mth.m_14167_(loopHearts / 10.0F);
		// Rows stack closer as they grow: with 2 rows rowHeight is 10, with 5 rows it is 7, and
		// from 9 rows on it stays at the minimum of 3.
		int rowHeight = Math.max(10 - (rows - 2), 3);
		int left = mc.m_91268_().m_85445_() / 2 - 91;
		int top = mc.m_91268_().m_85446_() - 39;
		int guiTicks = mc.f_91065_.m_93079_(); // GUI tick counter
		RandomSource random = RandomSource.m_216327_();
		random.m_188584_(guiTicks * 312871);
		int regen = living.m_21023_(MobEffects.f_19605_) ? guiTicks % Mth.m_14167_(maxHealth + 5.0F) : -1;

		// One y per slot, absorption slots included, so any slot below loopHearts has a position;
		// the size is at least 1 so the array is never empty.
		int[] yPos = new int[Math.max(loopHearts, 1)];
		for (int i = loopHearts - 1; i >= 0; --i) {
			int row = Mth.m_14167_((i + 1) / 10.0F) - 1;
			int y = top - row * rowHeight;
			if (health + absorb <= 4) y += random.m_188503_(2);
			// regen is -1 without the effect, so no heart is lifted; with it, the slot matching
			// the cycling guiTicks value rises 2 pixels.
			if (i == regen) y -= 2;
			yPos[i] = y;
		}

		RenderSystem.enableBlend();

		for (int k = 0; k < customCount; k++) {
			String type = normalizeHeartType(unlockedOrder[k]);
			// An unknown entry is skipped but still uses up its k, leaving its slot empty.
			if (type == null) continue;
			// Custom hearts take the rightmost base slots: with totalHearts 10 and two entries, k
			// = 0 and 1 land in slots 8 and 9 at x = left + 64 and left + 72, and slot 9 is filled
			// only while health is above 18; fewer base slots than entries clamps the start to 0.
			int slot = Math.max(totalHearts - customCount, 0) + k;
			// Stops before indexing past yPos, so entries beyond the last slot are not drawn.
			if (slot >= loopHearts) break;
			int x = left + (slot % 10) * 8;
			boolean filled = health > slot * 2;
			if (!filled) RenderSystem.setShaderColor(0.3F, 0.3F, 0.3F, 1.0F);
			guiGraphics.m_280163_(getHeartTexture(type), x, yPos[slot], 0.0F, 0.0F, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
			// Resetting to white after every icon keeps the dim tint from leaking into the next
			// icon or later GUI drawing.
			RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
		RenderSystem.disableBlend();
	}

	// ── Heart unlock ────────────────────────────────────────────────────────

	public static void onRightClick(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// Runs only on the server for a ServerPlayer that passes the m_5833_ check, and refuses
		// while an unlock is pending or once max health reaches the cap, so repeated clicks
		// neither restart the timer nor use up items.
		if (entity == null || world == null || world.m_5776_()) return;
		if (!(entity instanceof ServerPlayer player)) return;
		if (player.m_5833_()) return;
		CompoundTag data = player.getPersistentData();
		if (data.m_128441_(KEY_START)) return; // unlock already in progress
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth == null || maxHealth.m_22115_() >= MAX_HEALTH_CAP) return;

		// hasCustomHearts is set and synced at once, so the overlay may show before the heart
		// itself arrives 60 ticks later.
		player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.hasCustomHearts = true;
			capability.syncPlayerVariables(player);
		});

		ServerLevel level = player.m_284548_();
		// The stored start tick begins the sequence onPlayerTick advances; the given flag starts
		// false so the grant fires once.
		data.m_128356_(KEY_START, level.m_46467_());
		data.m_128379_(KEY_HEART_GIVEN, false);

		// One item is consumed unless the m_150110_().f_35937_ flag is set; a null stack is left
		// alone.
		if (!player.m_150110_().f_35937_ && itemstack != null) {
			itemstack.m_41774_(1);
		}
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.2F);
	}

	// ── Per-tick: unlock sequence, shield expiry, laser ────────────────────

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs once per player tick, server side, in the END phase.
		if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
		if (!(event.player instanceof ServerPlayer player)) return;
		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();
		CompoundTag data = player.getPersistentData();

		if (data.m_128441_(KEY_START)) {
			// Example: started at tick 1000, the heart is given at 1060, even ages below 100 emit
			// particles, and at 1100 the keys are removed, a shield end of 2300 is stored and the
			// duration is sent to the client.
			long age = now - data.m_128454_(KEY_START);
			if (age >= HEART_GIVE_DELAY && !data.m_128471_(KEY_HEART_GIVEN)) {
				data.m_128379_(KEY_HEART_GIVEN, true);
				giveHeart(player);
			}
			if (age >= HEART_PARTICLES_DURATION) {
				data.m_128473_(KEY_START);
				data.m_128473_(KEY_HEART_GIVEN);
				data.m_128356_(KEY_SHIELD_UNTIL, now + SHIELD_DURATION);
				PeaceHeartNetwork.sendShield(player, SHIELD_DURATION);
			} else if (age % 2 == 0) {
				level.m_8767_(ParticleTypes.f_123750_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 4, 0.6, 0.8, 0.6, 0.05);
			}
		}

		// Once the end tick has passed the key is dropped; isShielded already returns false by
		// then, so this only tidies the data.
		if (!isShielded(player, now) && data.m_128441_(KEY_SHIELD_UNTIL)) {
			data.m_128473_(KEY_SHIELD_UNTIL);
		}

		// Holders retry every tick and fireLaser's cooldown limits real shots; a holder failing
		// canUseLaser is removed and must press again.
		if (LASER_HOLDERS.contains(player.m_20148_())) {
			if (canUseLaser(player)) {
				fireLaser(player);
			} else {
				LASER_HOLDERS.remove(player.m_20148_());
			}
		}
	}

	/**
	 * Sets max health to its current value plus 2, clamped, so 18 becomes 20 and 19 also becomes
	 * 20, then appends "peace" to the list (or starts it) unless it is there, syncs, and sends the title timings
	 * before subtitle and title text.
	 */
	private static void giveHeart(ServerPlayer player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth != null) {
			maxHealth.m_22100_(Math.min(maxHealth.m_22115_() + 2.0, MAX_HEALTH_CAP));
			player.m_5634_(2.0F);
		}
		player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.hasCustomHearts = true;
			String current = capability.unlockedHeartsList == null ? "" : capability.unlockedHeartsList;
			if (!("," + current + ",").contains(",peace,"))
				capability.unlockedHeartsList = current.isEmpty() ? "peace" : current + ",peace";
			capability.syncPlayerVariables(player);
		});
		player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
		player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237113_("Resistance to Explosions!")));
		player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("Peace Heart!")));
	}

	/**
	 * True only while the end-tick key exists and the given tick is still below it; a player never
	 * shielded has no key.
	 */
	private static boolean isShielded(Entity entity, long now) {
		CompoundTag data = entity.getPersistentData();
		return data.m_128441_(KEY_SHIELD_UNTIL) && now < data.m_128454_(KEY_SHIELD_UNTIL);
	}

	private static void spawnSpiral(ServerLevel level, ServerPlayer player, long now) {
		final int strands = 3;
		final double radius = 0.85;
		final double turns = 6.0;
		final double height = player.m_20206_();
		for (int i = 0; i < strands; i++) {
			double phase = (double) (((now % SPIRAL_PERIOD) * 3L + i)) / (SPIRAL_PERIOD * 3L);
			double tri = phase < 0.5 ? phase * 2.0 : (1.0 - phase) * 2.0;
			double py = player.m_20186_() + 0.1 + height * (1.0 - tri);
			double angle = (phase * Math.PI * 2.0) * turns;
			for (int strand = 0; strand < 2; strand++) {
				double a = angle + strand * Math.PI;
				double px = player.m_20185_() + Math.cos(a) * radius;
				double pz = player.m_20189_() + Math.sin(a) * radius;
				level.m_8767_(ParticleTypes.f_123810_, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);
			}
		}
	}

	// ── Damage immunity while shielded ──────────────────────────────────────

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		if (shouldBlockDamage(event.getEntity(), event.getSource()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (shouldBlockDamage(event.getEntity(), event.getSource()))
			event.setCanceled(true);
	}

	/**
	 * Only server players are protected; a source tagged DamageTypeTags.f_268738_ always goes
	 * through, and any other is cancelled while shielded, at both the attack and hurt events.
	 */
	private static boolean shouldBlockDamage(LivingEntity entity, DamageSource source) {
		if (entity instanceof ServerPlayer player) {
			if (source.m_269533_(DamageTypeTags.f_268738_)) return false;
			return isShielded(player, player.m_284548_().m_46467_());
		}
		return false;
	}

	// ── Laser ───────────────────────────────────────────────────────────────

	public static void setLaserHeld(ServerPlayer player, boolean held) {
		// A press registers the player only if canUseLaser allows, firing at once subject to
		// cooldown; a release removes them, and a disallowed press does nothing.
		if (held) {
			if (canUseLaser(player)) {
				LASER_HOLDERS.add(player.m_20148_());
				fireLaser(player);
			}
		} else {
			LASER_HOLDERS.remove(player.m_20148_());
		}
	}

	private static boolean canUseLaser(ServerPlayer player) {
		if (!player.m_6084_() || player.m_5833_()) return false;
		CustomGoddessHeartsModVariables.PlayerVariables vars = getVariables(player);
		// Requires hasCustomHearts and an exact "peace" entry in the list.
		return vars.hasCustomHearts && hasPeaceSlot(vars);
	}

	private static void fireLaser(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();
		CompoundTag data = player.getPersistentData();
		// With a next-laser tick of 110, calls at ticks 100 to 109 return early, and a shot at 110
		// moves the next allowed tick to 120.
		if (now < data.m_128454_(KEY_NEXT_LASER)) return;
		data.m_128356_(KEY_NEXT_LASER, now + LASER_COOLDOWN);

		Vec3 eye = player.m_146892_();
		Vec3 look = player.m_20154_();
		Vec3 far = eye.m_82549_(look.m_82490_(LASER_RANGE));

		// The block raycast ignores fluids; a miss keeps the full 48-block end, otherwise the beam
		// stops where it hits.
		HitResult blockHit = level.m_45547_(new ClipContext(eye, far, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		Vec3 end = blockHit.m_6662_() == HitResult.Type.MISS ? far : blockHit.m_82450_();

		// The search box is the player's box stretched along the beam and grown by 1; the
		// predicate excludes the shooter, and a hit cuts the beam at that point and deals 6 damage
		// from a source built with the player.
		AABB box = player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0);
		EntityHitResult entityHit = ProjectileUtil.m_37304_(level, player, eye, end, box,
				e -> !e.m_5833_() && e.m_6087_() && e != player);
		if (entityHit != null) {
			end = entityHit.m_82450_();
			entityHit.m_82443_().m_6469_(level.m_269111_().m_269075_(player), LASER_DAMAGE);
		}

		// Start point: slightly in front of and below the eyes
		Vec3 start = eye.m_82549_(look.m_82490_(0.3)).m_82520_(0.0, -0.25, 0.0);
		SPARKLES.add(new LaserSparkle(level.m_46472_(), start, end, now + SPARKLE_DURATION));

		// Clients render the beam
		PeaceHeartNetwork.sendBeam(player, start, end);

		// The sound is looked up on every shot and skipped when it is not registered.
		SoundEvent beamSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("custom_goddess_hearts", "light.beam"));
		if (beamSound != null)
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), beamSound, SoundSource.PLAYERS, 0.7F, 1.0F);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Each server tick draws three particles per active sparkle; entries are removed through
		// the iterator once their level is missing or its game time reaches endTick.
		if (event.phase != TickEvent.Phase.END || SPARKLES.isEmpty()) return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return;
		Iterator<LaserSparkle> it = SPARKLES.iterator();
		while (it.hasNext()) {
			LaserSparkle sparkle = it.next();
			ServerLevel level = server.m_129880_(sparkle.dimension());
			if (level == null || level.m_46467_() >= sparkle.endTick()) {
				it.remove();
				continue;
			}
			Vec3 dir = sparkle.end().m_82546_(sparkle.start());
			RandomSource random = level.f_46441_;
			// Spawn a handful of sparkles distributed along the beam
			final int sparklesPerTick = 3;
			for (int i = 0; i < sparklesPerTick; i++) {
				// Each particle sits at start plus dir scaled by a random factor, then is offset
				// on every axis by a random value minus 0.5.
				Vec3 p = sparkle.start().m_82549_(dir.m_82490_(random.m_188500_()));
				level.m_8767_(ParticleTypes.f_175828_, p.f_82479_ + (random.m_188500_() - 0.5) * 1.0, p.f_82480_ + (random.m_188500_() - 0.5) * 1.0,
						p.f_82481_ + (random.m_188500_() - 0.5) * 1.0, 1, 0.0, 0.0, 0.0, 0.0);
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Without this the static set would keep the absent player's UUID.
		LASER_HOLDERS.remove(event.getEntity().m_20148_());
	}

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		// Death clears a pending unlock and the shield, so neither carries over after respawn, and
		// laser holding stops too.
		if (event.getEntity() instanceof ServerPlayer player) {
			LASER_HOLDERS.remove(player.m_20148_());
			CompoundTag data = player.getPersistentData();
			data.m_128473_(KEY_START);
			data.m_128473_(KEY_HEART_GIVEN);
			data.m_128473_(KEY_SHIELD_UNTIL);
		}
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// Static collections outlive a server in the same process, so clearing them keeps entries
		// from reaching the next one.
		SPARKLES.clear();
		LASER_HOLDERS.clear();
	}

	/**
	 * These overloads adapt trigger signatures to onRightClick, passing the main-hand stack, or
	 * the empty stack for non-living entities, as the item to consume.
	 */
	public static void onRightClick(Entity entity) {
		if (entity != null)
			onRightClick(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, mainHand(entity));
	}

	public static void onRightClickOnBlock(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity != null)
			onRightClick(world, x, y, z, entity, mainHand(entity));
	}

	public static void onRightClickOnEntity(LevelAccessor world, Entity entity) {
		if (entity != null)
			onRightClick(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, mainHand(entity));
	}

	private static ItemStack mainHand(Entity entity) {
		return entity instanceof LivingEntity le ? le.m_21205_() : ItemStack.f_41583_;
	}

	/**
	 * An exact trimmed match, unlike normalizeHeartType's substring test, so "peace_heart" draws a
	 * peace icon yet does not enable the laser; an empty list splits to one empty part and returns
	 * false.
	 */
	private static boolean hasPeaceSlot(CustomGoddessHeartsModVariables.PlayerVariables vars) {
		String list = vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList;
		for (String part : list.split(",")) {
			if ("peace".equals(part.trim())) return true;
		}
		return false;
	}

	/**
	 * Falls back to a fresh PlayerVariables when the capability is absent, so callers read
	 * defaults and anything written to that object is not kept.
	 */
	private static CustomGoddessHeartsModVariables.PlayerVariables getVariables(Entity entity) {
		return entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
	}

	private static boolean hasPeaceAdvancement(ServerPlayer serverPlayer) {
		MinecraftServer server = serverPlayer.m_20194_();
		if (server == null) return false;
		Advancement adv = server.m_129889_().m_136041_(PEACE_ADVANCEMENT);
		return adv != null && serverPlayer.m_8960_().m_135996_(adv).m_8193_();
	}

	/**
	 * One beam's particle trail: the dimension used to find its level, the segment endpoints, and
	 * the game tick at which it expires.
	 */
	private record LaserSparkle(ResourceKey<Level> dimension, Vec3 start, Vec3 end, long endTick) {}
}
