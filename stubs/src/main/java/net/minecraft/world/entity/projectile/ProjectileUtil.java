// Stand-in for the host class net.minecraft.world.entity.projectile.ProjectileUtil (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
	/**
	 * getEntityHitResult: of the entities (other than the shooter) in the search box that pass the
	 * filter, the one whose box, grown by 0.3, the segment from-to meets first; the hit is where
	 * the segment enters that box (the start itself if it begins inside). Null if none.
	 */
	@Nullable
	public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB searchBox, Predicate<Entity> filter) {
		double best = Double.MAX_VALUE;
		Entity hitEntity = null;
		Vec3 hitAt = null;
		for (Entity candidate : level.m_6249_(shooter, searchBox, filter)) {
			double t = candidate.m_20191_().m_82400_(0.3).entry(from, to);
			if (t < 0) continue;
			Vec3 at = from.m_82549_(to.m_82546_(from).m_82490_(t));
			double distance = from.m_82557_(at);
			if (distance < best) {
				best = distance;
				hitEntity = candidate;
				hitAt = at;
			}
		}
		return hitEntity == null ? null : new EntityHitResult(hitEntity, hitAt);
	}
}
