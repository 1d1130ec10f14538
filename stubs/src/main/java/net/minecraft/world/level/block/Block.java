// Stand-in for the host class net.minecraft.world.level.block.Block (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour implements ItemLike {
	private final BlockState defaultState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		this.defaultState = new BlockState(this);
	}

	/** defaultBlockState */
	public BlockState m_49966_() {
		return defaultState;
	}

	/** asItem: the block's item form, or air */
	@Override
	public Item m_5456_() {
		Item air = Items.f_41852_;
		Item item = Item.byBlock(this);
		return item == null ? air : item;
	}

	/** use (right-click on the block): nothing by default */
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	/** tick: a scheduled tick has come due */
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	/** onPlace: the block was just set at pos */
	public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
	}

	/** A player broke the block: by default it becomes air. */
	public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
		return level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	public boolean hasCollisionStandIn() {
		return hasCollision;
	}

	public boolean isReplaceableStandIn() {
		return replaceable;
	}

	public float destroySpeedStandIn() {
		return destroySpeed;
	}

	public Fluid fluidStandIn() {
		return fluid;
	}

	@Override
	public String toString() {
		ResourceLocation key = BuiltInRegistries.BLOCK.m_7981_(this);
		return key == null ? getClass().getSimpleName() : key.toString();
	}
}
