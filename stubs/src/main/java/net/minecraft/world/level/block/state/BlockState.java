// Stand-in for the host class net.minecraft.world.level.block.state.BlockState (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block as placed; the stand-in's blocks have one state each. */
public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	/** getBlock */
	public Block m_60734_() {
		return block;
	}

	/** isAir */
	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	/** canBeReplaced */
	public boolean m_247087_() {
		return block.isReplaceableStandIn();
	}

	/** isFaceSturdy: solid blocks are full cubes */
	public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
		return block.hasCollisionStandIn();
	}

	/** canSurvive */
	public boolean m_60710_(BlockGetter level, BlockPos pos) {
		return true;
	}

	/** getDestroySpeed (-1 for unbreakable) */
	public float m_60800_(BlockGetter level, BlockPos pos) {
		return block.destroySpeedStandIn();
	}

	/** getCollisionShape: a full cube, or empty for air and fluids */
	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		return block.hasCollisionStandIn() ? VoxelShape.block() : VoxelShape.empty();
	}

	/** getFluidState */
	public FluidState m_60819_() {
		return block.fluidStandIn().defaultFluidState();
	}

	@Override
	public String toString() {
		return "Block{" + block + "}";
	}
}
