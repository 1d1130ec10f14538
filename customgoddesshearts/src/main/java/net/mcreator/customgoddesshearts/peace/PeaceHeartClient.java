/*
 * Client-side effects for the peace heart. Beams received from the server are stored with the tick
 * they arrived and drawn as tubes that widen, fade and sink over BEAM_LIFE ticks. Shielded
 * entities get a two-strand particle spiral until their expiry tick. The laser key's held state is
 * sent to the server only when it changes. Client ticks spawn sparks and spirals, while level
 * rendering draws the beams and is also where expired beams are removed.
 */
package net.mcreator.customgoddesshearts.peace;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.mcreator.customgoddesshearts.procedures.PeaceHeartHPProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class PeaceHeartClient {

	/**
	 * Beam lifetime in ticks, counted from spawnTick; a beam is dropped from BEAMS once its
	 * render-time age reaches 12.
	 */
	private static final int BEAM_LIFE = 12;
	private static final int HOLD_TICKS = 2;                 // full white beam until this age
	/**
	 * With HOLD_TICKS at 2 this is 8, so sparks appear at ages 0 to 7.
	 */
	private static final int SPARK_TICKS = HOLD_TICKS + 6;   // sparks only during the first ticks of a beam

	private static final int SPIRAL_PERIOD = 70;             // ticks per full spiral cycle
	// entity id -> expiry game tick, for spirals around shielded entities
	private static final Map<Integer, Long> SHIELDS = new HashMap<>();
	/**
	 * Half-widths of the tube: drawBeam puts corners at plus or minus this on two axes, so 0.12
	 * gives a core 0.24 across at full size.
	 */
	private static final float CORE_WIDTH = 0.12F;
	private static final float GLOW_WIDTH = 0.30F;
	private static final float SINK_DISTANCE = 2.5F;         // how far the beam end drifts down as it fades

	/**
	 * spawnTick is the client's own m_46467_ value when the message arrived, so every age is
	 * measured locally.
	 */
	private record Beam(Vec3 start, Vec3 end, long spawnTick) {
	}

	private static final List<Beam> BEAMS = new ArrayList<>();
	/**
	 * Last laser key state sent to the server; messages go out only on a change, so this must
	 * match what the server was last told.
	 */
	private static boolean lastDown = false;

	/**
	 * Ignored when there is no level, since there is no tick to stamp the beam with.
	 */
	public static void addBeam(PeaceHeartNetwork.BeamMessage m) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return;
		BEAMS.add(new Beam(new Vec3(m.sx(), m.sy(), m.sz()), new Vec3(m.ex(), m.ey(), m.ez()), mc.f_91073_.m_46467_()));
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		spawnSparks(mc);
		spawnSpirals(mc);

		// Counts as released when there is no player or a screen is open, so opening a menu while
		// holding the key sends a release.
		boolean down = mc.f_91074_ != null && mc.f_91080_ == null && PeaceHeartKeys.LASER_KEY.m_90857_();
		if (down != lastDown) {
			lastDown = down;
			// Sent only on a change: holding the key produces one true message, not one per tick.
			PeaceHeartNetwork.CHANNEL.sendToServer(new PeaceHeartNetwork.HoldMessage(down));
		}
	}

	// Starts a body spiral around the entity for the given number of ticks
	public static void addShield(int entityId, int duration) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ != null)
			SHIELDS.put(entityId, mc.f_91073_.m_46467_() + duration);
	}

	private static void spawnSpirals(Minecraft mc) {
		if (mc.f_91073_ == null || mc.m_91104_() || SHIELDS.isEmpty())
			return;
		long now = mc.f_91073_.m_46467_();
		Iterator<Map.Entry<Integer, Long>> it = SHIELDS.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Long> e = it.next();
			Entity ent = mc.f_91073_.m_6815_(e.getKey());
			// Entries are removed when the entity is gone, fails m_6084_, or reaches its expiry
			// tick, so SHIELDS does not keep stale ids.
			if (ent == null || !ent.m_6084_() || now >= e.getValue()) {
				it.remove();
				continue;
			}
			spawnSpiral(mc, ent, now);
		}
	}

	// Two anti-phase strands that sweep down and up the body: a triangle
	// ping-pong phase makes the cycle loop without a jump.
	private static void spawnSpiral(Minecraft mc, Entity ent, long now) {
		final int strands = 2;
		final int perTick = 4;
		final double turns = 3.0;
		final double height = ent.m_20206_();
		for (int i = 0; i < perTick; i++) {
			// Phase over the whole period with perTick sub-steps: at now % 70 = 35 and i = 0, t =
			// 140/280 = 0.5, so tri is 1 and h is 0, the feet.
			double t = ((now % SPIRAL_PERIOD) * perTick + i) / (double) (SPIRAL_PERIOD * perTick);
			double tri = t < 0.5 ? t * 2 : (1 - t) * 2; // 0 -> 1 -> 0
			double h = 1 - tri; // head (1) -> feet (0) -> head (1)
			// The radius is 0.35 at both ends and peaks at 0.9 when h is 0.5, mid-body.
			double radius = 0.35 + 0.55 * Math.sin(Math.PI * h); // pinched at the feet and head
			// At h = 1 the particle sits 0.35 above the top of the m_20206_ height.
			double baseY = ent.m_20186_() + 0.05 + (height + 0.3) * h;
			// Three turns per period; at the end of a cycle the angle reaches 6 pi, the same as 0,
			// so the rotation loops without a jump too.
			double baseAngle = t * Math.PI * 2 * turns;
			for (int s = 0; s < strands; s++) {
				// The second strand is offset by pi, directly opposite the first.
				double a = baseAngle + s * Math.PI;
				Particle p = mc.f_91061_.m_107370_(ParticleTypes.f_123810_,
						ent.m_20185_() + Math.cos(a) * radius, baseY, ent.m_20189_() + Math.sin(a) * radius, 0, 0, 0);
				// The particle call can return null, so lifetime and scale are set only on a
				// particle that was created.
				if (p != null) {
					p.m_107257_(18);
					p.m_6569_(1.8F);
				}
			}
		}
	}

	// Sparks along each beam during its first ticks
	private static void spawnSparks(Minecraft mc) {
		if (mc.f_91073_ == null || mc.m_91104_() || BEAMS.isEmpty())
			return;
		long now = mc.f_91073_.m_46467_();
		RandomSource rand = mc.f_91073_.f_46441_;
		for (Beam b : BEAMS) {
			long age = now - b.spawnTick();
			// A beam stamped later than now is skipped, as is one past SPARK_TICKS.
			if (age < 0 || age >= SPARK_TICKS)
				continue;
			Vec3 diff = b.end().m_82546_(b.start());
			// Four sparks per beam per tick. Each is placed at a random fraction of the way from
			// start to end and shifted by m_188500_() minus 0.5 on each axis.
			for (int i = 0; i < 4; i++) {
				Vec3 pos = b.start().m_82549_(diff.m_82490_(rand.m_188500_()));
				Particle p = mc.f_91061_.m_107370_(ParticleTypes.f_175828_,
						pos.f_82479_ + (rand.m_188500_() - 0.5), pos.f_82480_ + (rand.m_188500_() - 0.5),
						pos.f_82481_ + (rand.m_188500_() - 0.5), 0, 0, 0);
				if (p != null) {
					p.m_107253_(1.0F, 0.95F, 0.10F); // yellow
					// Lifetime is 8 plus m_188503_(8) ticks, so sparks linger for different times.
					p.m_107257_(8 + rand.m_188503_(8));
					p.m_6569_(1.5F + rand.m_188501_());
				}
			}
		}
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		// Resetting lastDown makes the first press after the next login count as a change, so it
		// is sent. Shields are keyed by entity ids, which mean other entities in the next world.
		BEAMS.clear();
		SHIELDS.clear();
		lastDown = false;
	}

	// Draws the goddess HP display after the vanilla health layer
	@SubscribeEvent
	public static void onRenderHealth(RenderGuiOverlayEvent.Post event) {
		// Only the vanilla health layer triggers the draw, so the display is drawn once, on top of
		// that layer.
		if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type())
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		PeaceHeartHPProcedure.render(event.getGuiGraphics(), mc.f_91074_);
	}

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		// Beams are drawn at the AFTER_PARTICLES stage only; nothing happens while BEAMS is empty.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || BEAMS.isEmpty())
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null) {
			// With no level there is no tick to age beams against, so they are discarded.
			BEAMS.clear();
			return;
		}
		long gameTime = mc.f_91073_.m_46467_();
		float partial = event.getPartialTick();
		PoseStack pose = event.getPoseStack();
		Vec3 cam = event.getCamera().m_90583_();
		MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
		VertexConsumer vc = buffers.m_6299_(RenderType.m_110502_());

		pose.m_85836_();
		// Translating by the negative camera position lets beam vertices be given in world
		// coordinates; the pop after the loop must pair with this push.
		pose.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);
		Matrix4f m = pose.m_85850_().m_252922_();

		Iterator<Beam> it = BEAMS.iterator();
		while (it.hasNext()) {
			Beam b = it.next();
			// Adding the partial tick makes growth, fade and sink move smoothly between ticks.
			float age = (gameTime - b.spawnTick()) + partial;
			if (age >= BEAM_LIFE) {
				it.remove();
				continue;
			}
			// starts at 30% width and widens to full within the first ticks
			float grow = Math.min(1.0F, 0.30F + age / 2.0F);
			// holds full for HOLD_TICKS, then fades linearly to zero by BEAM_LIFE
			float fade = age < HOLD_TICKS ? 1.0F : 1.0F - (age - HOLD_TICKS) / (BEAM_LIFE - HOLD_TICKS);
			fade = Math.max(0.0F, fade);
			// sinks with an ease-in once the hold ends; the end drops four times as far as the start
			float sink = age < HOLD_TICKS ? 0.0F : (1.0F - fade) * (1.0F - fade) * SINK_DISTANCE;
			// Example at age 7: fade = 1 - 5/10 = 0.5 and sink = 0.25 * 2.5 = 0.625, so the end
			// drops 0.625 and the start 0.156.
			Vec3 from = b.start().m_82520_(0, -sink * 0.25, 0);
			Vec3 to = b.end().m_82520_(0, -sink, 0);

			// white core, then a translucent yellow glow around it
			float corePulse = grow * fade;
			drawBeam(m, vc, from, to, CORE_WIDTH * corePulse, 255, 255, 255, 255);
			// The glow's alpha falls with fade; once it reaches 0, drawBeam returns early.
			drawBeam(m, vc, from, to, GLOW_WIDTH * corePulse, 255, 240, 120, (int) (110 * fade));
		}
		pose.m_85849_();
		// Called once after the loop, with the render type vc was taken from, so all of this
		// frame's beams go in one batch.
		buffers.m_109912_(RenderType.m_110502_());
	}

	// A square tube from s to e. Each side is emitted with both windings so it
	// stays visible from either side.
	private static void drawBeam(Matrix4f m, VertexConsumer vc, Vec3 s, Vec3 e, float w, int r, int g, int b, int a) {
		// Skips draws with near-zero width or full transparency.
		if (w <= 0.001F || a <= 0)
			return;
		Vec3 dir = e.m_82546_(s);
		double len = dir.m_82553_();
		// Below a length of 0.01, dividing by len would give a meaningless direction.
		if (len < 0.01)
			return;
		dir = dir.m_82490_(1.0 / len);
		// ref switches to the x axis when dir is nearly vertical, so u, built from dir and ref,
		// does not shrink to zero length.
		Vec3 ref = Math.abs(dir.f_82480_) > 0.99 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
		Vec3 u = dir.m_82537_(ref).m_82541_().m_82490_(w);
		Vec3 v = dir.m_82537_(u).m_82541_().m_82490_(w);

		// The corners run in order around the square, so each neighbouring pair forms one side of
		// the tube.
		Vec3[] corner = {u.m_82549_(v), u.m_82546_(v), u.m_82490_(-1).m_82546_(v), u.m_82490_(-1).m_82549_(v)};
		for (int i = 0; i < 4; i++) {
			Vec3 c0 = corner[i];
			Vec3 c1 = corner[(i + 1) % 4];
			// Each side goes start c0, start c1, end c1, end c0 around its edge; with the reversed
			// copy that makes 8 quads, or 32 vertices, per tube.
			Vec3 v0 = s.m_82549_(c0);
			Vec3 v1 = s.m_82549_(c1);
			Vec3 v2 = e.m_82549_(c1);
			Vec3 v3 = e.m_82549_(c0);
			quad(m, vc, v0, v1, v2, v3, r, g, b, a);
			quad(m, vc, v3, v2, v1, v0, r, g, b, a);
		}
	}

	private static void quad(Matrix4f m, VertexConsumer vc, Vec3 p0, Vec3 p1, Vec3 p2, Vec3 p3, int r, int g, int b,
			int a) {
		vertex(m, vc, p0, r, g, b, a);
		vertex(m, vc, p1, r, g, b, a);
		vertex(m, vc, p2, r, g, b, a);
		vertex(m, vc, p3, r, g, b, a);
	}

	private static void vertex(Matrix4f m, VertexConsumer vc, Vec3 p, int r, int g, int b, int a) {
		vc.m_252986_(m, (float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_).m_6122_(r, g, b, a).m_5752_();
	}
}
