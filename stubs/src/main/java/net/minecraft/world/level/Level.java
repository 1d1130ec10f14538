// Stand-in for the host class net.minecraft.world.level.Level (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.standin.Recorder;

/**
 * A dimension: blocks by position (absent = air), the entities in it and its game time. Sounds and
 * particles are recorded in Recorder.
 */
public abstract class Level implements LevelAccessor {
	/** the overworld */
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));

	/** isClientSide */
	public final boolean f_46443_;
	/** random */
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	protected long gameTime;
	private final DamageSources damageSources = new DamageSources();

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.f_46443_ = isClientSide;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	/** dimension */
	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	@Override
	public long m_46467_() {
		return gameTime;
	}

	/** getServer: null except on a server level */
	@Nullable
	public MinecraftServer m_7654_() {
		return null;
	}

	/** getRandom */
	public RandomSource m_213780_() {
		return f_46441_;
	}

	/** damageSources */
	public DamageSources m_269111_() {
		return damageSources;
	}

	// ── blocks ──

	/** isInWorldBounds */
	public boolean m_46739_(BlockPos pos) {
		return pos.m_123342_() >= -64 && pos.m_123342_() < 320 && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state == null ? Blocks.f_50016_.m_49966_() : state;
	}

	/** setBlock: false if out of bounds or already that state; a new block's onPlace runs */
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (!m_46739_(pos)) return false;
		BlockState old = m_8055_(pos);
		if (old == state) return false;
		if (state.m_60795_()) blocks.remove(pos);
		else blocks.put(pos, state);
		if (old.m_60734_() != state.m_60734_()) state.m_60734_().m_6807_(state, this, pos, old, false);
		return true;
	}

	/** setBlockAndUpdate */
	public boolean m_46597_(BlockPos pos, BlockState state) {
		return m_7731_(pos, state, 3);
	}

	/** Scheduled block ticks run on a server level only. */
	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) {
	}

	/**
	 * clip: walks the block cells along the segment; the first solid block (or fluid, if asked
	 * for) is hit on the face the segment enters it through. A block the start is inside doesn't
	 * count. A miss ends at the segment's end.
	 */
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.from(), to = context.to();
		double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
		int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
		int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
		double tMaxX = stepX == 0 ? Double.MAX_VALUE : ((stepX > 0 ? x + 1 : x) - from.f_82479_) / dx;
		double tMaxY = stepY == 0 ? Double.MAX_VALUE : ((stepY > 0 ? y + 1 : y) - from.f_82480_) / dy;
		double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : ((stepZ > 0 ? z + 1 : z) - from.f_82481_) / dz;
		double tDeltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
		double tDeltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
		double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
		while (true) {
			double t;
			Direction face;
			if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
				t = tMaxX;
				x += stepX;
				tMaxX += tDeltaX;
				face = stepX > 0 ? Direction.WEST : Direction.EAST;
			} else if (tMaxY <= tMaxZ) {
				t = tMaxY;
				y += stepY;
				tMaxY += tDeltaY;
				face = stepY > 0 ? Direction.DOWN : Direction.UP;
			} else {
				t = tMaxZ;
				z += stepZ;
				tMaxZ += tDeltaZ;
				face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
			}
			if (t > 1.0) break;
			BlockPos pos = new BlockPos(x, y, z);
			if (stops(pos, context))
				return new BlockHitResult(new Vec3(from.f_82479_ + dx * t, from.f_82480_ + dy * t, from.f_82481_ + dz * t), face, pos, false);
		}
		Direction away = Math.abs(dy) >= Math.abs(dx) && Math.abs(dy) >= Math.abs(dz) ? (dy > 0 ? Direction.DOWN : Direction.UP)
				: Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? Direction.WEST : Direction.EAST) : (dz > 0 ? Direction.NORTH : Direction.SOUTH);
		return BlockHitResult.m_82426_(to, away, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
	}

	private boolean stops(BlockPos pos, ClipContext context) {
		BlockState state = m_8055_(pos);
		if (state.m_60734_().hasCollisionStandIn()) return true;
		return switch (context.fluid()) {
			case NONE -> false;
			case WATER -> state.m_60819_().m_76152_() == Fluids.WATER;
			default -> !state.m_60819_().m_76178_();
		};
	}

	// ── entities ──

	/** addFreshEntity: posts EntityJoinLevelEvent and, unless it is cancelled, adds the entity */
	@Override
	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_() || entities.contains(entity)) return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
		entities.add(entity);
		return true;
	}

	/** Stand-in: every entity in the level, removed ones included until the level drops them. */
	public List<Entity> allEntities() {
		return new ArrayList<>(entities);
	}

	/** getEntity(id) */
	@Nullable
	public Entity m_6815_(int id) {
		for (Entity e : entities)
			if (e.m_19879_() == id && !e.m_213877_()) return e;
		return null;
	}

	/** getPlayerByUUID */
	@Nullable
	public Player m_46003_(UUID id) {
		for (Entity e : entities)
			if (e instanceof Player p && !e.m_213877_() && e.m_20148_().equals(id)) return p;
		return null;
	}

	/** players */
	public List<? extends Player> m_6907_() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player p && !e.m_213877_()) players.add(p);
		return players;
	}

	@Override
	public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> found = new ArrayList<>();
		for (Entity e : new ArrayList<>(entities))
			if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) found.add(e);
		return found;
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : new ArrayList<>(entities))
			if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
		return found;
	}

	// ── sounds and particles (recorded) ──

	/** playSound at a point (a null sound plays nothing) */
	public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (sound != null) Recorder.SOUNDS.add(new Recorder.Sound(sound.m_11660_().toString(), x, y, z, volume, pitch));
	}

	/** playSound at a block's centre */
	public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	/** addParticle: recorded with this level's side */
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
		Recorder.PARTICLES.add(new Recorder.Particle(f_46443_ ? "client" : "server", particle.m_6012_().name(), x, y, z));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + dimension.m_135782_() + "]";
	}
}
