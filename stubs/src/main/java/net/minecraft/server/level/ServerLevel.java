// Stand-in for the host class net.minecraft.server.level.ServerLevel (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.standin.Recorder;

/** A server's dimension: it ticks its entities and its scheduled block ticks. */
public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

	/** Stand-in: an empty dimension of the server (it becomes the server's level for that key). */
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
		server.addLevelStandIn(this);
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	/** getEntity(UUID) */
	@Nullable
	public Entity m_8791_(UUID id) {
		for (Entity e : entities)
			if (!e.m_213877_() && e.m_20148_().equals(id)) return e;
		return null;
	}

	@Override
	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Player p : super.m_6907_())
			if (p instanceof ServerPlayer sp) players.add(sp);
		return players;
	}

	/** sendParticles: recorded once per call, at the centre given */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		Recorder.PARTICLES.add(new Recorder.Particle("server", particle.m_6012_().name(), x, y, z));
		return 1;
	}

	/** scheduleTick: the block's tick runs after delay level ticks if the block is still there */
	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) {
		scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
	}

	/**
	 * Stand-in: one level tick. Due block ticks run, then every non-player entity that is not
	 * removed ticks, then removed entities are dropped and the game time goes up by one.
	 */
	public void tickStandIn() {
		List<ScheduledTick> due = new ArrayList<>();
		for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext();) {
			ScheduledTick t = it.next();
			if (t.time() <= gameTime) {
				due.add(t);
				it.remove();
			}
		}
		for (ScheduledTick t : due) {
			BlockState state = m_8055_(t.pos());
			if (state.m_60734_() == t.block()) t.block().m_213897_(state, this, t.pos(), f_46441_);
		}
		for (Entity e : new ArrayList<>(entities))
			if (!(e instanceof Player) && !e.m_213877_()) e.m_8119_();
		entities.removeIf(Entity::m_213877_);
		gameTime++;
	}

	private record ScheduledTick(BlockPos pos, Block block, long time) {
	}
}
