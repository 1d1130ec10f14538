/*
 * Queues delayed clone actions from a player's cast and runs them on the server tick. cast checks
 * the caster and ray-traces first for a living, non-boss, non-clone entity within REACH, then for
 * a block. On a hit it sets a cooldown, starts the ground effect and queues an EntityTask or
 * BlockTask due SPAWN_DELAY ticks later. onServerTick runs due tasks in their dimension and keeps
 * each spawned entity copy in CLONES until its expiry tick, then discards it. Both lists are
 * static, shared by every player and dimension, and emptied when the server stops; a copy keeps its
 * expiry tick in its persistent data, so one saved with its chunk or the world is tracked again
 * when it loads.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.GeminiNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Gemini Heart cloning ability.
 *
 * Clone (entity): copies the living, non-boss entity in reach; for a player
 * only a visual double is sent. Copies despawn after
 * {@value #DOUBLE_LIFETIME} ticks. Clone (block): places 1-5 copies of the
 * targeted block on free spots around it. Both run after
 * {@value #SPAWN_DELAY} ticks of ground effects.
 */
@Mod.EventBusSubscriber
public class GeminiCloneProcedure {

	/**
	 * Distance in blocks along the look vector, used by both ray traces; the entity search box is
	 * the player's bounding box swept along this vector.
	 */
	public static final double REACH = 2.0;
	/** Ticks the ground effect is shown. */
	public static final int FX_DURATION = 80;
	/**
	 * Half of FX_DURATION, so the copy appears while the ground effect is still showing.
	 */
	public static final int SPAWN_DELAY = 40;
	/**
	 * Used both as the expiry offset for a CloneRef and as the duration sent for a player's visual
	 * double.
	 */
	public static final int DOUBLE_LIFETIME = 2400;
	/**
	 * Stored as an absolute game time under KEY_COOLDOWN, so a cast at tick 1000 blocks further
	 * casts until tick 1080.
	 */
	private static final int COOLDOWN = 80;
	private static final String KEY_COOLDOWN = "gemini_clone_cooldown";
	/**
	 * Persistent-data flag put on spawned copies; cast's entity filter rejects it, so a clone
	 * can't be cloned.
	 */
	private static final String KEY_CLONE = "gemini_clone";
	/** The copy's expiry game time, kept on the copy so that it outlives CLONES. */
	private static final String KEY_UNTIL = "gemini_clone_until";

