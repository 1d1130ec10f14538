/*
 * Keeps the client's copy of active links, mapping each link id to two entity ids, and draws each
 * link as a sagging black line between its entities. Entries change only through apply, which is
 * called from handled link packets. Drawing runs every frame after particles, resolves the ids in
 * the loaded level, and leaves entries in place when an entity can't be found.
 */
package net.mcreator.customgoddesshearts.cupid;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Sadece istemci tarafi: aktif baglantilar + oyun icinde baglanti cizgileri. */
@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class CupidClient {
	/**
	 * Values are {idA, idB} entity ids. A removal needs only the key.
	 */
	private static final Map<Integer, int[]> LINKS = new ConcurrentHashMap<>();

	/**
	 * An add with an existing id replaces its pair. A removal for an unknown id has no effect.
	 */
	public static void apply(LinkPacket m) {
		if (m.add) LINKS.put(m.linkId, new int[]{m.idA, m.idB});
		else LINKS.remove(m.linkId);
	}

	// Dunyadan cikinca listeyi temizle (sizinti olmasin)
	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) { LINKS.clear(); }

	@SubscribeEvent
	public static void onRender(RenderLevelStageEvent e) {
		if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || LINKS.isEmpty()) return;
		Minecraft mc = Minecraft.m_91087_();
		// Without a loaded level there are no entities to resolve.
		if (mc.f_91073_ == null) return;

		PoseStack ps = e.getPoseStack();
		Vec3 cam = e.getCamera().m_90583_();
		float pt = e.getPartialTick();
		MultiBufferSource.BufferSource buf = mc.m_91269_().m_110104_();

		for (int[] l : LINKS.values()) {
			Entity a = mc.f_91073_.m_6815_(l[0]);
			Entity b = mc.f_91073_.m_6815_(l[1]);
			// Links with an entity the client hasn't loaded are skipped this frame but kept.
			if (a == null || b == null) continue;

			// Varlik boyunun 0.6'si yukseklikte, bir iplik gibi
			Vec3 pa = a.m_20318_(pt).m_82520_(0, a.m_20206_() * 0.6, 0);
			Vec3 pb = b.m_20318_(pt).m_82520_(0, b.m_20206_() * 0.6, 0);
			Vec3 d = pb.m_82546_(pa);
			// n, the direction from a to b, is given to every vertex as its normal. When the
			// endpoints coincide it falls back to straight up, which avoids normalising a zero
			// vector.
			Vec3 n = d.m_82556_() > 1.0E-6 ? d.m_82541_() : new Vec3(0, 1, 0);

			ps.m_85836_();
			// Vertices are written in world coordinates, so the pose is shifted by the negated
			// camera position.
			ps.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);
			PoseStack.Pose pose = ps.m_85850_();
			VertexConsumer vc = buf.m_6299_(RenderType.m_173247_());

			// 16 dilimli, hafif sarkik siyah cizgi.
			int seg = 16;
			float sagMax = 1.0f; // sarkma katsayisi
			// i runs from 0 to seg inclusive, which gives 17 vertices for 16 segments.
			for (int i = 0; i <= seg; i++) {
				float t = (float) i / seg;
				// Parabol bicimi (0 ve 1'de 0, ortada max)
				float sag = sagMax * t * (1f - t);
				float x = (float) (pa.f_82479_ + d.f_82479_ * t);
				float y = (float) (pa.f_82480_ + d.f_82480_ * t) - sag;
				float z = (float) (pa.f_82481_ + d.f_82481_ * t);
				vc.m_252986_(pose.m_252922_(), x, y, z).m_6122_(0, 0, 0, 255).m_252939_(pose.m_252943_(), (float) n.f_82479_, (float) n.f_82480_, (float) n.f_82481_).m_5752_();
			}
			ps.m_85849_();
			// The buffer for this render type is flushed once per link, right after that link's
			// vertices.
			buf.m_109912_(RenderType.m_173247_());
		}
	}
}
