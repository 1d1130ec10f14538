// Stand-in for the host class net.minecraft.world.level.LevelAccessor (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** What the mod's procedures ask of a level (Level implements it). */
public interface LevelAccessor extends BlockGetter {
	/** isClientSide */
	boolean m_5776_();

	/** getGameTime */
	long m_46467_();

	/** setBlock */
	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	/** addFreshEntity */
	boolean m_7967_(Entity entity);

	/** getEntities */
	List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter);

	/** getEntitiesOfClass */
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

	/** getEntitiesOfClass (all of them) */
	default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		return m_6443_(type, box, e -> true);
	}

	/** scheduleTick */
	void m_186460_(BlockPos pos, Block block, int delay);
}
