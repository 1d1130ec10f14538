/*
 * Runs the Cursed Angel wall cast in two steps. cast checks eligibility and cooldown, traces the
 * look ray to pick a center block, sends the cloud at once and queues a WallTask in TASKS. The
 * server tick handler then resolves each task's dimension and, once its tick is reached, calls
 * buildWall to ring the center with stone. The cooldown is kept in the player's persistent NBT as
 * an absolute tick, and TASKS is emptied when the server stops.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.customgoddesshearts.peace.CursedAngelNetwork;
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Cursed Angel wall: a ray from the caster's eyes finds a block within 40 blocks.
 * A cloud appears at the target right away; 2 seconds later a 2-high ring of random
 * stone blocks with radius 5 rises around it. Only works once the heart is unlocked,
 * with a 5 s cooldown.
 */
@Mod.EventBusSubscriber
public class CursedAngelWallProcedure {

	/**
	 * Length of the look ray: its end point is the eye position plus the look vector scaled by
	 * this value.
	 */
	public static final double RANGE = 40.0;
	public static final int CLOUD_SIZE = 11;
	public static final int CLOUD_DURATION = 80; // 4 s
	public static final int WALL_DELAY = 40; // 2 s after the cloud appears
	public static final double RADIUS = 5.0; // radius of the stone ring
	public static final int HEIGHT = 2; // blocks tall

	private static final int COOLDOWN = 100; // 5 s
	/**
	 * Holds the absolute tick from which casting is allowed again; a missing key reads as 0, so
	 * the first cast is never blocked.
	 */
	private static final String KEY_COOLDOWN = "cursedangel_wall_cooldown";

	/**
	 * dim is stored instead of the level so the task looks its world up again on the tick it runs;
	 * runAt is an absolute game tick.
	 */
	private record WallTask(ResourceKey<Level> dim, long runAt, BlockPos center) {
	}

	private static final List<WallTask> TASKS = new ArrayList<>();

	public static void cast(ServerPlayer player) {
		// Requires a living caster, a false m_5833_ check and the heart unlocked according to
		// CursedAngelHeartUtil.
		if (!player.m_6084_() || player.m_5833_() || !CursedAngelHeartUtil.hasHeart(player))
			return;
		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();
		CompoundTag data = player.getPersistentData();
		// e.g. a cast at tick 500 stores 600, so casts are refused through tick 599.
		if (now < data.m_128454_(KEY_COOLDOWN))
			return;

		// ray from the eyes along the look direction
		Vec3 eye = player.m_146892_();
		Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(RANGE));
		// Only collision shapes count and fluids are ignored, so the ray passes through water.
		BlockHitResult hit = level.m_45547_(
				new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		if (hit.m_6662_() != HitResult.Type.BLOCK)
			return; // no block in range

		// Both branches give the block next to the face that was hit, so aiming at the side of a
		// wall puts the center in front of it, and aiming at the ground puts it on top.
		BlockPos center = hit.m_82434_() == Direction.UP ? hit.m_82425_().m_7494_()
				: hit.m_82425_().m_121945_(hit.m_82434_());
		// The cooldown is spent only after a valid hit, so a miss can be retried at once.
		data.m_128356_(KEY_COOLDOWN, now + COOLDOWN);

		// the cloud appears right as the cast lands
		CursedAngelNetwork.sendCloud(level, center.m_123341_() + 0.5, center.m_123342_(),
				center.m_123343_() + 0.5, CLOUD_SIZE, CLOUD_DURATION);

		level.m_5594_(null, center, SoundEvents.f_11868_, SoundSource.PLAYERS, 1.0F, 0.8F);
		// The wall runs WALL_DELAY ticks after the cast, halfway through the cloud's
		// CLOUD_DURATION.
		TASKS.add(new WallTask(level.m_46472_(), now + WALL_DELAY, center));
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || TASKS.isEmpty())
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		// Iterates over a copy so tasks can be removed from TASKS inside the loop.
		for (WallTask task : new ArrayList<>(TASKS)) {
			ServerLevel level = server.m_129880_(task.dim());
			// A task whose dimension lookup returns null is dropped without building anything.
			if (level == null) {
				TASKS.remove(task);
				continue;
			}
			if (level.m_46467_() >= task.runAt()) {
				// Removed before building, so each task builds only once.
				TASKS.remove(task);
				buildWall(level, task.center());
			}
		}
	}

	private static void buildWall(ServerLevel level, BlockPos center) {
		// The scan half-width is ceil(6) = 6, a 13 by 13 square, which covers the rim's outer
		// distance of 5.6.
		int r = (int) Math.ceil(RADIUS + 1);
		for (int dx = -r; dx <= r; dx++) {
			for (int dz = -r; dz <= r; dz++) {
				double dist = Math.sqrt(dx * dx + dz * dz);
				// Keeps cells at distance 4.4 to 5.6. dx 3, dz 4 gives 5.0 and dx 5, dz 2 gives
				// 5.39, so both are kept; dx 4, dz 4 gives 5.66 and is skipped.
				if (Math.abs(dist - RADIUS) > 0.6)
					continue; // just the circular rim ring
				int gx = center.m_123341_() + dx, gz = center.m_123343_() + dz;
				// find standing ground near the target height, top down
				for (int y = center.m_123342_() + 3; y >= center.m_123342_() - 4; y--) {
					BlockPos p = new BlockPos(gx, y, gz);
					BlockPos below = p.m_7495_();
					// The scan runs from 3 above to 4 below the center. A spot needs a replaceable
					// block whose lower neighbour passes the m_60783_ check on its UP face.
					if (!replaceable(level, p) || !level.m_8055_(below).m_60783_(level, below, Direction.UP))
						continue;
					for (int h = 0; h < HEIGHT; h++) {
						BlockPos wp = p.m_6630_(h);
						// Cells already holding blocks that are not replaceable are left as they
						// are, so a section can be shorter than HEIGHT. Flag 3 notifies neighbours
						// and sends the change to clients.
						if (replaceable(level, wp))
							level.m_7731_(wp, randomStone(level), 3);
					}
					level.m_8767_(ParticleTypes.f_123759_, gx + 0.5, y + 1.0, gz + 0.5, 2, 0.3, 0.5, 0.3, 0.01);
					// Only the first, highest spot in each column gets a wall; a column with no
					// spot in the 8-level range gets nothing.
					break;
				}
			}
		}
		level.m_5594_(null, center, SoundEvents.f_12447_, SoundSource.PLAYERS, 1.5F, 0.6F);
	}

	private static boolean replaceable(ServerLevel level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		// True for air or for a state that m_247087_ accepts.
		return state.m_60795_() || state.m_247087_();
	}

	// random stone variant
	private static BlockState randomStone(ServerLevel level) {
		// n runs from 0 to 9: 0 to 4 pick the first block, 5 to 7 the second, and 8 to 9 the
		// third.
		int n = level.f_46441_.m_188503_(10);
		if (n < 5)
			return Blocks.f_50222_.m_49966_(); // 50%
		if (n < 8)
			return Blocks.f_50223_.m_49966_(); // 30%
		return Blocks.f_50224_.m_49966_(); // 20%
	}

	// pending walls must not survive a server stop
	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		TASKS.clear();
	}
}
