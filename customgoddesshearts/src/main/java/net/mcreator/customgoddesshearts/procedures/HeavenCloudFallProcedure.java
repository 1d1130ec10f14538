/*
 * Cancels fall damage for players holding the Cloud heart after a high fall, and gives lesser
 * falls a landing burst. The tick handler marks a fall as high before impact, using a persistent
 * flag, when the distance already fallen plus the gap to the ground reaches HIGH_FALL. The fall
 * handler then reads that flag or the event's own distance, clears the flag, and picks the branch.
 * The flag is also cleared whenever the player stands on the ground or in water, so it never
 * outlives one descent.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HeavenCloudFallProcedure {
	/**
	 * Falls of this many blocks or more are cancelled, whether they are measured at landing or
	 * predicted in flight.
	 */
	private static final double HIGH_FALL = 10.0;
	/**
	 * Falls from 3 up to, but not including, 10 blocks get the burst; shorter falls get nothing.
	 */
	private static final double MIN_BURST_FALL = 3.0;
	private static final String KEY_HIGH = "heavencloud_high_fall";

	/** Detects a qualifying high fall (>= HIGH_FALL blocks) before impact. */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.side.isClient() || !(event.player instanceof ServerPlayer player))
			return;
		CompoundTag data = player.getPersistentData();
		// Counts only a real downward fall: not on the ground, past one block, not in water, not
		// gliding or flying, with negative vertical speed.
		boolean falling = !player.m_20096_() && player.f_19789_ > 1.0F && !player.m_20069_() && !player.m_21255_() && !player.m_150110_().f_35935_ && player.m_20184_().f_82480_ < 0.0;
		if (!falling) {
			// Leaving the falling state in mid-air, such as by gliding, keeps the flag until the
			// player actually lands or enters water.
			if (player.m_20096_() || player.m_20069_())
				data.m_128473_(KEY_HIGH);
			return;
		}
		if (!HeavenCloudHeartUtil.hasHeart(player))
			return;
		ServerLevel world = player.m_284548_();
		// Expected total fall: distance already fallen plus distance to the ground below.
		Vec3 pos = player.m_20182_();
		// Casts straight down up to 320 blocks, hitting only solid collision shapes and ignoring
		// fluids.
		HitResult ground = world.m_45547_(new ClipContext(pos, pos.m_82520_(0, -320, 0), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		// A miss counts as a 320-block drop, so falling over nothing always sets the flag.
		double groundDistance = ground.m_6662_() == HitResult.Type.MISS ? 320 : pos.f_82480_ - ground.m_82450_().f_82480_;
		// Example: 4 blocks fallen with ground 7 blocks below gives 11, which reaches 10 and sets
		// the flag.
		double startHeight = player.f_19789_ + groundDistance;
		if (startHeight >= HIGH_FALL) {
			data.m_128379_(KEY_HIGH, true);
			world.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.1, player.m_20189_(), 1, 0, 0, 0, 0);
		}
	}

	/** On landing: big high falls are fully cancelled, mid falls get a particle/sound burst. */
	@SubscribeEvent
	public static void onFall(LivingFallEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !HeavenCloudHeartUtil.hasHeart(player))
			return;
		ServerLevel world = player.m_284548_();
		CompoundTag data = player.getPersistentData();
		double fall = event.getDistance();
		// The flag lets a fall that was predicted high still be cancelled when the reported
		// distance is shorter.
		boolean highFall = fall >= HIGH_FALL || data.m_128471_(KEY_HIGH);
		// Cleared before branching so a flag from this fall cannot cancel the next one.
		data.m_128473_(KEY_HIGH);
		if (highFall) {
			event.setCanceled(true);
		} else if (fall >= MIN_BURST_FALL) {
			// Lesser fall: soft landing burst and sound; the fall itself still applies.
			world.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 1, 0, 0, 0, 0);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12640_, SoundSource.PLAYERS, 1.0F, 0.9F);
		}
	}
}
