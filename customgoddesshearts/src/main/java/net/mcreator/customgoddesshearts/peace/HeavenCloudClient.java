/*
 * Draws a timed particle wall beside entities named by the server, forwards step-key clicks to the
 * server, and overlays a custom heart icon on the survival health bar. addWall, called from the
 * network handler, stores start and end times and a fixed yaw for each entity id. On every
 * end-of-tick, onClientTick drops walls that have ended or whose entity is gone and calls
 * spawnWall for the rest with their age. onLogout clears all walls so none survive into the next
 * session. WALLS is a plain HashMap touched only from these client handlers and the enqueued
 * packet work.
 */
package net.mcreator.customgoddesshearts.peace;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class HeavenCloudClient {

    /**
     * Keyed by entity id, so a second addWall for the same id replaces the earlier wall and
     * restarts its timer.
     */
    private static final Map<Integer, Wall> WALLS = new HashMap<>();
    /**
     * Resolved lazily on first render and cached for the rest of the session, including the
     * fallback path.
     */
    private static ResourceLocation heartTexture;

    private record Wall(long startTick, long endTick, double yaw) {}

    /**
     * Yaw is read once and converted to radians, so the wall keeps its orientation even if the
     * entity later turns; an unknown id gives yaw 0. Example: now 1000 and duration 40 give
     * endTick 1040.
     */
    public static void addWall(int entityId, int durationTicks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        Entity entity = mc.f_91073_.m_6815_(entityId);
        double yaw = entity == null ? 0 : Math.toRadians(entity.m_146908_());
        long now = mc.f_91073_.m_46467_();
        WALLS.put(entityId, new Wall(now, now + durationTicks, yaw));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is used, so the work runs once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null && mc.f_91074_ != null && !mc.m_91104_()) {
            long now = mc.f_91073_.m_46467_();
            Iterator<Map.Entry<Integer, Wall>> it = WALLS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Wall> e = it.next();
                Entity entity = mc.f_91073_.m_6815_(e.getKey());
                // Removal goes through the iterator to avoid ConcurrentModificationException;
                // because the test is now >= endTick, a wall with duration 0 is dropped before
                // spawnWall ever divides by its length.
                if (entity == null || !entity.m_6084_() || now >= e.getValue().endTick()) {
                    it.remove();
                } else {
                    spawnWall(mc, entity, e.getValue(), now - e.getValue().startTick());
                }
            }
        }
        // The loop drains every queued click, sending one message per click; clicks made with no
        // player or while f_91080_ is set are still consumed and discarded, so they never pile up.
        while (HeavenCloudKeys.STEP_KEY.m_90859_()) {
            if (mc.f_91074_ != null && mc.f_91080_ == null) {
                HeavenCloudNetwork.CHANNEL.sendToServer(new HeavenCloudNetwork.StepKeyMessage());
            }
        }
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        WALLS.clear();
    }

    private static void spawnWall(Minecraft mc, Entity entity, Wall wall, long age) {
        RandomSource r = mc.f_91073_.f_46441_;
        // Example: age 10 of a 40-tick wall gives progress 0.25; the min caps it at 1.0.
        double progress = Math.min(1.0, age / (double) (wall.endTick() - wall.startTick()));

        // perp (cos, sin) and fwd (-sin, cos) are orthogonal unit vectors; yaw 0 gives perp (1, 0)
        // and fwd (0, 1), so build offsets move along x and the ±3 side spread runs along z.
        double perpx = Math.cos(wall.yaw());
        double perpz = Math.sin(wall.yaw());
        double fwdx = -Math.sin(wall.yaw());
        double fwdz = Math.cos(wall.yaw());

        double rise = Mth.m_14139_(progress, -1.0, 1.0);
        double width = 3.0;
        double height = entity.m_20206_() + 1.4;

        // Each active wall emits 45 particles per tick; indices 0, 6, … 42 (eight of them) also
        // add a second particle type drifting slightly upward.
        for (int i = 0; i < 45; i++) {
            double side = (r.m_188500_() * 2 - 1) * width;
            double build = rise + (r.m_188500_() - 0.5) * 0.7;
            double x = entity.m_20185_() + perpx * build + fwdx * side;
            double z = entity.m_20189_() + perpz * build + fwdz * side;
            double y = entity.m_20186_() - 0.3 + r.m_188500_() * height;

            Particle big = mc.f_91061_.m_107370_(
                    ParticleTypes.f_123796_, x, y, z, 0.0, 0.0, 0.0);
            // The spawn call can yield null, in which case lifetime and scale are simply not set.
            if (big != null) {
                big.m_107257_(10 + r.m_188503_(6));
                big.m_6569_(4.0f);
            }
            if (i % 6 == 0) {
                Particle flake = mc.f_91061_.m_107370_(
                        ParticleTypes.f_175821_, x, y, z, 0.0, 0.01, 0.0);
                if (flake != null) {
                    flake.m_107257_(18);
                    flake.m_6569_(2.0f);
                }
            }
        }
    }

    /**
     * Tries three folders times four file names in order and keeps the first that exists; if none
     * do, it falls back to the first combination. Lookups happen only until the field is set, so a
     * file added later is not picked up.
     */
    private static ResourceLocation getHeartTexture() {
        if (heartTexture == null) {
            ResourceManager rm = Minecraft.m_91087_().m_91098_();
            String[] folders = {"textures/items/", "textures/item/", "textures/screens/"};
            String[] files = {"heaven_cloud_heart.png", "heavencloud_heart.png", "heavencloudheart.png", "cloud_heart.png"};
            outer:
            for (String folder : folders) {
                for (String file : files) {
                    ResourceLocation loc = new ResourceLocation("custom_goddess_hearts", folder + file);
                    if (rm.m_213713_(loc).isPresent()) {
                        heartTexture = loc;
                        break outer;
                    }
                }
            }
            if (heartTexture == null) {
                heartTexture = new ResourceLocation("custom_goddess_hearts", "textures/items/heaven_cloud_heart.png");
            }
        }
        return heartTexture;
    }

    @SubscribeEvent
    public static void onRenderHealth(RenderGuiOverlayEvent.Post event) {
        // Draws only after the vanilla player-health overlay, and only when m_105295_() is
        // SURVIVAL, so other game modes show no custom hearts.
        if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type()) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91066_.f_92062_ || mc.f_91072_ == null) return;
        if (mc.f_91072_.m_105295_() != GameType.SURVIVAL) return;

        // A missing capability falls back to a new PlayerVariables, so the checks below never see
        // null.
        CustomGoddessHeartsModVariables.PlayerVariables vars = player
                .getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new CustomGoddessHeartsModVariables.PlayerVariables());

        if (!vars.hasCustomHearts) return;
        String rawList = vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList;
        // Null and empty both give zero entries. Example: "heaven_cloud,fire" gives custom = 2,
        // because every entry counts, not only heaven cloud ones.
        String[] hearts = rawList.isEmpty() ? new String[0] : rawList.split(",");
        int custom = hearts.length;
        if (custom <= 0) return;

        int maxHp = Mth.m_14167_(player.m_21233_());
        int abs = Mth.m_14167_(player.m_6103_());
        int hp = Mth.m_14167_(player.m_21223_());
        int regularHeartTotal = Mth.m_14167_(maxHp / 2.0f);
        int heartTotal = Mth.m_14167_((maxHp + abs) / 2.0f);
        int rows = Mth.m_14167_(heartTotal / 10.0f);
        // Rows pack closer as their number grows: 2 rows give 10 px, 4 rows give 8 px, and from 9
        // rows on the spacing stays at 3.
        int rowSpacing = Math.max(10 - (rows - 2), 3);

        int left = mc.m_91268_().m_85445_() / 2 - 91;
        int top = mc.m_91268_().m_85446_() - 39;
        int ticks = mc.f_91065_.m_93079_();
        // Seeded from the tick counter times 312871, so the jitter stays stable within a tick and
        // changes the next; the draws happen from the highest heart index down.
        RandomSource rng = RandomSource.m_216327_();
        rng.m_188584_(ticks * 312871);

        // With the effect active, one index per tick is raised 2 px and the index cycles with
        // ticks; otherwise -1 matches no index.
        int regenIndex = player.m_21023_(MobEffects.f_19605_) ? ticks % Mth.m_14167_(maxHp + 5.0f) : -1;
        // The length is at least 1 so the array is valid even when heartTotal is 0.
        int[] yPos = new int[Math.max(heartTotal, 1)];
        for (int i = heartTotal - 1; i >= 0; i--) {
            int row = Mth.m_14167_((i + 1) / 10.0f) - 1;
            int y = top - row * rowSpacing;
            // At 4 or less health and absorption together, each heart gets 0 or 1 px of random downward shake.
            if (hp + abs <= 4) y += rng.m_188503_(2);
            if (i == regenIndex) y -= 2;
            yPos[i] = y;
        }

        RenderSystem.enableBlend();
        for (int i = 0; i < custom; i++) {
            // Accept naming variants such as heaven_cloud and heavencloud.
            String h = hearts[i].trim().toLowerCase().replace("_", "");
            if (!h.contains("heavencloud")) continue;

            // Custom hearts occupy the last slots of the regular health bar.
            int idx = Math.max(regularHeartTotal - custom, 0) + i;
            // Skipping indices at or above heartTotal keeps yPos in range.
            if (idx >= heartTotal) continue;

            int x = left + idx % 10 * 8;
            int y = yPos[idx];
            // A heart counts as full when hp exceeds idx*2, so even half a heart lights it; hp 15
            // lights idx 0 through 7, and the others are drawn tinted dark grey.
            boolean full = hp > idx * 2;
            if (!full) RenderSystem.setShaderColor(0.3f, 0.3f, 0.3f, 1.0f);
            event.getGuiGraphics().m_280163_(getHeartTexture(), x, y, 0.0f, 0.0f, 9, 9, 9, 9);
            // The colour is reset after every icon so the grey tint cannot spill into later draws
            // or other overlays.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        RenderSystem.disableBlend();
    }
}
