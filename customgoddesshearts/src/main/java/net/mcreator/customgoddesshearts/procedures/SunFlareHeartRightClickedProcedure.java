/*
 * Applies a heart item and fires a beam. On use, execute raises an attribute of a living entity by
 * 2, but only while it is below 20. It then adds "sun_flare" once to the comma-separated unlock
 * list in the player capability, syncs it, and schedules a particle trail. fireBeam runs only for
 * a living, unlocked player whose game-time cooldown in persistent data has passed. It traces the
 * look line to a block, then to an entity, and sends beam, spiral and, when a player is hit,
 * reverse messages through SunFlareNetwork.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.SunFlareNetwork;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SunFlareHeartRightClickedProcedure {
	private static final double BEAM_RANGE = 30.0;
	private static final int BEAM_COOLDOWN = 20;
	private static final int BEAM_DURATION = 20;
	private static final int SPIRAL_DURATION = 40;
	private static final int REVERSE_DURATION = 100;
	private static final String KEY_COOLDOWN = "sun_flare_beam_cooldown";

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity) {
			double maxHealth = _entity.m_21133_(Attributes.f_22276_);
			// At 20 or more nothing else runs: no unlock, no particles. The cap is checked before
			// adding, so 18 becomes 20 but 19 becomes 21.
			if (maxHealth >= 20)
				return;
			_entity.m_21051_(Attributes.f_22276_).m_22100_(maxHealth + 2);
			_entity.m_5634_(2.0F);
			entity.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(playerVariables -> {
				playerVariables.hasCustomHearts = true;
				String currentList = playerVariables.unlockedHeartsList == null ? "" : playerVariables.unlockedHeartsList;
				if (currentList.isEmpty()) {
					currentList = "sun_flare";
				} else if (!("," + currentList + ",").contains(",sun_flare,")) {
					currentList += ",sun_flare";
				}
				playerVariables.unlockedHeartsList = currentList;
				playerVariables.syncPlayerVariables(entity);
			});
		}
		if (world instanceof ServerLevel _level) {
			_level.m_8767_(ParticleTypes.f_123750_, x, y + 1, z, 10, 0.3, 0.3, 0.3, 0.1);
			// Queues 20 tasks at delays 0, 4, …, 76 ticks.
			for (int i = 0; i < 80; i += 4) {
				CustomGoddessHeartsMod.queueServerWork(i, () -> {
					// Each task checks the entity again and reads its position when it runs, so
					// the particles follow the entity.
					if (entity.m_6084_() && world instanceof ServerLevel _currentLevel)
						_currentLevel.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.7, entity.m_20189_(), 4, 0.4, 0.5, 0.4, 0.01);
				});
			}
		}
	}

	public static void execute(Entity entity) {
		if (entity != null)
			execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_);
	}

	private static boolean hasSunFlareHeart(ServerPlayer player) {
		// If the capability is absent, a new PlayerVariables is used instead of null.
		CustomGoddessHeartsModVariables.PlayerVariables vars = player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
		if (!vars.hasCustomHearts || vars.unlockedHeartsList == null)
			return false;
		// The match is loose: an entry that is trimmed, lowercased and stripped of underscores
		// only has to contain "sunflare", so " Sun_Flare" counts.
		for (String part : vars.unlockedHeartsList.split(","))
			if (part.trim().toLowerCase().replace("_", "").contains("sunflare"))
				return true;
		return false;
	}

	// Fire key: a flame beam along the look line to the first block or entity; a player hit has
	// its movement reversed on its own client
	public static void fireBeam(ServerPlayer player) {
		if (!player.m_6084_() || player.m_5833_() || !hasSunFlareHeart(player))
			return;
		ServerLevel level = player.m_284548_();
		long now = level.m_46467_();
		CompoundTag data = player.getPersistentData();
		if (now < data.m_128454_(KEY_COOLDOWN))
			return;
		// The cooldown is stored before tracing, so a miss uses it too. A shot at tick 1000 stores
		// 1020, and tries at ticks 1000 to 1019 return.
		data.m_128356_(KEY_COOLDOWN, now + BEAM_COOLDOWN);
		Vec3 eye = player.m_146892_();
		Vec3 far = eye.m_82549_(player.m_20154_().m_82490_(BEAM_RANGE));
		HitResult blockHit = level.m_45547_(new ClipContext(eye, far, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		// Ending at the block hit keeps the entity search from reaching through walls.
		Vec3 end = blockHit.m_6662_() == HitResult.Type.MISS ? far : blockHit.m_82450_();
		// The player's box is stretched along the ray and grown by 1.0, which limits the entities
		// tested.
		AABB box = player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0);
		EntityHitResult entityHit = ProjectileUtil.m_37304_(level, player, eye, end, box, e -> !e.m_5833_() && e.m_6087_() && e != player);
		if (entityHit != null) {
			end = entityHit.m_82450_();
			if (entityHit.m_82443_() instanceof ServerPlayer target)
				SunFlareNetwork.sendReverse(target, REVERSE_DURATION);
		}
		// Beam and spiral are sent whether or not anything was hit.
		SunFlareNetwork.sendBeam(player, eye, end, BEAM_DURATION);
		SunFlareNetwork.sendSpiral(player, SPIRAL_DURATION);
	}
}
