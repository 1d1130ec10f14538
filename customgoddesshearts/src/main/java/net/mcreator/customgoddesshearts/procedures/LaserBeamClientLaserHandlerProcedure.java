/*
 * While the laser key is held, each client tick for the local player casts a 30-block ray along
 * the view and shortens it at the first block or entity. It sends a LaserBeamMessage naming a hit
 * entity at most once every five ticks, and scatters particles along the beam. The static
 * isShootingLaser and currentLaserLength fields carry the beam state to the render handler, which
 * draws only while isShootingLaser is true.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.network.LaserBeamMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class LaserBeamClientLaserHandlerProcedure {
    public static boolean isShootingLaser = false;
    public static float currentLaserLength = 0.0f;

    /**
     * Ticks left before another hit message may be sent; one counter is shared by all targets, not
     * kept per entity.
     */
    private static int damageCooldown = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only START-phase ticks pass, and the next check drops ticks for any player other than
        // the one this client controls (Minecraft's f_91074_), so other players never fire the
        // beam.
        if (event.phase == TickEvent.Phase.START && event.player.m_9236_().f_46443_) {
            if (event.player != Minecraft.m_91087_().f_91074_) return;

            if (LaserBeamRegisterKeyMappingsEventProcedure.LASER_KEY.m_90857_()) {
                isShootingLaser = true;
                double maxDist = 30.0;
                Vec3 eyePos = event.player.m_20299_(1.0f);
                Vec3 lookVec = event.player.m_20252_(1.0f);
                Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(maxDist));
                HitResult blockHit = event.player.m_9236_().m_45547_(
                        new ClipContext(eyePos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, event.player)
                );
                // A block hit caps the beam at that point, while a MISS keeps the full 30 blocks;
                // this distance also bounds the entity search below.
                double dist = (blockHit.m_6662_() != HitResult.Type.MISS)
                        ? blockHit.m_82450_().m_82554_(eyePos)
                        : maxDist;
                // The search box is the player's box swept along the capped beam and grown by 1.0
                // on each side; the filter keeps entities for which m_5833_ is false and m_6084_
                // is true.
                EntityHitResult entityHit = ProjectileUtil.m_37304_(
                        event.player.m_9236_(), event.player, eyePos,
                        eyePos.m_82549_(lookVec.m_82490_(dist)),
                        event.player.m_20191_().m_82369_(lookVec.m_82490_(dist)).m_82400_(1.0),
                        e -> !e.m_5833_() && e.m_6084_()
                );

                if (entityHit != null) {
                    dist = entityHit.m_82450_().m_82554_(eyePos);
                    Entity target = entityHit.m_82443_();
                    // Example: a hit sets the cooldown to 5, and the decrement below brings it to
                    // 4 in the same tick. With the beam held on a target, it reaches 0 again four
                    // ticks later, so a message goes out every fifth tick.
                    if (damageCooldown <= 0) {
                        CustomGoddessHeartsMod.PACKET_HANDLER.sendToServer(new LaserBeamMessage(2, target.m_19879_()));
                        damageCooldown = 5;
                    }
                }

                if (damageCooldown > 0) damageCooldown--;
                currentLaserLength = (float) dist;
                spawnLaserParticles(event.player, eyePos, lookVec, currentLaserLength);

            } else {
                isShootingLaser = false;
                // Clearing the cooldown on release lets the next press send a message on its very
                // first hit.
                damageCooldown = 0;
            }
        }
    }

    private static void spawnLaserParticles(Entity player, Vec3 start, Vec3 direction, float length) {
        int maxParticles = 5;
        for (int i = 0; i < maxParticles; i++) {
            // Five tries at 40% each give about two particles per tick, at random points along the
            // beam, each nudged by up to 0.075 on every axis.
            if (player.m_9236_().f_46441_.m_188501_() < 0.4f) {
                float randomDist = player.m_9236_().f_46441_.m_188501_() * length;
                Vec3 particlePos = start.m_82549_(direction.m_82490_(randomDist));
                
                double offsetX = (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.15;
                double offsetY = (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.15;
                double offsetZ = (player.m_9236_().f_46441_.m_188500_() - 0.5) * 0.15;
                
                player.m_9236_().m_7106_(
                        ParticleTypes.f_175830_,
                        particlePos.f_82479_ + offsetX,
                        particlePos.f_82480_ + offsetY,
                        particlePos.f_82481_ + offsetZ,
                        1, 0.9, 0.0
                );
            }
        }
    }
}
