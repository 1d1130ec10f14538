/*
 * Runs client-side visual effects for players and entities, and draws extra heart icons over the
 * health bar. The add methods record effects in static maps and lists, keyed by entity id or by
 * position, with end times taken from the level's m_46467_ value. Each client tick walks these
 * collections, drops entries that have expired or whose entity is gone, and spawns particles for
 * the rest. Doubles are extra player entities added to the client level; they copy the original's
 * movement until they are discarded. Logging out clears every collection, and a key press sends a
 * cast message to the server.
 */
package net.mcreator.customgoddesshearts.peace;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class GeminiClient {
    /**
     * Keyed by entity id, so a second addSide for the same id replaces the first effect and
     * restarts its timing; SPIRALS behaves the same way.
     */
    private static final Map<Integer, Side> SIDES = new HashMap<>();
    private static final Map<Integer, Spiral> SPIRALS = new HashMap<>();
    private static final List<Ground> GROUNDS = new ArrayList<>();
    private static final List<DoubleFx> DOUBLES = new ArrayList<>();
    /**
     * Each double takes this value and then decrements it, so copies get distinct descending
     * negative ids: -1000000, -1000001, and so on.
     */
    private static int nextDoubleId = -1000000;
    /**
     * Filled lazily by getHeartTexture and never reset, so the first lookup holds for the rest of
     * the session.
     */
    private static ResourceLocation heartTexture;

    /**
     * The yaw is captured once, so later bursts keep this facing even if the entity turns; an id
     * the level cannot find gives yaw 0.
     */
    public static void addSide(int id, int duration) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null)
            return;
        Entity entity = level.m_6815_(id);
        double yaw = entity == null ? 0 : Math.toRadians(entity.m_146908_());
        long now = level.m_46467_();
        SIDES.put(id, new Side(now, now + duration, yaw));
    }

    public static void addSpiral(int id, int duration) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null)
            return;
        long now = level.m_46467_();
        SPIRALS.put(id, new Spiral(now, now + duration));
    }

    /**
     * Bound to a fixed point rather than an entity, so only the end time is stored; spawnGround
     * needs no age.
     */
    public static void addGround(double x, double y, double z, int duration) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null)
            return;
        GROUNDS.add(new Ground(x, y, z, level.m_46467_() + duration));
    }

    /**
     * Only ids that resolve to an AbstractClientPlayer get a double; any other id does nothing.
     */
    public static void addDouble(int id, int duration) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null)
            return;
        Entity entity = level.m_6815_(id);
        if (!(entity instanceof AbstractClientPlayer original))
            return;
        DoublePlayer copy = new DoublePlayer(level, original);
        // The id has to be set before the copy is added, because m_104630_ is passed that id.
        copy.m_20234_(nextDoubleId--);
        copy.m_7678_(original.m_20185_(), original.m_20186_(), original.m_20189_(), original.m_146908_(), original.m_146909_());
        level.m_104630_(copy.m_19879_(), copy);
        DOUBLES.add(new DoubleFx(id, copy, level.m_46467_() + duration, original.m_20182_()));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handlers fire in both phases, so this keeps the work to one pass per tick.
        if (event.phase != TickEvent.Phase.END)
            return;
        Minecraft minecraft = Minecraft.m_91087_();
        // Effects only advance while a level and player exist and m_91104_ is false; the key loop
        // below still runs either way.
        if (minecraft.f_91073_ != null && minecraft.f_91074_ != null && !minecraft.m_91104_()) {
            long now = minecraft.f_91073_.m_46467_();
            Iterator<Map.Entry<Integer, Side>> sideIterator = SIDES.entrySet().iterator();
            while (sideIterator.hasNext()) {
                Map.Entry<Integer, Side> entry = sideIterator.next();
                Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
                // Entries are removed through the iterator so the map can shrink while it is being
                // walked.
                if (entity == null || !entity.m_6084_() || now >= entry.getValue().end()) {
                    sideIterator.remove();
                    continue;
                }
                // Age is elapsed time since the effect was added; for example, start 100 and now
                // 130 give age 30.
                spawnSides(minecraft, entity, entry.getValue(), now - entry.getValue().start());
            }
            Iterator<Map.Entry<Integer, Spiral>> spiralIterator = SPIRALS.entrySet().iterator();
            while (spiralIterator.hasNext()) {
                Map.Entry<Integer, Spiral> entry = spiralIterator.next();
                Entity entity = minecraft.f_91073_.m_6815_(entry.getKey());
                if (entity == null || !entity.m_6084_() || now >= entry.getValue().end()) {
                    spiralIterator.remove();
                    continue;
                }
                spawnSpiral(minecraft, entity, now - entry.getValue().start());
            }
            Iterator<Ground> groundIterator = GROUNDS.iterator();
            while (groundIterator.hasNext()) {
                Ground ground = groundIterator.next();
                if (now >= ground.end()) {
                    groundIterator.remove();
                    continue;
                }
                spawnGround(minecraft, ground);
            }
            updateDoubles(minecraft, now);
        }
        // m_90859_ is polled until false, so every queued press sends its own message; presses are
        // only sent while a player exists and f_91080_ is null.
        while (GeminiKeys.CLONE_KEY.m_90859_())
            if (minecraft.f_91074_ != null && minecraft.f_91080_ == null)
                GeminiNetwork.CHANNEL.sendToServer(new GeminiNetwork.CastKeyMessage());
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // DOUBLES is only emptied here; no discard call is made for the copy entities.
        SIDES.clear();
        SPIRALS.clear();
        GROUNDS.clear();
        DOUBLES.clear();
    }

    private static void spawnSides(Minecraft minecraft, Entity entity, Side side, long age) {
        RandomSource random = minecraft.f_91073_.f_46441_;
        // Fraction of the duration elapsed, capped at 1; for example, a 40-tick effect at age 10
        // gives 0.25.
        double progress = Math.min(1D, age / (double) (side.end() - side.start()));
        double distance = Mth.m_14139_(progress, 3.6, 0.0);
        // The forward vector (cos, sin) and side vector (-sin, cos) are perpendicular unit vectors
        // built from the stored yaw.
        double forwardX = Math.cos(side.yawRad());
        double forwardZ = Math.sin(side.yawRad());
        double sideX = -Math.sin(side.yawRad());
        double sideZ = Math.cos(side.yawRad());
        // The wall's half-length grows from 0.70 to 1.20 as progress goes from 0 to 1.
        double width = 0.70 + 0.50 * progress;
        double height = entity.m_20206_() + 0.5;
        // Directions -1 and +1 mirror the wall to both ends of the forward axis, giving 18
        // particles each and 36 per tick.
        for (int direction = -1; direction <= 1; direction += 2) {
            for (int i = 0; i < 18; i++) {
                double along = (random.m_188500_() * 2 - 1) * width;
                // The offset along the forward axis is jittered by up to ±0.3 around distance.
                double across = distance + (random.m_188500_() - 0.5) * 0.6;
                double x = entity.m_20185_() + forwardX * across * direction + sideX * along;
                double z = entity.m_20189_() + forwardZ * across * direction + sideZ * along;
                double y = entity.m_20186_() + random.m_188500_() * height;
                Particle particle = minecraft.f_91061_.m_107370_(ParticleTypes.f_123745_, x, y, z, 0, 0.03, 0);
                // Particle creation can return null, so every returned particle is checked before
                // it is adjusted.
                if (particle != null) {
                    particle.m_107257_(8 + random.m_188503_(4));
                    particle.m_6569_(3.0F);
                }
            }
        }
    }

    private static void spawnSpiral(Minecraft minecraft, Entity entity, long age) {
        // Age wraps every 120, so progress = ((age % 120) * 3 + i) / 360 runs from 0 to just under
        // 1. At progress 0, eased is 1, giving the top with radius 0. At 0.25, eased is 0.5,
        // giving mid-height with radius 0.95. At 0.5, eased is 0, giving the bottom with radius 0.
        // The particles therefore travel down and back up, widest at the middle.
        int life = 120;
        int steps = 3;
        double turns = 3;
        double bottom = entity.m_20186_() - 0.35;
        double top = entity.m_20186_() + entity.m_20206_() + 0.45;
        for (int i = 0; i < steps; i++) {
            double progress = ((age % life) * steps + i) / (life * turns);
            double tri = progress < 0.5 ? progress * 2 : (1 - progress) * 2;
            double eased = 1 - tri;
            double radius = 0.95 * Math.sin(Math.PI * eased);
            double y = bottom + (top - bottom) * eased;
            // The angle makes three full turns per 120-tick cycle; the two strands sit π apart, on
            // opposite sides.
            double angle = progress * Math.PI * 2 * turns;
            for (int strand = 0; strand < 2; strand++) {
                double rad = angle + strand * Math.PI;
                swirl(minecraft, entity.m_20185_() + Math.cos(rad) * radius, y, entity.m_20189_() + Math.sin(rad) * radius);
            }
        }
    }

    /**
     * Called twice per step, so a spiral spawns six particles per tick.
     */
    private static void swirl(Minecraft minecraft, double x, double y, double z) {
        Particle particle = minecraft.f_91061_.m_107370_(ParticleTypes.f_123811_, x, y, z, 1, 1, 1);
        if (particle != null) {
            particle.m_107253_(1, 1, 1);
            particle.m_107257_(12);
        }
    }

    private static void spawnGround(Minecraft minecraft, Ground ground) {
        RandomSource random = minecraft.f_91073_.f_46441_;
        double radius = 2.4;
        for (int i = 0; i < 28; i++) {
            double angle = random.m_188500_() * Math.PI * 2;
            // Scaling the square root of a uniform value spreads points evenly over the disc's
            // area instead of bunching them near the centre.
            double distance = Math.sqrt(random.m_188500_()) * radius;
            Particle cloud = minecraft.f_91061_.m_107370_(ParticleTypes.f_123796_, ground.x() + Math.cos(angle) * distance, ground.y() + 0.1 + random.m_188500_() * 0.4, ground.z() + Math.sin(angle) * distance, 0, 0.02, 0);
            if (cloud != null) {
                cloud.m_107257_(16);
                cloud.m_6569_(3.2F);
            }
        }
        // Seven more particles per tick fall within a slightly wider radius of 2.7.
        for (int i = 0; i < 7; i++) {
            double angle = random.m_188500_() * Math.PI * 2;
            double distance = Math.sqrt(random.m_188500_()) * (radius + 0.3);
            Particle snow = minecraft.f_91061_.m_107370_(ParticleTypes.f_175821_, ground.x() + Math.cos(angle) * distance, ground.y() + 0.2, ground.z() + Math.sin(angle) * distance, 0, 0.03, 0);
            if (snow != null) {
                snow.m_107257_(20);
                snow.m_6569_(2.0F);
            }
        }
    }

    /**
     * A copy is discarded from the level and its entry dropped once it expires, or once its
     * original is missing, not an AbstractClientPlayer, or fails m_6084_.
     */
    private static void updateDoubles(Minecraft minecraft, long now) {
        Iterator<DoubleFx> iterator = DOUBLES.iterator();
        while (iterator.hasNext()) {
            DoubleFx fx = iterator.next();
            Entity original = minecraft.f_91073_.m_6815_(fx.originalId);
            if (now >= fx.end || !(original instanceof AbstractClientPlayer player) || !player.m_6084_()) {
                minecraft.f_91073_.m_171642_(fx.copy.m_19879_(), Entity.RemovalReason.DISCARDED);
                iterator.remove();
                continue;
            }
            DoublePlayer copy = fx.copy;
            Vec3 current = player.m_20182_();
            // The target moves by the original's displacement since the last tick. Because target
            // and lastOriginal both start at the original's position, the copy follows it step for
            // step.
            fx.target = fx.target.m_82549_(current.m_82546_(fx.lastOriginal));
            fx.lastOriginal = current;
            copy.m_6453_(fx.target.f_82479_, fx.target.f_82480_, fx.target.f_82481_, player.m_146908_(), player.m_146909_(), 3, false);
            copy.m_6541_(player.f_20885_, 3);
            copy.m_5618_(player.f_20883_);
            copy.m_6853_(player.m_20096_());
            copy.m_20124_(player.m_20089_());
            copy.m_6858_(player.m_20142_());
            copy.m_20260_(player.m_6144_());
            // A swing starts only on the rising edge, so the copy does not restart its swing every
            // tick; a null hand falls back to MAIN_HAND.
            if (player.f_20911_ && !copy.f_20911_)
                copy.m_6674_(player.f_20912_ == null ? InteractionHand.MAIN_HAND : player.f_20912_);
            // Equipment is refreshed only on ticks where now is a multiple of 5, copying every
            // slot from the original.
            if (now % 5 == 0)
                for (EquipmentSlot slot : EquipmentSlot.values())
                    copy.m_8061_(slot, player.m_6844_(slot).m_41777_());
        }
    }

    // Uses the first heart texture that exists among the candidate paths, else the default path
    private static ResourceLocation getHeartTexture() {
        if (heartTexture == null) {
            ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
            String[] folders = {"textures/items/", "textures/item/", "textures/screens/"};
            String[] files = {"gemini_heart.png", "geminiheart.png", "angel_armor_heart.png", "angelarmor_heart.png", "angelarmorheart.png"};
            // File order takes priority over folder order: gemini_heart.png in textures/screens
            // wins over geminiheart.png in textures/items.
            for (String file : files) {
                for (String folder : folders) {
                    ResourceLocation location = new ResourceLocation("custom_goddess_hearts", folder + file);
                    if (resourceManager.m_213713_(location).isPresent()) {
                        heartTexture = location;
                        break;
                    }
                }
                // The inner break only leaves the folder loop, so this check is needed to stop the
                // outer file loop too.
                if (heartTexture != null)
                    break;
            }
            if (heartTexture == null)
                heartTexture = new ResourceLocation("custom_goddess_hearts", "textures/items/gemini_heart.png");
        }
        return heartTexture;
    }

    @SubscribeEvent
    public static void onRenderHealth(RenderGuiOverlayEvent.Post event) {
        // Draws after the PLAYER_HEALTH overlay so the icons land on top of the vanilla hearts; it
        // only does so in SURVIVAL, while f_92062_ is false.
        if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type())
            return;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_ || minecraft.f_91072_ == null || minecraft.f_91072_.m_105295_() != GameType.SURVIVAL)
            return;
        CustomGoddessHeartsModVariables.PlayerVariables vars = player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
        if (!vars.hasCustomHearts)
            return;
        // A null or empty list means no hearts; "a,b" splits into two entries.
        String list = vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList;
        String[] hearts = list.isEmpty() ? new String[0] : list.split(",");
        int unlockedCount = hearts.length;
        if (unlockedCount <= 0)
            return;

        int maxHealth = Mth.m_14167_(player.m_21233_());
        int absorption = Mth.m_14167_(player.m_6103_());
        int health = Mth.m_14167_(player.m_21223_());
        // For example, maxHealth 20 and absorption 8 give heartCount 10, loopHearts 14, rows 2
        // and step 10. With absorption 40, loopHearts is 30, rows is 3 and step is 9; step never
        // drops below 3.
        int heartCount = Mth.m_14167_(maxHealth / 2.0F);
        int loopHearts = Mth.m_14167_((maxHealth + absorption) / 2.0F);
        int rows = Mth.m_14167_(loopHearts / 10.0F);
        int step = Math.max(10 - (rows - 2), 3);
        int left = minecraft.m_91268_().m_85445_() / 2 - 91;
        int top = minecraft.m_91268_().m_85446_() - 39;
        int ticks = minecraft.f_91065_.m_93079_();
        // The generator is reseeded from ticks each frame, so the low-health jitter stays the same
        // for every frame within one tick.
        RandomSource random = RandomSource.m_216327_();
        random.m_188584_(312871 * ticks);
        // With that effect active, one slot index is chosen per tick, cycling through maxHealth +
        // 5 values; otherwise -1 matches no slot.
        int blinking = player.m_21023_(MobEffects.f_19605_) ? ticks % Mth.m_14167_(maxHealth + 5.0F) : -1;

        // At least length 1, so the array is never empty when loopHearts is 0.
        int[] positions = new int[Math.max(loopHearts, 1)];
        for (int i = loopHearts - 1; i >= 0; i--) {
            // Slots 0 to 9 fall on row 0 and slots 10 to 19 on row 1; each row sits step pixels
            // higher.
            int row = Mth.m_14167_((i + 1) / 10.0F) - 1;
            int y = top - row * step;
            if (health + absorption <= 4)
                y += random.m_188503_(2);
            if (i == blinking)
                y -= 2;
            positions[i] = y;
        }

        RenderSystem.enableBlend();
        for (int i = 0; i < unlockedCount; i++) {
            // Entries are normalised before matching, so " Gemini_Heart" becomes "geminiheart" and
            // matches.
            String id = hearts[i].trim().toLowerCase().replace("_", "");
            if (!id.contains("gemini"))
                continue;
            // Unlocked entries map onto the last base-heart slots in list order. With 10 hearts
            // and 3 entries, they take slots 7, 8 and 9, and an entry skipped above still keeps
            // its slot.
            int index = Math.max(heartCount - unlockedCount, 0) + i;
            if (index >= loopHearts)
                continue;
            int drawX = left + index % 10 * 8;
            int drawY = positions[index];
            // A slot is full when health exceeds twice its index; at health 15, slot 7 is full (15
            // > 14) but slot 8 is dimmed.
            boolean full = health > index * 2;
            if (!full)
                RenderSystem.setShaderColor(0.3F, 0.3F, 0.3F, 1F);
            event.getGuiGraphics().m_280163_(getHeartTexture(), drawX, drawY, 0F, 0F, 9, 9, 9, 9);
            // The colour is reset after every icon so the dim tint never carries over to later
            // drawing.
            RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        }
        RenderSystem.disableBlend();
    }

    private record Side(long start, long end, double yawRad) {
    }

    private record Spiral(long start, long end) {
    }

    private record Ground(double x, double y, double z, long end) {
    }

    /**
     * Keeps the mutable follow state for one double; target and lastOriginal are updated each tick
     * by updateDoubles.
     */
    private static class DoubleFx {
        final int originalId;
        final DoublePlayer copy;
        final long end;
        Vec3 target;
        Vec3 lastOriginal;

        DoubleFx(int originalId, DoublePlayer copy, long end, Vec3 source) {
            this.originalId = originalId;
            this.copy = copy;
            this.end = end;
            this.target = source;
            this.lastOriginal = source;
        }
    }

    /**
     * The copy reports the source player's m_108560_, m_108564_ and m_108561_ values, and
     * m_108559_ always returns true.
     */
    private static class DoublePlayer extends RemotePlayer {
        private final AbstractClientPlayer source;

        DoublePlayer(ClientLevel level, AbstractClientPlayer source) {
            // The profile gets a fresh random UUID but keeps the source player's name.
            super(level, new GameProfile(UUID.randomUUID(), source.m_36316_().getName()));
            this.source = source;
        }

        @Override
        public ResourceLocation m_108560_() {
            return source.m_108560_();
        }

        @Override
        public String m_108564_() {
            return source.m_108564_();
        }

        public boolean m_108559_() {
            return true;
        }

        @Override
        public ResourceLocation m_108561_() {
            return source.m_108561_();
        }
    }
}
