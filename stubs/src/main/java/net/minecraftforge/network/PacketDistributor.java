// Stand-in for the host class net.minecraftforge.network.PacketDistributor (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Who a server-to-client message goes to. Tracking means: a player in the entity's level. */
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p.get()));
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> players());
	public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(t -> near(t.get()));
	/**
	 * Any player in the entity's level counts here, however far away; Forge sends only to players
	 * whose chunk map tracks the entity, so here distance never leaves anyone out.
	 */
	public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> tracking(e.get(), false));
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(e -> tracking(e.get(), true));

	private final Function<Supplier<T>, List<ServerPlayer>> targets;

	private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
		this.targets = targets;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(() -> targets.apply(input));
	}

	public PacketTarget noArg() {
		return new PacketTarget(() -> targets.apply(() -> null));
	}

	private static List<ServerPlayer> players() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? List.of() : new ArrayList<>(server.m_6846_().m_11314_());
	}

	private static List<ServerPlayer> near(TargetPoint t) {
		List<ServerPlayer> r = new ArrayList<>();
		for (ServerPlayer p : players()) {
			double dx = t.x - p.m_20185_(), dy = t.y - p.m_20186_(), dz = t.z - p.m_20189_();
			if (p.m_9236_().m_46472_().equals(t.dim) && dx * dx + dy * dy + dz * dz < t.r2 * t.r2)
				r.add(p);
		}
		return r;
	}

	private static List<ServerPlayer> tracking(Entity entity, boolean self) {
		List<ServerPlayer> r = new ArrayList<>();
		for (ServerPlayer p : players())
			if (p.m_9236_() == entity.m_9236_() && (self || p != entity))
				r.add(p);
		return r;
	}

	public static class PacketTarget {
		private final Supplier<List<ServerPlayer>> players;

		PacketTarget(Supplier<List<ServerPlayer>> players) {
			this.players = players;
		}

		/** Stand-in plumbing: the players the message reaches. */
		public List<ServerPlayer> players() {
			return players.get();
		}
	}

	public static final class TargetPoint {
		private final double x, y, z, r2;
		private final ResourceKey<Level> dim;

		/** r2 is the radius. */
		public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.r2 = r2;
			this.dim = dim;
		}
	}
}
