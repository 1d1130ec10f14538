package net.mcreator.customgoddesshearts.procedures;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Dedicated logic handling for the Cupid Bow.
 * 
 * LOGIC:
 * 1. Arrows are treated as "Cupid Arrows" via persistent data flags.
 * 2. On Hit (Arrow 1) -> Mark Target A. Visual: heart particles on Target A.
 * 3. On Hit (Arrow 2) -> Mark Target B. If Target A exists, LINK them.
 * 4. Link State -> 
 *    - Particle Line between them.
 *    - Pull Logic: If distance > 6 blocks, apply velocity towards partner.
 */
@Mod.EventBusSubscriber
public class CupidBowLogicProcedureProcedure {
	public static void execute() {
		// No-op: This class is event-driven via @SubscribeEvent
	}

	// Map to store pending targets: ShooterUUID -> TargetUUID
	private static final Map<UUID, UUID> pendingTargetByShooter = new ConcurrentHashMap<>();

	// Constants for Rope/Pull Logic
	private static final double SOFT_ZONE_DISTANCE = 6.0;  // Start feeling slight pull
	private static final double HARD_ZONE_DISTANCE = 10.0; // Beyond this the pull grows stronger
	private static final double MAX_PULL_STRENGTH = 0.35;  // Upper bound of the pull strength

	private static boolean isCupidBow(ItemStack stack) {
		if (stack.m_41619_()) return false;
		// Identify the bow by its registry path
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && id.m_135815_().toLowerCase().contains("cupid");
	}

	@SubscribeEvent
	public static void onArrowLoose(ArrowLooseEvent event) {
		Player player = event.getEntity();
		if (player == null) return;

		ItemStack bowStack = event.getBow();
		Level level = player.m_9236_();

		if (level.m_5776_()) return; // Server side only

		if (!isCupidBow(bowStack)) return;

		// Replication of bow charging logic
		int charge = event.getCharge();
		float adjusted = charge / 20.0F; // duration factor
		adjusted = (adjusted * adjusted + adjusted * 2.0F) / 3.0F; // standard formula

		if (adjusted < 0.1) return; // Min charge check
		if (adjusted > 1.0F) adjusted = 1.0F;

		// Ammo check
		boolean hasAmmo = player.m_150110_().f_35937_ || player.m_150109_().m_36063_(new ItemStack(Items.f_42412_)); // Arrow

		if (hasAmmo) {
			Arrow entityToSpawn = new Arrow(level, player);
			
			// Shooting direction from the view vector
			double sx = player.m_20252_(1.0F).f_82479_;
			double sy = player.m_20252_(1.0F).f_82480_;
			double sz = player.m_20252_(1.0F).f_82481_;
			
			// Start slightly below eye height
			entityToSpawn.m_7678_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_(), player.m_146908_(), player.m_146909_());
			entityToSpawn.m_5602_(player); // Set owner
			entityToSpawn.m_36781_(2.5); // Base damage
			entityToSpawn.m_6686_(sx, sy, sz, adjusted * 3.0F, 1.0F);

			if (adjusted == 1.0F) {
				entityToSpawn.m_36762_(true); // Critical
			}

			// TAG IT AS CUPID ARROW
			entityToSpawn.getPersistentData().m_128379_("is_cupid_arrow", true);
			// Tag owner so we know who to link
			entityToSpawn.getPersistentData().m_128362_("cupid_shooter", player.m_20148_());

			level.m_7967_(entityToSpawn);
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.arrow.shoot")),
				SoundSource.PLAYERS, 
				1f, 1f / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + adjusted * 0.5F);
			
			// Consume Item
			if (!player.m_150110_().f_35937_) { // Not creative
				for (int _slot = 0; _slot < player.m_150109_().m_6643_(); _slot++) { // every slot the ammo check looks in, offhand too
					ItemStack item = player.m_150109_().m_8020_(_slot);
					if (item != null && item.m_41720_() == Items.f_42412_) {
						item.m_41774_(1);
						break;
					}
				}
			}
			
