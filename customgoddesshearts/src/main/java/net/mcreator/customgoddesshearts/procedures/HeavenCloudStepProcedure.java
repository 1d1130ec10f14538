/*
 * Lifts a player with the Cloud heart three blocks by placing one block and teleporting them onto
 * it. It refuses to run during the cooldown and places nothing unless the block cell and both body
 * cells are free. Example: feet at y 64 gives anchor 63, a block at 66, the player standing at 67
 * and the head cell at 68. The cooldown is stored as an absolute game time in persistent data.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HeavenCloudStepProcedure {
	/** 3 blocks up, landing feet-level with the column top. */
	public static final int STEP = 3;
	/**
	 * Ticks between steps, added to the current game time to give the expiry.
	 */
	private static final int COOLDOWN = 8;
	private static final String KEY_COOLDOWN = "heavencloud_step_cooldown";

	/**
	 * Places one concrete block STEP blocks above the block under the player,
	 * respecting a short cooldown, then moves the player on top of it.
	 */
	public static void step(ServerPlayer player) {
		if (!player.m_6084_() || player.m_5833_() || !HeavenCloudHeartUtil.hasHeart(player))
			return;
		ServerLevel world = player.m_284548_();
		long now = world.m_46467_();
		CompoundTag data = player.getPersistentData();
		// Before the first step the key is absent and reads as 0, so the step is allowed.
		if (now < data.m_128454_(KEY_COOLDOWN))
			return;
		BlockPos feet = BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_());
		BlockPos anchor = feet.m_7495_();
		BlockPos column = anchor.m_6630_(STEP);
		// Destination cell + the two cells the player's body will occupy.
		BlockPos feetCell = column.m_7494_();
		BlockPos headCell = column.m_6630_(2);
		// Head cell outside the world: do nothing.
		if (!world.m_46739_(headCell))
			return;
		// Each of the three cells must be air or replaceable, so no existing solid block is
		// overwritten.
		if (!isFree(world, column) || !isFree(world, feetCell) || !isFree(world, headCell))
			return;
		// The cooldown starts only once every check has passed, so a refused step does not delay
		// the next try.
		data.m_128356_(KEY_COOLDOWN, now + COOLDOWN);
		// Puff particles under the foot before the block snaps in.
		world.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 25, 0.5, 0.2, 0.5, 0.05);
		BlockState cloud = Blocks.f_50542_.m_49966_();
		// Flag 3 both updates neighbours and sends the change to clients.
		world.m_7731_(column, cloud, 3);
		// Land feet-level with the new block top and stop all motion.
		player.m_6021_(player.m_20185_(), column.m_123342_() + 1.0, player.m_20189_());
		// Clearing the fall distance keeps fall damage built up before the lift from applying on
		// the new block.
		player.f_19789_ = 0.0F;
		player.m_20334_(0.0, 0.0, 0.0);
		// Marks the motion as changed so the zeroed velocity is sent to the client.
		player.f_19864_ = true;
		// FX: landing puff and two sounds.
		world.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.1, player.m_20189_(), 25, 0.5, 0.1, 0.5, 0.05);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12642_, SoundSource.PLAYERS, 1.0F, 0.8F);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.2F);
	}

	private static boolean isFree(ServerLevel world, BlockPos pos) {
		BlockState state = world.m_8055_(pos);
		// Air or replaceable states, such as grass, count as free.
		return state.m_60795_() || state.m_247087_();
	}
}
