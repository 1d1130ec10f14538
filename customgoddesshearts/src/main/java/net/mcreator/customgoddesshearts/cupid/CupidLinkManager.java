/*
 * Server side of a two-step binding. An arrow fired by an entity holding a CupidBowItem is tagged
 * and tracked. Each entity it hits goes to handleHit, which remembers the first target per shooter
 * in PENDING and makes a Link on a second, different target. Hits are found both by the impact
 * event and by a per-tick sweep from the arrow's previous position, whichever fires first, and
 * both discard the arrow. Each server tick also counts links down, ends them when time runs out or
 * an entity is gone, and pulls back whichever entity moved more when the two are farther apart
 * than MAX_DIST. Link creation and removal are sent to all clients as LinkPacket.
 */
package net.mcreator.customgoddesshearts.cupid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.item.CupidBowItem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Kupid yay + baglanti mekanigi:
 *  - Ok **firlatildigi an** ozel etiketle isaretlenir.
 *  - Hedefe deyince Forge'un ProjectileImpactEvent'i bunu bildirir; yedek
 *    olarak tick tarama yolu korunur.
 *  - Her iki tespit de handleHit'e akar. 2 farkli hedef secilince MAX_DIST blokluk bag kurulur.
 *  - Aktif baglarda tick basina mesafe kontrolu + kisa isinlama.
 */
@Mod.EventBusSubscriber(modid = "custom_goddess_hearts")
public class CupidLinkManager {

	/**
	 * Distance in blocks beyond which one side is pulled back.
	 */
	public static final double MAX_DIST = 3.0;
	/**
	 * 20*60 = 1200 server ticks.
	 */
	public static final int LINK_TICKS = 20 * 60;
	private static final String TAG = "cupidbow_shot";

	/**
	 * a and b are UUIDs looked up again in dim every tick. lastA and lastB are their positions at
	 * the end of the previous tick and are used to judge which side moved.
	 */
	private static class Link { int id; UUID a, b; ResourceKey<Level> dim; int ticksLeft = LINK_TICKS; Vec3 lastA, lastB; }
	private static class Tracked { AbstractArrow arrow; Vec3 last; }

	private static final List<Link> LINKS = new ArrayList<>();
	private static final List<Tracked> ARROWS = new ArrayList<>();
	/**
	 * Shooter UUID to first-target UUID. An entry stays until a second, different target is hit.
	 */
	private static final Map<UUID, UUID> PENDING = new HashMap<>();
	/**
	 * Link ids keep rising for the whole process and are never reset.
	 */
	private static int nextId = 1;

	private static boolean holdsCupidBow(LivingEntity e) {
		return e.m_21211_().m_41720_() instanceof CupidBowItem
				|| e.m_21205_().m_41720_() instanceof CupidBowItem
				|| e.m_21206_().m_41720_() instanceof CupidBowItem;
	}

