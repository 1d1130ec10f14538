/*
 * Watches demon-heart items that a player tosses and, once one passes the entity check in the
 * level tick, uses up one item and starts a timed ritual that later spawns a paradise heart. A
 * toss adds an entry to TRACKED. Each server level's end-of-tick pass moves entries from TRACKED
 * to RITUALS, then advances each ritual by elapsed game time: particles between ticks 80 and 120,
 * then the output item at 120. Both lists and the two cached items are static and shared by all
 * levels, so each pass skips entries that belong to another level, and server stop resets
 * everything.
 */
package net.mcreator.customgoddesshearts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Demon Heart lavaya atildiginda:
 *  - sadece oyuncu tarafindan atilan ogeler izlenir, lavaya girince ritual baslar
 *  - lav yuzeyinin 4 blok ustunde dairesel parcacik halkasi
 *  - ardindan oyuncuya dogru hafif bir atis
 *  - Paradise Heart yere dusup toplanabilir
 */
@Mod.EventBusSubscriber
public class DemonHeartLavaHandler {

	/**
	 * Only registry keys in this namespace are considered by findItem.
	 */
	private static final String MOD_ID = "custom_goddess_hearts";
	private static Item demonHeart = null;
	private static Item paradiseHeart = null;
	/**
	 * Scans every item key and compares the path, with underscores removed, to flatName ignoring
	 * case, so a path "demon_heart" matches "demonheart". It returns the first match in iteration
	 * order, or null if none matches.
	 */
	private static Item findItem(String flatName) {
		for (ResourceLocation key : ForgeRegistries.ITEMS.getKeys()) {
			if (key.m_135827_().equals(MOD_ID) && key.m_135815_().replace("_", "").equalsIgnoreCase(flatName))
				return ForgeRegistries.ITEMS.getValue(key);
		}
		return null;
	}

	/**
	 * The result is cached only when non-null, so a missing item is searched for again on every
	 * call.
	 */
	private static Item getDemonHeart() {
		if (demonHeart == null) demonHeart = findItem("demonheart");
		return demonHeart;
	}

	private static Item getParadiseHeart() {
		if (paradiseHeart == null) paradiseHeart = findItem("paradiseheart");
		return paradiseHeart;
	}

	/** Atilmis, lavaya girmesi beklenen ogeler */
	private static final List<Tracked> TRACKED = new ArrayList<>();
	/** Lavaya girmis ogelerin ritualleri */
	private static final List<Ritual> RITUALS = new ArrayList<>();

	/**
	 * age rises on the tick pass of the item's own level only, once per tick. throwDir is the thrower's
	 * facing flattened to the horizontal and normalised at toss time.
	 */
	private static class Tracked {
		final ItemEntity entity; final UUID playerId; final Vec3 throwDir; int age = 0;
		Tracked(ItemEntity entity, UUID playerId, Vec3 throwDir) { this.entity = entity; this.playerId = playerId; this.throwDir = throwDir; }
	}

	private static class Ritual {
		final ServerLevel level; final Vec3 pos; final UUID playerId; final Vec3 fallbackDir; final long startTick;
		boolean done = false;
		Ritual(ServerLevel level, Vec3 pos, UUID playerId, Vec3 throwDir) {
			// fallbackDir is throwDir with a factor of -1, pointing back the way the item was
			// thrown. startTick holds the level time at creation, and ritual progress is measured
			// from it.
			this.level = level; this.pos = pos; this.playerId = playerId; this.fallbackDir = throwDir.m_82490_(-1); this.startTick = level.m_46467_();
		}
	}

