/*
 * Draws a translucent double sphere around entities for a timed period, on the client only.
 * addShield records a start and end time per entity id, taken from the clock that m_46467_
 * returns. Every frame after particles, onRender walks that map and drops entries whose entity is
 * gone or whose time has run out. For each remaining entry it draws a white sphere and a slightly
 * larger blue one, centred at the entity's mid-height. drawSphere tessellates a latitude/longitude
 * grid through pt, quad and vertex into one shared buffer, which is flushed once at the end, and
 * the map is cleared on logout.
 */
package net.mcreator.customgoddesshearts.peace;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class AngelShieldRenderer {

    /**
     * start and end use the same clock as m_46467_, and end is exclusive: the entry is removed on
     * the first frame where now reaches end.
     */
    private record Shield(long start, long end) {}

    /**
     * Keyed by entity id, so a second addShield for the same id replaces the old timing instead of
     * stacking; it is a plain HashMap with no locking.
     */
    private static final Map<Integer, Shield> SHIELDS = new HashMap<>();

    /**
     * Sphere resolution is 16 bands from pole to pole and 28 slices around, giving 448 cells, each
     * drawn as two quads.
     */
    private static final int LAT = 16;
    private static final int LON = 28;

    public static void addShield(int id, int duration) {
        Minecraft mc = Minecraft.m_91087_();
        // Without mc.f_91073_ there is no clock to anchor start and end, so the request is
        // dropped.
        if (mc.f_91073_ == null) return;

        long now = mc.f_91073_.m_46467_();
        SHIELDS.put(id, new Shield(now, now + duration));
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        SHIELDS.clear();
    }

    @SubscribeEvent
    public static void onRender(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || SHIELDS.isEmpty()) return;

        long now = mc.f_91073_.m_46467_();
        float pt = event.getPartialTick();
        float time = now + pt;

        Vec3 cam = event.getCamera().m_90583_();
        PoseStack ps = event.getPoseStack();

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110502_());

        Iterator<Map.Entry<Integer, Shield>> it = SHIELDS.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<Integer, Shield> e = it.next();
            Shield s = e.getValue();

            // The entity is looked up by id on every frame. A null result, m_6084_ returning false
            // or an elapsed end removes the entry through the iterator, which avoids a
            // ConcurrentModificationException on the HashMap.
            Entity ent = mc.f_91073_.m_6815_(e.getKey());
            if (ent == null || !ent.m_6084_() || now >= s.end()) {
                it.remove();
                continue;
            }

            // ===== TIMERS =====
            float fade = Mth.m_14036_((time - s.start()) / 10f, 0f, 1f);
            // fade grows from 0 to 1 over the first 10 time units, and time includes the partial
            // tick so values change smoothly between updates. Blinking starts once fewer than 40
            // units remain; with end 200 that is from time 160, and for an m_14031_ result in
            // [-1,1] blink swings between 0.1 and 1.0.
            float remaining = s.end() - time;
            float blink = remaining < 40f ? 0.55f + 0.45f * Mth.m_14031_(time * 0.9f) : 1f;

            // Peak opacity is 0.3, reached only when both fade and blink are 1.
            float alphaBase = 0.3f * fade * blink;

            // The position is interpolated between the previous and current coordinates by pt and
            // made relative to the camera position; y is raised by half of m_20206_ so the sphere
            // is centred on the entity.
            double x = Mth.m_14139_(pt, ent.f_19854_, ent.m_20185_()) - cam.f_82479_;
            double y = Mth.m_14139_(pt, ent.f_19855_, ent.m_20186_()) - cam.f_82480_ + ent.m_20206_() * 0.5;
            double z = Mth.m_14139_(pt, ent.f_19856_, ent.m_20189_()) - cam.f_82481_;

            // Takes the larger of 0.62 times m_20206_ and 0.95 times m_20205_, then adds 1.45.
            // With values 1.8 and 0.6 this gives max(1.116, 0.57) + 1.45 = 2.566.
            float radius =
                    Math.max(ent.m_20206_() * 0.62f,
                            ent.m_20205_() * 0.95f)
                            + 1.45f;

            // Scales the radius by 1 + 0.015 times m_14031_, so it moves by at most 1.5% either
            // way for a result in [-1,1].
            radius *= (1f + 0.015f * Mth.m_14031_(time * 0.25f));

            // A push here and a pop after both spheres keep each entity's translation from
            // carrying over into the next entity's.
            ps.m_85836_();
            ps.m_85837_(x, y, z);

            Matrix4f mat = ps.m_85850_().m_252922_();

            // ===== ESFERA BLANCA =====
            drawSphere(vc, mat, radius, alphaBase, time,
                    1f, 1f, 1f);

            // ===== ESFERA AZUL =====
            float blueRadius = radius + 0.096f;
            // The blue shell is 0.096 larger and 70% as opaque, and its time is offset by 50 so
            // its band ripple does not line up with the white shell's.
            float blueAlpha = alphaBase * 0.70f;

            drawSphere(vc, mat, blueRadius, blueAlpha, time + 50f,
                    0.0f, 0.20f, 1.0f);

            ps.m_85849_();
        }

        // Flushed once after the loop, so every sphere from this frame goes out in a single batch.
        buffer.m_109912_(RenderType.m_110502_());
    }

    private static void drawSphere(VertexConsumer vc,
                                   Matrix4f mat,
                                   float r,
                                   float alpha,
                                   float time,
                                   float red,
                                   float green,
                                   float blue) {

        for (int i = 0; i < LAT; i++) {

            // v runs from -π/2 at i = 0 to +π/2 at i = LAT, so each band covers one sixteenth of
            // the pole-to-pole arc; at i = 8, v0 is exactly 0.
            double v0 = Math.PI * i / LAT - Math.PI / 2;
            double v1 = Math.PI * (i + 1) / LAT - Math.PI / 2;

            // Each band's alpha is multiplied by 1.2 plus 0.3 times m_14031_, with the phase
            // shifted by 0.8 per band, so brightness ripples across latitudes and can reach 1.5
            // times the alpha passed in.
            float pulse = 1.2f + 0.3f * Mth.m_14031_(time * 0.12f + i * 0.8f);
            float alphaPulse = alpha * pulse;

            for (int j = 0; j < LON; j++) {

                double u0 = 2 * Math.PI * j / LON;
                double u1 = 2 * Math.PI * (j + 1) / LON;

                float[] a = pt(v0, u0, r);
                float[] b = pt(v1, u0, r);
                float[] c = pt(v1, u1, r);
                float[] d = pt(v0, u1, r);

                // Each cell is emitted twice with opposite winding, so one copy faces the viewer
                // whichever side of the shell the camera is on.
                quad(vc, mat, a, b, c, d, alphaPulse, red, green, blue);
                quad(vc, mat, d, c, b, a, alphaPulse, red, green, blue);
            }
        }
    }

    /**
     * Converts latitude v and longitude u to a point at distance r; y is sin(v)·r, and at v = ±π/2
     * every u gives the same pole point, so the first and last bands contain degenerate quads.
     */
    private static float[] pt(double v, double u, float r) {
        return new float[]{
                (float)(Math.cos(v) * Math.cos(u) * r),
                (float)(Math.sin(v) * r),
                (float)(Math.cos(v) * Math.sin(u) * r)
        };
    }

    private static void quad(VertexConsumer vc,
                             Matrix4f mat,
                             float[] a,
                             float[] b,
                             float[] c,
                             float[] d,
                             float alpha,
                             float red,
                             float green,
                             float blue) {

        // Vertices go out four per quad in the order given, so the caller's argument order sets
        // the winding.
        vertex(vc, mat, a, alpha, red, green, blue);
        vertex(vc, mat, b, alpha, red, green, blue);
        vertex(vc, mat, c, alpha, red, green, blue);
        vertex(vc, mat, d, alpha, red, green, blue);
    }

    private static void vertex(VertexConsumer vc,
                               Matrix4f mat,
                               float[] p,
                               float alpha,
                               float red,
                               float green,
                               float blue) {

        // Each vertex gets only a position transformed by mat and a colour, and m_5752_ closes the
        // vertex before the next one begins.
        vc.m_252986_(mat, p[0], p[1], p[2])
                .m_85950_(red, green, blue, alpha)
                .m_5752_();
    }
}