			// The arrow was fired manually, so the vanilla bow logic is skipped
			event.setCanceled(true);
		}
	}


	@SubscribeEvent
	public static void onArrowHit(ProjectileImpactEvent event) {
		if (!(event.getProjectile() instanceof Arrow arrow)) return;
		if (!(event.getRayTraceResult() instanceof EntityHitResult entityHit)) return;

		Entity hitEntity = entityHit.m_82443_();
		if (!(hitEntity instanceof LivingEntity target)) return;

		if (!arrow.getPersistentData().m_128471_("is_cupid_arrow")) return;

		if (target.m_9236_().m_5776_()) return; // Server only

		// Get Shooter
		UUID shooterUUID = arrow.getPersistentData().m_128403_("cupid_shooter") ? arrow.getPersistentData().m_128342_("cupid_shooter") : null;
		if (shooterUUID == null) return;

		// Check pending
		UUID pendingTargetUUID = pendingTargetByShooter.get(shooterUUID);

		if (pendingTargetUUID == null) {
			// FIRST TARGET HIT
			// Set Target A
			pendingTargetByShooter.put(shooterUUID, target.m_20148_());
			target.getPersistentData().m_128379_("is_cupid_target_a", true);
			// Visual mark
			if (target.m_9236_() instanceof ServerLevel sl) {
				sl.m_8767_(ParticleTypes.f_123750_, target.m_20185_(), target.m_20188_() + 0.5, target.m_20189_(), 5, 0.2, 0.2, 0.2, 0.1);
			}
			
		} else {
			// SECOND TARGET HIT
			if (target.m_20148_().equals(pendingTargetUUID)) return; // Same target ignored

			// LINK THEM
			// Get Target A Entity
			if (target.m_9236_() instanceof ServerLevel sl) {
				Entity entityA = sl.m_8791_(pendingTargetUUID);
				if (entityA instanceof LivingEntity targetA && targetA.m_6084_()) {
					// Link them
					targetA.getPersistentData().m_128362_("cupid_partner", target.m_20148_());
					target.getPersistentData().m_128362_("cupid_partner", targetA.m_20148_());

					// Tag them as "Linked"
					targetA.getPersistentData().m_128379_("is_linked_by_cupid", true);
					target.getPersistentData().m_128379_("is_linked_by_cupid", true);

					// Clear pending
					pendingTargetByShooter.remove(shooterUUID);
					
					// Link effect
					sl.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 5, 0.1, 0.1, 0.1, 0.1);
					sl.m_8767_(ParticleTypes.f_123813_, targetA.m_20185_(), targetA.m_20186_() + 1.0, targetA.m_20189_(), 5, 0.1, 0.1, 0.1, 0.1);
				} else {
					// Target A gone/dead: this target becomes the new pending one
					pendingTargetByShooter.put(shooterUUID, target.m_20148_());
				}
			}
		}
	}

	// The Rope (Pull Function)
	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_()) return;

		if (!entity.getPersistentData().m_128471_("is_linked_by_cupid")) return;
		
		// Find partner
		if (!entity.getPersistentData().m_128441_("cupid_partner")) return;
		UUID partnerUUID = entity.getPersistentData().m_128342_("cupid_partner");

		if (entity.m_9236_() instanceof ServerLevel sl) {
			Entity partnerEntity = sl.m_8791_(partnerUUID);
			
			// Logic against non-existent partner
			if (!(partnerEntity instanceof LivingEntity partner) || !partner.m_6084_() || partner.m_9236_() != entity.m_9236_()) {
				// Partner died/moved/despawned -> Break link
				entity.getPersistentData().m_128379_("is_linked_by_cupid", false);
				entity.getPersistentData().m_128473_("cupid_partner");
				return;
			}

			// Visuals: Particle Line
			drawCupidLine(entity, partner);

			// Distance Check & Pull Logic
			double dist = entity.m_20270_(partner);
			double pullForce = 0;

			if (dist > HARD_ZONE_DISTANCE) {
				// Beyond 10 blocks: strong pull, growing with the excess distance up to MAX_PULL_STRENGTH
				double excess = dist - HARD_ZONE_DISTANCE;
				pullForce = 0.15 + Math.min(excess * 0.05, MAX_PULL_STRENGTH - 0.15); // Accelerate
			} else if (dist > SOFT_ZONE_DISTANCE) {
				// In soft zone (6-10): pull grows linearly up to 0.15
				double excess = dist - SOFT_ZONE_DISTANCE;
				pullForce = (excess / (HARD_ZONE_DISTANCE - SOFT_ZONE_DISTANCE)) * 0.15;
			}

			if (pullForce > 0) {
				// Vector towards partner
				Vec3 toPartner = new Vec3(partner.m_20185_() - entity.m_20185_(), partner.m_20186_() - entity.m_20186_(), partner.m_20189_() - entity.m_20189_()).m_82541_();
				
				// Apply to entity
				entity.m_20256_(entity.m_20184_().m_82520_(toPartner.f_82479_ * pullForce, toPartner.f_82480_ * pullForce + 0.05, toPartner.f_82481_ * pullForce));
				entity.f_19864_ = true; // Sync the new motion to clients
				
				// Add particles to show tension
				sl.m_8767_(ParticleTypes.f_123750_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 1, 0.1, 0.1, 0.1, 0.01);
			}
		}
	}

	private static void drawCupidLine(LivingEntity p1, LivingEntity p2) {
		if (p1.m_9236_() instanceof ServerLevel sl) {
			Vec3 start = new Vec3(p1.m_20185_(), p1.m_20186_() + p1.m_20206_() / 1.5, p1.m_20189_());
			Vec3 end = new Vec3(p2.m_20185_(), p2.m_20186_() + p2.m_20206_() / 1.5, p2.m_20189_());
			double dist = start.m_82554_(end);
			int particleCount = (int)(dist * 2.5);
			if (particleCount < 1) particleCount = 1;

			for (int i = 0; i <= particleCount; i++) {
				double lerp = (double) i / particleCount;
				double x = start.f_82479_ + (end.f_82479_ - start.f_82479_) * lerp;
				double y = start.f_82480_ + (end.f_82480_ - start.f_82480_) * lerp;
				double z = start.f_82481_ + (end.f_82481_ - start.f_82481_) * lerp;
				sl.m_8767_(ParticleTypes.f_123750_, x, y, z, 1, 0, 0, 0, 0);
			}
		}
	}
}