	// Okun firlatildigi anda tespit.
	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent e) {
		if (e.getLevel().m_5776_()) return;
		if (!(e.getEntity() instanceof AbstractArrow arrow)) return;
		// The arrow is ignored if it has no living owner, or if the owner holds no cupid bow in
		// any of the three checked stacks when the arrow joins.
		if (!(arrow.m_19749_() instanceof LivingEntity owner) || !holdsCupidBow(owner)) return;
		// Isaretle, alinamaz yap ve takip listesine ekle.
		arrow.m_20049_(TAG);
		arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
		// last starts at the spawn position, so the first sweep covers the first step of flight.
		Tracked t = new Tracked(); t.arrow = arrow; t.last = arrow.m_20182_();
		ARROWS.add(t);
		CustomGoddessHeartsMod.LOGGER.info("[CupidBow] arrow shot");
	}

	// Forge'un ProjectileImpactEvent'i -> yalnizca isaretli (Cupid) oklar.
	// Sadece varliklara vuruslar sayilir; blok temasinda ok etkisiz sekilde yok edilir.
	@SubscribeEvent
	public static void onImpact(ProjectileImpactEvent e) {
		if (!(e.getProjectile() instanceof AbstractArrow arrow)) return;
		if (arrow.m_9236_().m_5776_()) return;
		if (!arrow.m_19880_().contains(TAG)) return;
		// A block hit cancels the event and discards the arrow, so a miss selects nothing.
		if (!(e.getRayTraceResult() instanceof EntityHitResult hit)) { e.setCanceled(true); arrow.m_146870_(); return; }
		Entity target = hit.m_82443_();
		Entity shooter = arrow.m_19749_();
		// With no shooter, or a hit on the shooter, the impact goes ahead unchanged.
		if (shooter == null || target == shooter) return;
		// Cancelling skips the normal arrow impact, so the target is only selected.
		e.setCanceled(true);
		arrow.m_146870_();
		CustomGoddessHeartsMod.LOGGER.info("[CupidBow] intervention through impact event");
		handleHit(shooter, target);
	}

	private static void msg(Entity shooter, String text) {
		if (shooter instanceof ServerPlayer sp)
			sp.m_5661_(Component.m_237113_(text), true);
	}

	private static void handleHit(Entity shooter, Entity target) {
		// The cast relies on both callers running server side.
		ServerLevel level = (ServerLevel) target.m_9236_();
		UUID firstId = PENDING.get(shooter.m_20148_());
		if (firstId == null) {
			PENDING.put(shooter.m_20148_(), target.m_20148_());
			level.m_8767_(ParticleTypes.f_123750_, target.m_20185_(), target.m_20186_() + target.m_20206_() + 0.3, target.m_20189_(), 6, 0.3, 0.3, 0.3, 0.0);
			msg(shooter, "Cupid: 1. target selected");
			CustomGoddessHeartsMod.LOGGER.info("[CupidBow] 1. target: " + target.m_7755_().getString());
			return;
		}
		// Hitting the same entity again keeps the pending choice.
		if (firstId.equals(target.m_20148_())) { msg(shooter, "Cupid: select another entity"); return; }
		Entity first = level.m_8791_(firstId);
		// If the first target is gone or dead, the new target becomes the first choice.
		if (first == null || !first.m_6084_()) { PENDING.put(shooter.m_20148_(), target.m_20148_()); msg(shooter, "Cupid: 1. target selected"); return; }

		PENDING.remove(shooter.m_20148_());
		Link l = new Link();
		// Both ends are resolved in the target's level, and the link is stored under that
		// dimension.
		l.id = nextId++; l.a = first.m_20148_(); l.b = target.m_20148_(); l.dim = level.m_46472_();
		l.lastA = first.m_20182_(); l.lastB = target.m_20182_();
		LINKS.add(l);
		level.m_8767_(ParticleTypes.f_123750_, target.m_20185_(), target.m_20186_() + target.m_20206_() + 0.3, target.m_20189_(), 6, 0.3, 0.3, 0.3, 0.0);
		msg(shooter, "Cupid: entities are connected");
		CustomGoddessHeartsMod.LOGGER.info("[CupidBow] link created: " + first.m_7755_().getString() + " <-> " + target.m_7755_().getString());
		// Clients receive entity ids rather than UUIDs, because CupidClient looks them up in its
		// loaded level.
		CupidNet.CHANNEL.send(PacketDistributor.ALL.noArg(), new LinkPacket(l.id, first.m_19879_(), target.m_19879_(), true));
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent e) {
		if (e.phase != TickEvent.Phase.END) return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return;

		// Impact event calismazsa diye yedek tarama: onceki pozisyondan yeniye cizgide hedef ara.
		Iterator<Tracked> ai = ARROWS.iterator();
		while (ai.hasNext()) {
			Tracked t = ai.next();
			AbstractArrow a = t.arrow;
			// Removed or dead arrows are dropped, including those already handled by onImpact.
			if (a.m_213877_() || !a.m_6084_()) { ai.remove(); continue; }
			Vec3 from = t.last, to = a.m_20182_();
			// last is moved forward before the owner check, so the next sweep starts from here
			// either way.
			t.last = to;
			Entity owner = a.m_19749_();
			if (owner == null) continue;
			AABB box = new AABB(from, to).m_82400_(1.5);
			EntityHitResult hit = ProjectileUtil.m_37304_(a.m_9236_(), a, from, to, box, en -> en != owner && en.m_6084_() && !en.m_5833_() && en.m_6087_());
			// The arrow leaves the list here, so this path calls handleHit at most once per arrow.
			if (hit != null) { Entity target = hit.m_82443_(); a.m_146870_(); ai.remove(); CustomGoddessHeartsMod.LOGGER.info("[CupidBow] intervention through tick detection"); handleHit(owner, target); }
		}

		// Baglar
		Iterator<Link> it = LINKS.iterator();
		while (it.hasNext()) {
			Link l = it.next();
			ServerLevel level = server.m_129880_(l.dim);
			// If the dimension isn't loaded, both ends are null and the link ends.
			Entity a = level == null ? null : level.m_8791_(l.a), b = level == null ? null : level.m_8791_(l.b);
			// Sure bittiyse ya da taraflardan biri yoksa bagi bitir.
			if (--l.ticksLeft <= 0 || a == null || b == null || !a.m_6084_() || !b.m_6084_()) {
				// A removal carries only the link id. The zeros are unused.
				CupidNet.CHANNEL.send(PacketDistributor.ALL.noArg(), new LinkPacket(l.id, 0, 0, false));
				it.remove(); continue;
			}
			if (a.m_20270_(b) > MAX_DIST) {
				// Son tickte daha cok hareket eden taraf uzaklasan sayilir ve geri cekilir
				boolean aLeaves = a.m_20182_().m_82554_(l.lastA) >= b.m_20182_().m_82554_(l.lastB);
				Entity leaver = aLeaves ? a : b;
				Entity anchor = aLeaves ? b : a;
				Vec3 last = aLeaves ? l.lastA : l.lastB;
				// The leaver returns to its previous position if that is within MAX_DIST of the
				// anchor, otherwise to the anchor's own position.
				Vec3 dest = last.m_82554_(anchor.m_20182_()) <= MAX_DIST ? last : anchor.m_20182_();
				pull(leaver, dest);
			}
			// Recorded after any pull, so a pulled entity's new spot becomes the next baseline.
			l.lastA = a.m_20182_(); l.lastB = b.m_20182_();
		}
	}

	/**
	 * Players are moved through their f_8906_ field with their current rotation. Other entities
	 * are placed directly, and mobs also have m_26573_ called on m_21573_().
	 */
	private static void pull(Entity e, Vec3 p) {
		if (e instanceof ServerPlayer sp) {
			sp.f_8906_.m_9774_(p.f_82479_, p.f_82480_, p.f_82481_, sp.m_146908_(), sp.m_146909_());
		} else {
			e.m_7678_(p.f_82479_, p.f_82480_, p.f_82481_, e.m_146908_(), e.m_146909_());
			if (e instanceof Mob m) m.m_21573_().m_26573_();
		}
		e.m_20256_(Vec3.f_82478_); // hizi sifirla
		e.f_19789_ = 0; 
		e.f_19864_ = true; 
	}
}
