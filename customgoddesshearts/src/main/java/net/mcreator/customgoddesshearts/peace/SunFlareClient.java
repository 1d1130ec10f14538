/*
 * Client-side state and drawing for the sun flare effects the server asks for. Network handlers
 * call addSpiral, addBeam and startReverse, which record timed entries measured against the client
 * level's m_46467_() tick value. Each end-phase client tick turns live spirals and beams into
 * particles and prunes expired ones, and the movement-input hook inverts controls until
 * reverseUntil. The same tick polls FIRE_KEY and sends one FireKeyMessage per press. All state is
 * static and is wiped on logout, and the health-overlay hook draws a custom texture over heart
 * slots whose unlocked entry names the sun flare.
 */
package net.mcreator.customgoddesshearts.peace;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class SunFlareClient {

    /**
     * Times are in the same tick units as m_46467_(); start is kept so spawnSpiral can turn
     * elapsed ticks into a fraction of end - start.
     */
    private record Spiral(long start, long end) {}

    private record FlameBeam(Vec3 start, Vec3 end, long endTick) {}

    /**
     * Keyed by entity id, so a second addSpiral for the same entity replaces and restarts its
     * spiral instead of stacking.
     */
    private static final Map<Integer, Spiral> SPIRALS = new HashMap<>();
    /**
     * Beams are never merged: each message adds one more, and overlapping beams all draw until
     * their own endTick.
     */
    private static final List<FlameBeam> BEAMS = new ArrayList<>();
    /**
     * Movement stays inverted while the current tick is below this; logout resets it to 0.
     */
    private static long reverseUntil = 0;

    /**
     * Silently dropped when no level is loaded. A duration of 0 or less gives end <= start, so the
     * next tick removes it before drawing, which also keeps total from being 0 in spawnSpiral.
     */
    public static void addSpiral(int entityId, int duration) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null)
            return;
        long now = mc.f_91073_.m_46467_();
        SPIRALS.put(entityId, new Spiral(now, now + duration));
    }

    public static void addBeam(SunFlareNetwork.BeamMessage m) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null)
            return;
        BEAMS.add(new FlameBeam(new Vec3(m.sx(), m.sy(), m.sz()), new Vec3(m.ex(), m.ey(), m.ez()), mc.f_91073_.m_46467_() + m.duration()));
    }

    /**
     * Overwrites rather than extends, so a shorter second call cuts a running reversal short.
     */
    public static void startReverse(int duration) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null)
            reverseUntil = mc.f_91073_.m_46467_() + duration;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The event fires in both phases; filtering to END spawns effects once per tick.
        if (event.phase != TickEvent.Phase.END)
            return;
        Minecraft mc = Minecraft.m_91087_();
        // Effects are skipped while m_91104_() is true; entries still expire afterwards because
        // expiry compares ticks, not spawn counts.
        if (mc.f_91073_ != null && mc.f_91074_ != null && !mc.m_91104_()) {
            spawnSpirals(mc);
            spawnBeams(mc);
        }
        // The while loop drains every queued press, so two presses in one tick send two messages;
        // presses made while f_91080_ is set are consumed without sending.
        while (SunFlareKeys.FIRE_KEY.m_90859_()) {
            if (mc.f_91074_ != null && mc.f_91080_ == null) {
                SunFlareNetwork.CHANNEL.sendToServer(new SunFlareNetwork.FireKeyMessage());
            }
        }
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing stops spirals keyed by the old world's entity ids from attaching to unrelated
        // entities later, and stops a reversal carrying over.
        SPIRALS.clear();
        BEAMS.clear();
        reverseUntil = 0;
    }

    // While the reverse effect is active, invert all movement directions.
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null)
            return;
        if (mc.f_91073_.m_46467_() >= reverseUntil)
            return;
        Input input = event.getInput();
        // Negating both impulse fields and swapping each boolean pair inverts both the analog and
        // the key-state views of the input, so code that reads either one sees the reversed
        // direction.
        input.f_108567_ = -input.f_108567_;
        input.f_108566_ = -input.f_108566_;
        boolean up = input.f_108568_;
        input.f_108568_ = input.f_108569_;
        input.f_108569_ = up;
        boolean left = input.f_108570_;
        input.f_108570_ = input.f_108571_;
        input.f_108571_ = left;
    }

    private static void spawnSpirals(Minecraft mc) {
        if (SPIRALS.isEmpty())
            return;
        long now = mc.f_91073_.m_46467_();
        // An explicit iterator lets expired entries be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Integer, Spiral>> it = SPIRALS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Spiral> entry = it.next();
            Entity entity = mc.f_91073_.m_6815_(entry.getKey());
            Spiral spiral = entry.getValue();
            // A spiral ends early when its entity is missing from the client level or m_6084_() is
            // false.
            if (entity == null || !entity.m_6084_() || now >= spiral.end) {
                it.remove();
                continue;
            }
            spawnSpiral(mc, entity, now - spiral.start, (int) (spiral.end - spiral.start));
        }
    }

    /**
     * Four sub-steps per tick make s climb smoothly from 0 toward 1 over the spiral's life; with
     * total 20, age 5 and i 2, s = (5*4+2)/(20*4) = 0.275.
     */
    private static void spawnSpiral(Minecraft mc, Entity entity, long age, int total) {
        int steps = 4;
        double turns = 3;
        double height = entity.m_20206_();
        for (int i = 0; i < steps; i++) {
            double s = ((double) age * steps + i) / (total * steps);
            // tri rises to 1 at s = 0.5 and falls back, so ht = 1 - tri starts the flames at the
            // top, brings them to the base halfway through and lifts them again; at s = 0.275, tri
            // = 0.55 and ht = 0.45.
            double tri = (s < 0.5) ? s * 2 : (1 - s) * 2;
            double ht = 1 - tri;
            // Radius peaks at 0.9 when ht = 0.5 and is 0.35 at either end; at ht = 0.45 it is
            // about 0.89.
            double radius = 0.35 + 0.55 * Math.sin(Math.PI * ht);
            double py = entity.m_20186_() + 0.05 + (height + 0.3) * ht;
            // Three full turns over the lifetime; the two strands sit half a turn apart, on
            // opposite sides of the entity.
            double angle = s * Math.PI * 2 * turns;
            for (int strand = 0; strand < 2; strand++) {
                double a = angle + strand * Math.PI;
                flame(mc, entity.m_20185_() + Math.cos(a) * radius, py, entity.m_20189_() + Math.sin(a) * radius, 2.4F, 14, true);
            }
            // A second particle falls straight from height + 0.6 above the base to height * 0.5 at
            // s = 1, a quarter turn ahead of the flames at a fixed 0.35 radius.
            double wy = entity.m_20186_() + (height + 0.6) - s * (height + 0.6 - height * 0.5);
            double wa = s * Math.PI * 2 * turns + Math.PI / 2;
            Particle white = mc.f_91061_.m_107370_(ParticleTypes.f_123796_, entity.m_20185_() + Math.cos(wa) * 0.35, wy, entity.m_20189_() + Math.sin(wa) * 0.35, 0, 0, 0);
            if (white != null) {
                white.m_107257_(12);
                white.m_6569_(1.3F);
            }
        }
    }

    /**
     * Every live beam gets 16 flames per tick at random points along its length.
     */
    private static void spawnBeams(Minecraft mc) {
        if (BEAMS.isEmpty())
            return;
        long now = mc.f_91073_.m_46467_();
        RandomSource random = mc.f_91073_.f_46441_;
        Iterator<FlameBeam> it = BEAMS.iterator();
        while (it.hasNext()) {
            FlameBeam beam = it.next();
            if (now >= beam.endTick) {
                it.remove();
                continue;
            }
            Vec3 dir = beam.end.m_82546_(beam.start);
            double len = dir.m_82553_();
            int density = 16;
            for (int i = 0; i < density; i++) {
                double t = random.m_188500_();
                // Scatter widens toward the end of longer beams: for a 10-block beam at t = 0.5,
                // spread = 0.12 + 0.03*10*0.5 = 0.27, so each axis shifts up to ±0.27.
                double spread = 0.12 + 0.03 * len * t;
                Vec3 p = beam.start.m_82549_(dir.m_82490_(t));
                flame(mc, p.f_82479_ + (random.m_188500_() - 0.5) * spread * 2, p.f_82480_ + (random.m_188500_() - 0.5) * spread * 2, p.f_82481_ + (random.m_188500_() - 0.5) * spread * 2, 2.6F, 8 + random.m_188503_(4), true);
            }
        }
    }

    /**
     * One f_123744_ particle with the given lifetime and scale, plus, on a 1-in-2 roll when smoke
     * is set, a f_123796_ particle 0.1 higher drifting up at 0.07 that lasts 6 ticks longer.
     */
    private static void flame(Minecraft mc, double x, double y, double z, float scale, int lifetime, boolean smoke) {
        Particle fire = mc.f_91061_.m_107370_(ParticleTypes.f_123744_, x, y, z, 0, 0, 0);
        if (fire != null) {
            fire.m_107257_(lifetime);
            fire.m_6569_(scale);
        }
        if (smoke && mc.f_91073_.f_46441_.m_188503_(2) == 0) {
            Particle cloud = mc.f_91061_.m_107370_(ParticleTypes.f_123796_, x, y + 0.1, z, 0, 0.07, 0);
            if (cloud != null) {
                cloud.m_107257_(lifetime + 6);
                cloud.m_6569_(1.4F);
            }
        }
    }

    /**
     * Filled on first lookup and never reset, so the probe runs once per client session.
     */
    private static ResourceLocation heartTexture;

    // Looks up the first existing heart texture among the known locations, falling back to a default.
    private static ResourceLocation getHeartTexture() {
        // Probes folders in order and, inside each, file names in order; the first existing
        // resource wins. The fallback is used even though it was not found.
        if (heartTexture == null) {
            ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
            String[] folders = new String[] { "textures/items/", "textures/item/", "textures/screens/" };
            String[] files = new String[] { "sun_flare_heart.png", "sunflare_heart.png", "sunflareheart.png" };
            for (String folder : folders) {
                for (String file : files) {
                    ResourceLocation location = new ResourceLocation("custom_goddess_hearts", folder + file);
                    if (resourceManager.m_213713_(location).isPresent()) {
                        heartTexture = location;
                        break;
                    }
                }
                if (heartTexture != null)
                    break;
            }
            if (heartTexture == null)
                heartTexture = new ResourceLocation("custom_goddess_hearts", "textures/items/sun_flare_heart.png");
        }
        return heartTexture;
    }

    /**
     * Each comma-separated part is trimmed, lowercased and stripped of underscores before the
     * "sunflare" test, so "fire, Sun_Flare_Heart" matches on its second part.
     */
    public static boolean hasSunFlareEntry(String list) {
        if (list == null || list.isEmpty())
            return false;
        for (String part : list.split(",")) {
            if (part.trim().toLowerCase().replace("_", "").contains("sunflare"))
                return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onRenderHealth(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type())
            return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null)
            return;
        // Draws only in survival mode and when f_92062_ is false.
        if (!mc.f_91066_.f_92062_ && mc.f_91072_ != null && mc.f_91072_.m_105295_() == GameType.SURVIVAL) {
            CustomGoddessHeartsModVariables.PlayerVariables vars = player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
            if (!vars.hasCustomHearts)
                return;
            // A null or empty list yields no entries; otherwise every comma part counts, including
            // blank ones between commas.
            String[] unlocked = (vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList).isEmpty() ? new String[0] : (vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList).split(",");
            int customCount = unlocked.length;
            if (customCount <= 0)
                return;
            int maxHealth = Mth.m_14167_(player.m_21233_());
            int absorb = Mth.m_14167_(player.m_6103_());
            int health = Mth.m_14167_(player.m_21223_());
            // With max health 20 and absorption 4: totalHearts 10, loopHearts 12, rows 2,
            // rowHeight 10; at 4 rows the spacing drops to 8, never below 3.
            int totalHearts = Mth.m_14167_(maxHealth / 2.0F);
            int loopHearts = Mth.m_14167_((maxHealth + absorb) / 2.0F);
            int rows = Mth.m_14167_(loopHearts / 10.0F);
            int rowHeight = Math.max(10 - (rows - 2), 3);
            int left = mc.m_91268_().m_85445_() / 2 - 91;
            int top = mc.m_91268_().m_85446_() - 39;
            int guiTicks = mc.f_91065_.m_93079_();
            // Reproduces the vanilla heart jitter and regeneration bounce so the overlay lines up.
            RandomSource random = RandomSource.m_216327_();
            // Reseeding from guiTicks gives every frame within one GUI tick the same jitter.
            random.m_188584_(guiTicks * 312871);
            // While f_19605_ is active, the lifted heart index cycles through
            // 0..ceil(maxHealth+5)-1; -1 matches no heart.
            int regen = player.m_21023_(MobEffects.f_19605_) ? guiTicks % Mth.m_14167_(maxHealth + 5.0F) : -1;
            int[] yPos = new int[Math.max(loopHearts, 1)];
            // Random values are drawn in sequence, so iterating from the last heart down is what
            // pairs each offset with the same heart; the array has at least one slot so a zero
            // count still allocates.
            for (int i = loopHearts - 1; i >= 0; i--) {
                // Hearts 0–9 fall in row 0 and heart 10 starts row 1, since ceil(11/10) - 1 = 1.
                int row = Mth.m_14167_((i + 1) / 10.0F) - 1;
                int y = top - row * rowHeight;
                if (health + absorb <= 4)
                    y += random.m_188503_(2);
                if (i == regen)
                    y -= 2;
                yPos[i] = y;
            }
            RenderSystem.enableBlend();
            // Unlocked entries take the last customCount base-heart slots: with 10 hearts and 3
            // entries they land on slots 7, 8 and 9, and only entries naming the sun flare are
            // drawn.
            for (int k = 0; k < customCount; k++) {
                if (!unlocked[k].trim().toLowerCase().replace("_", "").contains("sunflare"))
                    continue;
                int slot = Math.max(totalHearts - customCount, 0) + k;
                // Slots past loopHearts have no position and are skipped.
                if (slot < loopHearts) {
                    int x = left + slot % 10 * 8;
                    // A slot counts as filled when health exceeds slot * 2, so slot 7 needs at
                    // least 15 health; a half heart shows as filled.
                    boolean filled = health > slot * 2;
                    if (!filled) {
                        RenderSystem.setShaderColor(0.3F, 0.3F, 0.3F, 1.0F);
                    }
                    event.getGuiGraphics().m_280163_(getHeartTexture(), x, yPos[slot], 0, 0, 9, 9, 9, 9);
                    // The tint is reset after every draw so the dimming never leaks into the next
                    // heart or later rendering.
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                }
            }
            RenderSystem.disableBlend();
        }
    }
}