	/**
	 * Work bound to a dimension and an absolute game time; onServerTick runs it once, when that
	 * dimension's time reaches runAt.
	 */
	private interface Task { ResourceKey<Level> dim(); long runAt(); void run(ServerLevel level); }
	/**
	 * Scans the 5 by 3 by 5 box around origin, 74 spots once origin is skipped, and fills at most
	 * count of them chosen at random.
	 */
	private record BlockTask(ResourceKey<Level> dim, long runAt, BlockPos origin, BlockState state, int count) implements Task {
		@Override public void run(ServerLevel level) {
			List<BlockPos> candidates = new ArrayList<>();
			for (int dx = -2; dx <= 2; dx++)
				for (int dz = -2; dz <= 2; dz++)
					for (int dy = -1; dy <= 1; dy++) {
						BlockPos p = origin.m_7918_(dx, dy, dz);
						if (p.equals(origin)) continue;
						BlockState at = level.m_8055_(p);
						// A spot holding a block that fails both checks is skipped, so existing
						// solid blocks are not overwritten.
						if (!at.m_60795_() && !at.m_247087_()) continue;
						BlockPos below = p.m_7495_();
						// Keeps a spot only if the block below has a sturdy upward face, the
						// cloned state can survive there, and no entity overlaps the spot's cube.
						if (level.m_8055_(below).m_60783_(level, below, Direction.UP)
								&& state.m_60710_(level, p)
								&& level.m_6249_(null, new AABB(p), e -> true).isEmpty())
							candidates.add(p);
					}
			Collections.shuffle(candidates, new Random());
			// With fewer candidates than count only those are filled; with none, nothing is
			// placed, but the sound below still plays.
			int n = Math.min(count, candidates.size());
			for (int i = 0; i < n; i++) {
				BlockPos p = candidates.get(i);
				// Flag 3 updates neighbours and sends the change to clients.
				level.m_7731_(p, state, 3);
				level.m_8767_(ParticleTypes.f_123796_, p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5, 8, 0.3, 0.3, 0.3, 0.02);
			}
			level.m_5594_(null, origin, SoundEvents.f_12054_, SoundSource.PLAYERS, 1.0f, 1.0f);
		}
	}
	/**
	 * Looks up the target by UUID when due; if it has gone or died in the meantime the task does
	 * nothing.
	 */
	private record EntityTask(ResourceKey<Level> dim, long runAt, UUID target) implements Task {
		@Override public void run(ServerLevel level) {
			Entity original = level.m_8791_(target);
			if (original == null || !original.m_6084_()) return;
			// A player is never copied as an entity: the client is only told to draw a double, and
			// no CloneRef is kept, so the server has nothing to expire.
			if (original instanceof ServerPlayer sp) {
				GeminiNetwork.sendDouble(sp, sp.m_19879_(), DOUBLE_LIFETIME);
			} else {
				Entity copy = original.m_6095_().m_20615_(level);
				if (copy == null) return;
				// The copy loads the original's saved NBT with UUID removed, so it can't clash
				// with the original, and Passengers removed, so riders aren't duplicated.
				CompoundTag tag = original.m_20240_(new CompoundTag());
				tag.m_128473_("UUID");
				tag.m_128473_("Passengers");
				copy.m_20258_(tag);
				copy.m_20084_(UUID.randomUUID());
				copy.m_7678_(original.m_20185_(), original.m_20186_(), original.m_20189_(),
						original.m_146908_(), original.m_146909_());
				copy.getPersistentData().m_128379_(KEY_CLONE, true);
				if (copy instanceof Mob mob) mob.m_21530_();
				level.m_7967_(copy);
				// Expires at the current time plus DOUBLE_LIFETIME: a copy spawned at tick 1000 is
				// removed at or after tick 3400.
				CLONES.add(new CloneRef(level.m_46472_(), copy.m_20148_(), level.m_46467_() + DOUBLE_LIFETIME));
				copy.getPersistentData().m_128356_(KEY_UNTIL, level.m_46467_() + DOUBLE_LIFETIME);
			}
			level.m_6263_(null, original.m_20185_(), original.m_20186_(), original.m_20189_(),
					SoundEvents.f_12054_, SoundSource.PLAYERS, 1.0f, 1.0f);
		}
	}
	/**
	 * One spawned copy, found by dimension and UUID, with the absolute game time at which it is
	 * removed.
	 */
	private record CloneRef(ResourceKey<Level> dim, UUID id, long until) {}

	/**
	 * Filled by cast, drained by onServerTick; EntityTask also adds to CLONES.
	 */
	private static final List<Task> TASKS = new ArrayList<>();
	private static final List<CloneRef> CLONES = new ArrayList<>();