	// Demon Heart atildigi anda yakala
	@SubscribeEvent
	public static void onToss(ItemTossEvent event) {
		ItemStack stack = event.getEntity().m_32055_();
		Item demon = getDemonHeart();
		// Tosses of any other item are ignored. If the item isn't registered, nothing is tracked
		// at all.
		if (demon == null || stack.m_41720_() != demon) return;
		Vec3 look = event.getPlayer().m_20154_();
		Vec3 dir = new Vec3(look.f_82479_, 0, look.f_82481_);
		// Looking straight up or down flattens the facing to almost zero length, so (1,0,0) is
		// used instead of normalising a zero vector. For example, look (0,1,0) gives (0,0,0),
		// which falls under 0.0001, so the result is (1,0,0).
		dir = dir.m_82556_() < 0.0001 ? new Vec3(1, 0, 0) : dir.m_82541_();
		TRACKED.add(new Tracked(event.getEntity(), event.getPlayer().m_20148_(), dir));
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Runs once per server level per tick, at the end phase. Client levels are ignored.
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;

		// 1) Atilan ogeyi lavaya girene kadar izle (en fazla 600 tick)
		Iterator<Tracked> it = TRACKED.iterator();
		while (it.hasNext()) {
			Tracked t = it.next();
			ItemEntity e = t.entity;
			// Entries in other levels are left for that level's own pass.
			if (e.m_9236_() != level) continue;
			t.age++;
			// An entity that was removed, or an entry older than 600 ticks, ends tracking with no
			// ritual.
			if (e.m_213877_() || t.age > 10 * 60) { it.remove(); continue; }

			if (e.m_20077_()) {
				// Lav yuzeyine kadar yuksel
				BlockPos p = e.m_20183_();
				while (level.m_6425_(p.m_7494_()).m_205070_(FluidTags.f_13132_)) p = p.m_7494_();
				// The center is the middle of the topmost matching block, one block above its
				// base. A top block at (10,30,-5) gives (10.5,31.0,-4.5).
				Vec3 center = new Vec3(p.m_123341_() + 0.5, p.m_123342_() + 1.0, p.m_123343_() + 0.5);

				// Tek ogeyi yok et, rituali baslat
				ItemStack stack = e.m_32055_();
				// A stack keeps its entity with one fewer item, so tossing 3 hearts starts one
				// ritual and leaves 2. Because the entry is removed below, those 2 are no longer
				// tracked. A single item discards the entity.
				if (stack.m_41613_() > 1) { ItemStack rest = stack.m_41777_(); rest.m_41774_(1); e.m_32045_(rest); }
				else e.m_146870_();
				RITUALS.add(new Ritual(level, center, t.playerId, t.throwDir));
				it.remove();
			}
		}

		// 2) Ritualler
		Iterator<Ritual> rit = RITUALS.iterator();
		while (rit.hasNext()) {
			Ritual r = rit.next();
			if (r.level != level) continue;
			// Elapsed game ticks since the ritual started.
			long elapsed = level.m_46467_() - r.startTick;

			// 16 parcacik, merkezin 4 blok ustunde dairesel dizilim
			if (elapsed >= 80 && elapsed < 120 && (elapsed % 2) == 0) {
				int points = 16; double radius = 1.0;
				for (int i = 0; i < points; i++) {
					// Steps of 2π/16, or 22.5 degrees, space the 16 points evenly on a circle of
					// radius 1 around the center, 4 blocks up.
					double a = 2 * Math.PI * i / points;
					level.m_8767_(ParticleTypes.f_123744_, r.pos.f_82479_ + Math.cos(a) * radius, r.pos.f_82480_ + 4.0, r.pos.f_82481_ + Math.sin(a) * radius, 1, 0.0, 0.0, 0.0, 0.0);
				}
			}
			
			// done stops a second spawn. The ritual is removed in this same step even when the
			// paradise item isn't found, and then nothing is spawned.
			if (elapsed >= 120 && !r.done) {
				r.done = true;
				Item paradise = getParadiseHeart();
				if (paradise != null) {
					// Oyuncu ayni dunyadaysa ona dogru, yoksa atis yonunun tersine firlat
					Vec3 dir = r.fallbackDir;
					double speed = 0.4;
					// Without the player in this level, or with the player within 0.5 blocks
					// horizontally, the reversed throw direction and speed 0.4 are kept.
					Player player = level.m_46003_(r.playerId);
					if (player != null && player.m_9236_() == level) {
						double dx = player.m_20185_() - r.pos.f_82479_;
						double dz = player.m_20189_() - r.pos.f_82481_;
						double dist = Math.sqrt(dx * dx + dz * dz);
						if (dist > 0.5) {
							dir = new Vec3(dx / dist, 0, dz / dist);
							// Speed is 0.08 per block of horizontal distance, clamped to the range
							// 0.2 to 0.6. So 5 blocks gives 0.4, 2 blocks gives 0.16 raised to
							// 0.2, and 10 blocks gives 0.6.
							speed = Math.max(0.2, Math.min(0.6, dist * 0.08));
						}
					}
					// Spawns 2 blocks above the center. Its velocity has the horizontal direction
					// times speed and a fixed upward 0.25.
					ItemEntity out = new ItemEntity(level, r.pos.f_82479_, r.pos.f_82480_ + 2.0, r.pos.f_82481_, new ItemStack(paradise));
					out.m_20334_(dir.f_82479_ * speed, 0.25, dir.f_82481_ * speed);
					out.m_32010_(20);
					level.m_7967_(out);
				}
				rit.remove();
			}
		}
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		// The static state outlives one server in the same process, so it is reset here. Clearing
		// the cached items makes the next server look them up again.
		TRACKED.clear();
		RITUALS.clear();
		demonHeart = null;
		paradiseHeart = null;
	}
}
