/*
 * Runs client-side particle effects and a health-bar overlay for the Angel Armor. addRing and
 * addBall store one timed effect per entity id in two static maps. Each end-of-tick pass draws a
 * frame of particles around every live entity and drops entries that have expired or whose entity
 * is gone; the maps are also cleared on logout. The same tick handler drains clicks of
 * AngelArmorKeys.SHIELD_KEY into CastKeyMessage packets. After the vanilla health overlay,
 * angel-armor entries in the player's unlocked hearts list are drawn over the last heart slots.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class AngelArmorClient {

	/**
	 * Times are in level game time. tilt, phi0 and spin are chosen once, so a ring keeps its
	 * orientation and direction for its whole life.
	 */
	private record Ring(long start, long end, double tilt, double phi0, double spin) {
	}

	private record Ball(long start, long end) {
	}

	/**
	 * Keyed by entity id, so a new ring or ball for the same entity replaces the old one rather
	 * than stacking.
	 */
	private static final Map<Integer, Ring> RINGS = new HashMap<>();
	private static final Map<Integer, Ball> BALLS = new HashMap<>();

	public static void addRing(int entityId, int durationTicks) {
		Minecraft mc = Minecraft.m_91087_();
		// Calls made before a level is loaded are silently dropped.
		if (mc.f_91073_ == null)
			return;

		long now = mc.f_91073_.m_46467_();
		RandomSource r = mc.f_91073_.f_46441_;

		// Tilt falls between 0.25 and 1.35 radians from vertical, so the ring is never quite flat
		// nor fully upright.
		double tilt = 0.25 + r.m_188500_() * 1.1;
		double phi0 = r.m_188500_() * Math.PI * 2.0;
		// spin is ±1 and flips the direction of both the precession and the point rotation in
		// spawnRing.
		double spin = r.m_188499_() ? 1.0 : -1.0;

		RINGS.put(entityId, new Ring(now, now + durationTicks, tilt, phi0, spin));
	}

	public static void addBall(int entityId, int durationTicks) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return;

		long now = mc.f_91073_.m_46467_();
		BALLS.put(entityId, new Ball(now, now + durationTicks));
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase is handled, so each effect is drawn once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();

		// Effects neither advance nor expire while there is no level or player or while m_91104_()
		// is true, but key clicks below are still drained.
		if (mc.f_91073_ != null && mc.f_91074_ != null && !mc.m_91104_()) {
			long now = mc.f_91073_.m_46467_();

			for (Iterator<Map.Entry<Integer, Ring>> it = RINGS.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Integer, Ring> me = it.next();
				int id = me.getKey();
				Ring ring = me.getValue();
				Entity e = mc.f_91073_.m_6815_(id);

				// Removing through the iterator avoids a concurrent modification error. The check
				// also guarantees that age is below the total duration, so spawnRing never divides
				// by zero.
				if (e == null || !e.m_6084_() || now >= ring.end) {
					it.remove();
					continue;
				}

				spawnRing(mc, e, ring, now - ring.start);
			}

			for (Iterator<Map.Entry<Integer, Ball>> it = BALLS.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Integer, Ball> me = it.next();
				int id = me.getKey();
				Ball ball = me.getValue();
				Entity e = mc.f_91073_.m_6815_(id);

				if (e == null || !e.m_6084_() || now >= ball.end) {
					it.remove();
					continue;
				}

				spawnBall(mc, e, ball, now - ball.start);
			}
		}

		// The while loop empties every queued click in one tick. The continue cases still consume
		// a click, so clicks made with no player or with a screen open are discarded rather than
		// sent later.
		while (AngelArmorKeys.SHIELD_KEY.m_90859_()) {
			if (mc.f_91074_ == null)
				continue;
			if (mc.f_91080_ != null)
				continue;

			AngelArmorNetwork.CHANNEL.sendToServer(new AngelArmorNetwork.CastKeyMessage());
		}
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) {
		// Entity ids from one world would point at unrelated entities in the next, so both maps
		// are emptied.
		RINGS.clear();
		BALLS.clear();
	}

	private static void spawnRing(Minecraft mc, Entity e, Ring ring, long age) {
		RandomSource r = mc.f_91073_.f_46441_;

		long total = ring.end - ring.start;
		// t is the fraction of the lifetime that has passed; for example, age 10 of a 40-tick ring
		// gives t = 0.25.
		double t = Math.min(1.0, age / (double) total);

		// Ring shrinks from 1.9 to 0.4 over its lifetime
		double radius = Mth.m_14139_(Math.pow(t, 1.2), 1.9, 0.4);

		// The ring plane precesses by 0.06 radians per tick about the vertical axis.
		double phi = ring.phi0 + ring.spin * age * 0.06;

		// Build an orthonormal basis (u, v) in the tilted ring plane with normal n
		double sinT = Math.sin(ring.tilt);
		Vec3 n = new Vec3(sinT * Math.cos(phi), Math.cos(ring.tilt), sinT * Math.sin(phi)).m_82541_();
		Vec3 up = new Vec3(0, 1, 0);
		Vec3 u = n.m_82537_(up);
		// Guards against a normal almost parallel to up, where the cross product would be too
		// short to normalise.
		if (u.m_82556_() < 1.0e-4)
			u = new Vec3(1, 0, 0);
		u = u.m_82541_();
		Vec3 v = n.m_82537_(u).m_82541_();

		Vec3 center = new Vec3(e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.55, e.m_20189_());

		// Points travel around the ring by 0.35 radians per tick, on top of the precession.
		double a0 = ring.spin * age * 0.35;
		int points = 26;

		// 26 points are spaced 2π/26 apart, each with a short-lived flame particle.
		for (int i = 0; i < points; i++) {
			double a = a0 + i * (Math.PI * 2.0 / points);
			Vec3 p = center.m_82549_(u.m_82490_(Math.cos(a) * radius)).m_82549_(v.m_82490_(Math.sin(a) * radius));

			Particle flame = mc.f_91061_.m_107370_(ParticleTypes.f_123745_, p.f_82479_, p.f_82480_, p.f_82481_, 0, 0, 0);
			if (flame != null) {
				flame.m_107257_(6);
				flame.m_6569_(2.2f);
			}

			// Every third point (0, 3, …, 24) also gets a snow particle, which makes 9 per tick.
			if (i % 3 == 0) {
				Particle snow = mc.f_91061_.m_107370_(ParticleTypes.f_175821_, p.f_82479_, p.f_82480_, p.f_82481_, (r.m_188500_() - 0.5) * 0.03, -0.01, (r.m_188500_() - 0.5) * 0.03);
				if (snow != null) {
					snow.m_107257_(22);
					snow.m_6569_(1.6f);
				}
			}
		}

		// Three flame particles a tick rise at a random angle and at a distance of 0.4 to 1.8 from
		// the entity.
		for (int i = 0; i < 3; i++) {
			double a = r.m_188500_() * Math.PI * 2.0;
			double distance = 0.4 + r.m_188500_() * 1.4;
			double x = e.m_20185_() + Math.cos(a) * distance;
			double y = e.m_20186_() + r.m_188500_() * e.m_20206_();
			double z = e.m_20189_() + Math.sin(a) * distance;

			Particle rise = mc.f_91061_.m_107370_(ParticleTypes.f_123745_, x, y, z, 0.0, 0.04, 0.0);
			if (rise != null) {
				rise.m_107257_(14);
				rise.m_6569_(1.8f);
			}
		}
	}

	private static void spawnBall(Minecraft mc, Entity e, Ball ball, long age) {
		RandomSource r = mc.f_91073_.f_46441_;

		long total = ball.end - ball.start;
		double t = Math.min(1.0, age / (double) total);

		// The shell grows from radius 0.9 at the start to 2.4 at the end.
		double radius = 0.9 + 1.5 * t;

		double cx = e.m_20185_();
		double cy = e.m_20186_() + e.m_20206_() * 0.5;
		double cz = e.m_20189_();

		int steps = 30;
		for (int i = 0; i < steps; i++) {
			// Random direction on the unit sphere from normalised gaussian samples
			double x = r.m_188583_();
			double y = r.m_188583_();
			double z = r.m_188583_();
			double len = Math.sqrt(x * x + y * y + z * z);
			// A near-zero sample is skipped rather than normalised, so a tick can yield fewer than
			// 30 points.
			if (len < 1.0e-4)
				continue;
			x /= len;
			y /= len;
			z /= len;

			double px = cx + x * radius;
			double py = cy + y * radius;
			double pz = cz + z * radius;

			Particle cloud = mc.f_91061_.m_107370_(ParticleTypes.f_123796_, px, py, pz, 0, 0, 0);
			if (cloud != null) {
				cloud.m_107253_(0.78f, 0.92f, 1.0f);
				cloud.m_107257_(5);
				cloud.m_6569_(1.1f);
			}

			// Every fourth sample (8 per tick) adds a snow particle drifting outward along the
			// same direction.
			if (i % 4 == 0) {
				Particle snow = mc.f_91061_.m_107370_(ParticleTypes.f_175821_, px, py, pz, x * 0.02, y * 0.02, z * 0.02);
				if (snow != null) {
					snow.m_107257_(16);
					snow.m_6569_(1.5f);
				}
			}
		}
	}

	/**
	 * Cached after the first lookup, including the fallback path, so the resource manager is
	 * searched at most once per session.
	 */
	private static ResourceLocation heartTexture = null;

	private static ResourceLocation getHeartTexture() {
		if (heartTexture != null)
			return heartTexture;

		ResourceManager rm = Minecraft.m_91087_().m_91098_();
		// Nine candidate paths are tried folder by folder, and the first one that exists wins.
		String[] folders = new String[] {"textures/items/", "textures/item/", "textures/screens/"};
		String[] files = new String[] {"angel_armor_heart.png", "angelarmor_heart.png", "angelarmorheart.png"};

		for (String folder : folders) {
			for (String file : files) {
				ResourceLocation rl = new ResourceLocation("custom_goddess_hearts", folder + file);
				if (rm.m_213713_(rl).isPresent()) {
					heartTexture = rl;
					break;
				}
			}
			if (heartTexture != null)
				break;
		}

		// When nothing is found, a fixed path is used even though it was not found.
		if (heartTexture == null)
			heartTexture = new ResourceLocation("custom_goddess_hearts", "textures/items/angel_armor_heart.png");

		return heartTexture;
	}

	@SubscribeEvent
	public static void onRenderHealth(RenderGuiOverlayEvent.Post event) {
		// Drawn just after the vanilla health overlay so the custom hearts sit on top of it.
		if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type())
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer localPlayer = mc.f_91074_;
		if (localPlayer == null)
			return;
		if (mc.f_91066_.f_92062_)
			return;
		// Hidden when the GUI is hidden and in any game mode other than survival.
		if (mc.f_91072_ == null || mc.f_91072_.m_105295_() != GameType.SURVIVAL)
			return;

		CustomGoddessHeartsModVariables.PlayerVariables vars = localPlayer
				.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
		if (!vars.hasCustomHearts)
			return;

		String raw = vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList;
		// An empty list gives zero entries and nothing is drawn. A trailing comma adds no extra
		// entry, because split drops trailing empty strings.
		String[] unlocked = raw.isEmpty() ? new String[0] : raw.split(",");
		int customCount = unlocked.length;
		if (customCount <= 0)
			return;

		int maxHealth = Mth.m_14167_(localPlayer.m_21233_());
		int absorb = Mth.m_14167_(localPlayer.m_6103_());
		int health = Mth.m_14167_(localPlayer.m_21223_());

		// Example: maxHealth 20 with absorb 4 gives vanillaHearts 10, loopHearts 12 and rows 2, so
		// rowSpacing is max(10 − 0, 3) = 10.
		int vanillaHearts = Mth.m_14167_(maxHealth / 2.0f);
		int loopHearts = Mth.m_14167_((maxHealth + absorb) / 2.0f);
		int rows = Mth.m_14167_(loopHearts / 10.0f);
		int rowSpacing = Math.max(10 - (rows - 2), 3);

		int left = (mc.m_91268_().m_85445_() / 2) - 91;
		int top = mc.m_91268_().m_85446_() - 39;

		// Reproduce the vanilla heart jitter and regeneration bounce so the overlay lines up
		int ticks = mc.f_91065_.m_93079_();
		RandomSource random = RandomSource.m_216327_();
		// The seed depends only on the GUI tick count, so the jitter is the same for every frame
		// within one tick.
		random.m_188584_(ticks * 312871);

		// With regeneration, one heart index per tick is raised by 2, cycling through maxHealth + 5
		// positions.
		int regenIndex = localPlayer.m_21023_(MobEffects.f_19605_) ? ticks % Mth.m_14167_(maxHealth + 5) : -1;

		// The array has at least one element so that a zero heart count still allocates.
		int[] yPos = new int[Math.max(loopHearts, 1)];
		for (int i = loopHearts - 1; i >= 0; i--) {
			// Ten hearts per row: i = 9 gives row 0 and i = 10 gives row 1, and each row sits
			// rowSpacing pixels higher.
			int row = Mth.m_14167_((i + 1) / 10.0f) - 1;
			int y = top - row * rowSpacing;

			// Random draws happen in descending index order, so changing the loop order would
			// shift which hearts jitter.
			if (health + absorb <= 4)
				y += random.m_188503_(2);
			if (i == regenIndex)
				y -= 2;

			yPos[i] = y;
		}

		RenderSystem.enableBlend();

		for (int k = 0; k < customCount; k++) {
			// Entries are normalised before matching; for example, " Angel_Armor" becomes
			// "angelarmor".
			String id = unlocked[k].trim().toLowerCase().replace("_", "");
			if (!id.contains("angelarmor"))
				continue;

			// The custom hearts fill the last customCount vanilla slots, indexed by position in
			// the whole list. With 10 vanilla hearts and 3 entries, entry 1 lands in slot 8.
			int slot = Math.max(vanillaHearts - customCount, 0) + k;
			// Slots past the drawn hearts are skipped, so the yPos lookup stays in range.
			if (slot >= loopHearts)
				continue;

			int x = left + (slot % 10) * 8;
			int y = yPos[slot];

			// Slot 8 counts as filled only while health is above 16; otherwise the texture is
			// drawn dimmed.
			boolean filled = health > slot * 2;
			if (!filled)
				RenderSystem.setShaderColor(0.3f, 0.3f, 0.3f, 1.0f);

			event.getGuiGraphics().m_280163_(getHeartTexture(), x, y, 0.0f, 0.0f, 9, 9, 9, 9);

			// The colour is reset after every heart so a dimmed heart does not tint the ones drawn
			// after it.
			RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		RenderSystem.disableBlend();
	}
}