	/**
	 * Falls back to a fresh default PlayerVariables when the capability is absent. Any
	 * comma-separated entry that contains gemini after trimming, lowercasing and removing
	 * underscores counts, so "Gemini_Heart" becomes "geminiheart" and matches.
	 */
	private static boolean hasGeminiHeart(ServerPlayer sp) {
		CustomGoddessHeartsModVariables.PlayerVariables vars = sp.getCapability(
				CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
		if (!vars.hasCustomHearts || vars.unlockedHeartsList == null) return false;
		for (String part : vars.unlockedHeartsList.split(","))
			if (part.trim().toLowerCase().replace("_", "").contains("gemini")) return true;
		return false;
	}

	/**
	 * Returns silently for dead or spectating casters, players without the heart, or while now is
	 * below the stored cooldown; a missing key reads as 0 and never blocks.
	 */
	public static void cast(ServerPlayer player) {
		if (!player.m_6084_() || player.m_5833_() || !hasGeminiHeart(player)) return;
		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();
		CompoundTag data = player.getPersistentData();
		if (now < data.m_128454_(KEY_COOLDOWN)) return;

		Vec3 eye = player.m_146892_();
		Vec3 look = player.m_20154_();
		Vec3 end = eye.m_82549_(look.m_82490_(REACH));
		// The filter excludes the caster, non-living, dead or spectating entities, existing clones
		// and entities tagged as bosses.
		AABB box = player.m_20191_().m_82369_(look.m_82490_(REACH)).m_82400_(1.0);
		EntityHitResult eHit = ProjectileUtil.m_37304_(level, player, eye, end, box,
				e -> e instanceof LivingEntity && e.m_6084_() && !e.m_5833_() && e != player
						&& !e.getPersistentData().m_128471_(KEY_CLONE)
						&& !e.m_6095_().m_204039_(Tags.EntityTypes.BOSSES));
		// An entity hit takes priority; the block trace runs only when no entity matched.
		if (eHit != null) {
			Entity target = eHit.m_82443_();
			// The cooldown is set only after a valid target is found, so a miss costs nothing.
			data.m_128356_(KEY_COOLDOWN, now + COOLDOWN);
			startFx(level, target.m_20185_(), target.m_20186_(), target.m_20189_());
			TASKS.add(new EntityTask(level.m_46472_(), now + SPAWN_DELAY, target.m_20148_()));
			return;
		}
		// Outline shapes with fluids ignored, so a block behind water can still be hit.
		BlockHitResult bHit = level.m_45547_(new ClipContext(eye, end,
				ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
		if (bHit.m_6662_() == HitResult.Type.BLOCK) {
			BlockPos pos = bHit.m_82425_();
			BlockState state = level.m_8055_(pos);
			// air and unbreakable blocks can't be cloned
			if (state.m_60795_() || state.m_60800_(level, pos) < 0) return;
			data.m_128356_(KEY_COOLDOWN, now + COOLDOWN);
			// Effects are centred horizontally on the block, at its base height.
			startFx(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
			// The bound of 5 yields 0 to 4, so 1 to 5 copies are requested.
			TASKS.add(new BlockTask(level.m_46472_(), now + SPAWN_DELAY, pos, state,
					1 + level.f_46441_.m_188503_(5)));
		}
	}

	/**
	 * Shared by both branches of cast: sends the ground effect for FX_DURATION ticks and plays a
	 * sound at the same point.
	 */
	private static void startFx(ServerLevel level, double x, double y, double z) {
		GeminiNetwork.sendGround(level, x, y, z, FX_DURATION);
		level.m_6263_(null, x, y, z, SoundEvents.f_12052_, SoundSource.PLAYERS, 1.0f, 1.0f);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Works only in the END phase and skips the server lookup when nothing is pending.
		if (event.phase != TickEvent.Phase.END || (TASKS.isEmpty() && CLONES.isEmpty())) return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return;
		// Iterates a copy because tasks are removed in the loop. A task whose dimension is not
		// available is dropped unrun. A due task is removed before it runs, so it fires once, and
		// any CloneRef it adds is walked just below.
		for (Task task : new ArrayList<>(TASKS)) {
			ServerLevel level = server.m_129880_(task.dim());
			if (level == null) { TASKS.remove(task); continue; }
			if (level.m_46467_() >= task.runAt()) { TASKS.remove(task); task.run(level); }
		}
		// Copies whose dimension is not available, or which are missing or dead, are forgotten
		// until onEntityJoin finds them loaded again; live expired ones get a particle burst at
		// mid-height and are discarded.
		for (Iterator<CloneRef> it = CLONES.iterator(); it.hasNext(); ) {
			CloneRef ref = it.next();
			ServerLevel level = server.m_129880_(ref.dim());
			if (level == null) { it.remove(); continue; }
			Entity e = level.m_8791_(ref.id());
			if (e == null || !e.m_6084_()) { it.remove(); continue; }
			if (level.m_46467_() >= ref.until()) {
				level.m_8767_(ParticleTypes.f_123796_, e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5,
						e.m_20189_(), 12, 0.3, 0.4, 0.3, 0.03);
				e.m_146870_();
				it.remove();
			}
		}
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		// A copy loaded again with its chunk or world is tracked until the expiry it carries; a
		// fresh copy has no expiry yet when it joins, as EntityTask adds its CloneRef just after.
		CompoundTag data = event.getEntity().getPersistentData();
		if (!event.getLevel().m_5776_() && data.m_128441_(KEY_UNTIL))
			CLONES.add(new CloneRef(event.getLevel().m_46472_(), event.getEntity().m_20148_(), data.m_128454_(KEY_UNTIL)));
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// Clears pending tasks and clone references so none carry over into a later server
		// session.
		TASKS.clear();
		CLONES.clear();
	}
}
