// Stand-in for the host class net.minecraft.client.multiplayer.ClientLevel (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * The client's view of a server level: its blocks, game time and entities are the server level's own; entities added on
 * the client (the local player, doubles) live here only and hide a server entity with the same id.
 */
public class ClientLevel extends Level {
	private final Level serverLevel;

	public ClientLevel(Level serverLevel) {
		super(serverLevel.m_46472_(), true);
		this.serverLevel = serverLevel;
	}

	@Override
	public long m_46467_() {
		return serverLevel.m_46467_();
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return serverLevel.m_8055_(pos);
	}

	/** getEntity(id): a client-added entity first, else the server level's */
	@Override
	@Nullable
	public Entity m_6815_(int id) {
		Entity own = super.m_6815_(id);
		return own != null ? own : serverLevel.m_6815_(id);
	}

	/** addPlayer: a player known only to this client, under the given id */
	public void m_104630_(int id, AbstractClientPlayer player) {
		player.m_20234_(id);
		m_7967_(player);
	}

	/** removeEntity: a client-added entity leaves */
	public void m_171642_(int id, Entity.RemovalReason reason) {
		Entity own = super.m_6815_(id);
		if (own == null)
			return;
		own.m_142687_(reason);
		entities.remove(own);
	}

	@Override
	public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> found = new ArrayList<>();
		for (Entity e : standInEntitiesForRendering())
			if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e))
				found.add(e);
		return found;
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : standInEntitiesForRendering())
			if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	/** Stand-in: removes a client-added entity without a removal reason (the local player on logout or relogin). */
	public void standInRemove(int id) {
		entities.removeIf(e -> e.m_19879_() == id);
	}

	/** Stand-in: what this client sees: its own entities, then the server level's that none of them hides. */
	public List<Entity> standInEntitiesForRendering() {
		List<Entity> seen = new ArrayList<>();
		Set<Integer> ids = new HashSet<>();
		for (Entity e : entities)
			if (!e.m_213877_() && ids.add(e.m_19879_()))
				seen.add(e);
		for (Entity e : serverLevel.allEntities())
			if (!e.m_213877_() && ids.add(e.m_19879_()))
				seen.add(e);
		return seen;
	}
}
