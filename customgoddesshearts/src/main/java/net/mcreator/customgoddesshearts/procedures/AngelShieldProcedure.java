/*
 * Grants timed damage immunity by storing an absolute expiry tick in an entity's persistent NBT
 * under KEY_SHIELD. protect() writes that tick, isProtected() compares it with the current tick,
 * and the attack and hurt handlers cancel damage while it lies in the future. cast() requires a
 * living player with the angelarmor unlock and no active cooldown, ray-casts for a visible living
 * target, then protects it and notifies clients. AngelArmorHeartRightclickedProcedure also calls
 * protect() directly on the player, with its own duration.
 */
package net.mcreator.customgoddesshearts.procedures;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.AngelArmorNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Angel Shield -- targeted immunity.
 *
 * cast(player):
 *   -> requires the "angelarmor" heart to be unlocked
 *   -> respects a per-player cooldown (COOLDOWN ticks)
 *   -> ray-casts up to MAX_RANGE blocks along the player's look vector
 *   -> the first living entity hit that is not behind a block gets
 *      protected for SHIELD_DURATION ticks
 *
 * IMMUNITY:
 *   A protected entity ignores all damage except sources tagged
 *   BYPASSES_INVULNERABILITY. The timer is stored in the entity's
 *   persistent NBT and removed on death.
 */
@Mod.EventBusSubscriber
public class AngelShieldProcedure {

    /**
     * A cast target gets 1200 ticks of immunity; the heart reward passes its own duration instead
     * of this one.
     */
    public static final int    SHIELD_DURATION = 1200;
    private static final double MAX_RANGE       = 30.0;
    /**
     * Ticks required between successful casts; a cast that finds no target sets no cooldown.
     */
    private static final int    COOLDOWN        = 20;

    /**
     * Holds an absolute tick rather than a remaining count, and is public so other code can read
     * the expiry.
     */
    public static final String KEY_SHIELD   = "angel_shield_until";
    private static final String KEY_COOLDOWN = "angel_shield_cooldown";

    // =========================================================
    //  PUBLIC API
    // =========================================================

    public static void protect(LivingEntity entity, int duration) {
        // Overwrites any earlier expiry instead of extending it: at tick 500 with duration 300 the
        // key becomes 800, even if 1000 was stored before.
        entity.getPersistentData().m_128356_(KEY_SHIELD,
                entity.m_9236_().m_46467_() + duration);
    }

    public static boolean isProtected(Entity entity) {
        CompoundTag data = entity.getPersistentData();
        // The comparison is strict: with expiry 800, tick 799 is protected and tick 800 is not. A
        // stale key stays in place and simply reads false.
        return data.m_128441_(KEY_SHIELD)
                && entity.m_9236_().m_46467_() < data.m_128454_(KEY_SHIELD);
    }

    // =========================================================
    //  IMMUNITY HANDLERS
    // =========================================================

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        // Skipped when the entity's level reports m_5776_(), so cancellation only happens on the
        // other side.
        if (entity.m_9236_().m_5776_()) return;
        if (!isProtected(entity)) return;
        // Sources tagged DamageTypeTags.f_268738_ pass through; everything else is cancelled at
        // the attack stage.
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;
        event.setCanceled(true);
    }

    /**
     * Repeats the same test at the hurt stage as a second gate, for damage that reaches this event
     * even though the attack check let it pass.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        if (!isProtected(entity)) return;
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Runs for every living entity that dies, not only players, so a respawned entity starts
        // unprotected.
        event.getEntity().getPersistentData().m_128473_(KEY_SHIELD);
    }

    // =========================================================
    //  CAST
    // =========================================================

    private static boolean hasAngelArmorHeart(ServerPlayer player) {
        // If the capability is missing, a fresh PlayerVariables stands in and the checks below
        // judge it; nothing is written here.
        var cap = player.getCapability(
                CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
        if (!cap.hasCustomHearts || cap.unlockedHeartsList == null) return false;
        for (String id : cap.unlockedHeartsList.split(",")) {
            // Each comma-separated entry is trimmed, lower-cased and stripped of underscores, so
            // Angel_Armor matches angelarmor.
            if (id.trim().toLowerCase().replace("_","").contains("angelarmor"))
                return true;
        }
        return false;
    }

    public static void cast(ServerPlayer player) {
        // Players who are not m_6084_(), or for whom m_5833_() is true, cannot cast.
        if (!player.m_6084_() || player.m_5833_()) return;
        if (!hasAngelArmorHeart(player)) return;

        ServerLevel level = player.m_284548_();
        long now = level.m_46467_();
        CompoundTag playerData = player.getPersistentData();

        // Compares the current tick with the value that the last successful cast stored.
        if (now < playerData.m_128454_(KEY_COOLDOWN)) return;

        // ── Build the ray ──
        Vec3 from = player.m_146892_();
        Vec3 lookDir = player.m_20154_();
        // The ray ends MAX_RANGE, that is 30 units, out along lookDir from the starting point.
        Vec3 to = from.m_82549_(lookDir.m_82490_(MAX_RANGE));

        ClipContext clip = new ClipContext(
                from, to,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player);
        // Block pass: on a MISS there is nothing solid on the ray, so the full end point serves as
        // the occlusion distance.
        HitResult clipResult = level.m_45547_(clip);
        Vec3 blockHit = clipResult.m_6662_() == HitResult.Type.MISS
                ? to
                : clipResult.m_82450_();

        // ── Entity search area covers the full ray length ──
        AABB searchArea = player.m_20191_()
                .m_82369_(lookDir.m_82490_(MAX_RANGE))
                .m_82400_(1.0);

        // The entity search covers the full ray rather than stopping at blockHit; whether the
        // target is occluded is decided afterwards by comparing squared distances.
        EntityHitResult hit = ProjectileUtil.m_37304_(
                level, player,
                from,
                to,                                                 // full ray, not blockHit
                searchArea,
                entity -> entity instanceof LivingEntity
                        && entity.m_6084_()
                        && !entity.m_5833_()
                        && entity != player);

        // With no hit, the cooldown is not written, so the player can retry on the next call.
        if (hit == null || !(hit.m_82443_() instanceof LivingEntity target)) return;

        // Entity must not be behind a block
        if (hit.m_82450_().m_82557_(from) > blockHit.m_82557_(from) + 0.01) return;

        // ── Target acquired ──
        playerData.m_128356_(KEY_COOLDOWN, now + COOLDOWN);
        // The cooldown and the shield are written only after a valid target is found. Example: a
        // cast at 2000 allows the next cast at 2020 and gives the target an expiry of 3200.
        protect(target, SHIELD_DURATION);

        // Notify clients of the target's shield
        AngelArmorNetwork.sendShield(target, SHIELD_DURATION);

        // The sound plays at the target's position, not the caster's.
        level.m_6263_(null,
                target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_11739_,
                SoundSource.PLAYERS, 1.0f, 1.3f);
    }
}
