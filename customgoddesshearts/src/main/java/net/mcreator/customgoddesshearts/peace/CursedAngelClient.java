/*
 * Keeps client-side effect state pushed from the server: zones tied to an entity id, clouds at
 * fixed positions, and a set of entity ids drawn as stone. The add methods stamp each entry with
 * the current value of mc.f_91073_.m_46467_(). Once per tick, the END pass removes expired entries
 * and spawns particles for the rest. Logging out clears all three stores. The same tick handler
 * turns presses of CursedAngelKeys.WALL_KEY into WallKeyMessage packets, and a GUI hook paints
 * cursed angel hearts over health bar slots. Both textures are looked up once and cached in static
 * fields.
 */
package net.mcreator.customgoddesshearts.peace;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "custom_goddess_hearts")
public class CursedAngelClient {

	/**
	 * start and end are stamps on the same clock as now in onClientTick; start only sets the ring
	 * animation phase through age = now - start.
	 */
	private record Zone(double radius, long start, long end) {
	}

	/**
	 * end is an absolute stamp, and size is the full width of the square that particles scatter
	 * over, so points land within size/2 of x and z.
	 */
	private record Cloud(double x, double y, double z, int size, long end) {
	}

	/**
	 * Keyed by entity id, so a second addZone for the same id replaces the earlier zone instead of
	 * stacking a second one.
	 */
	private static final Map<Integer, Zone> ZONES = new HashMap<>();
	private static final List<Cloud> CLOUDS = new ArrayList<>();
	/**
	 * Ids whose creepers CursedAngelStoneLayer re-textures; an id leaves only in the periodic
	 * sweep in onClientTick or on logout.
	 */
	private static final Set<Integer> STONE = new HashSet<>();
	/**
	 * Resolved lazily by getHeartTexture and kept afterwards; onLogout does not reset it.
	 */
	private static ResourceLocation heartTexture;
	private static ResourceLocation stoneCreeperTexture;

	/**
	 * The request is dropped while mc.f_91073_ is null, because the stamps come from it. Example:
	 * now 1000 and duration 100 keep the zone until 1100.
	 */
	public static void addZone(int entityId, double radius, int duration) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return;
		long now = mc.f_91073_.m_46467_();
		ZONES.put(entityId, new Zone(radius, now, now + duration));
	}

	public static void addCloud(double x, double y, double z, int size, int duration) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return;
		CLOUDS.add(new Cloud(x, y, z, size, mc.f_91073_.m_46467_() + duration));
	}

	public static void addStone(int entityId) {
		STONE.add(entityId);
	}

	public static boolean isStone(int entityId) {
		return STONE.contains(entityId);
	}

	/**
	 * Probes the candidate paths in order and keeps the first one the resource manager reports as
	 * present. If none is found, it falls back to the vanilla stone block texture. The result is
	 * cached, so later calls never probe again.
	 */
	public static ResourceLocation getStoneCreeperTexture() {
		if (stoneCreeperTexture == null) {
			ResourceManager manager = Minecraft.m_91087_().m_91098_();
			String[] paths = {"textures/entities/stone_creeper.png", "textures/entity/stone_creeper.png", "textures/entities/creeper_stone.png", "textures/entity/creeper/stone_creeper.png"};
			for (String path : paths) {
				ResourceLocation location = new ResourceLocation("custom_goddess_hearts", path);
				if (manager.m_213713_(location).isPresent()) {
					stoneCreeperTexture = location;
					break;
				}
			}
			if (stoneCreeperTexture == null)
				stoneCreeperTexture = new ResourceLocation("minecraft", "textures/block/stone.png");
		}
		return stoneCreeperTexture;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// The tick event fires in two phases; acting only at END keeps spawning and expiry to once
		// per tick.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		// While either field is null or m_91104_() is true, entries are neither drawn nor expired,
		// so they just wait; the key loop below still runs.
		if (mc.f_91073_ != null && mc.f_91074_ != null && !mc.m_91104_()) {
			long now = mc.f_91073_.m_46467_();

			for (Iterator<Map.Entry<Integer, Zone>> it = ZONES.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry<Integer, Zone> en = it.next();
				Zone zone = en.getValue();
				Entity owner = mc.f_91073_.m_6815_(en.getKey());
				// An owner that is not found does not end the zone: it lasts until its end stamp
				// but draws nothing. An owner that is found but fails m_6084_() ends it at once.
				if (now >= zone.end() || (owner != null && !owner.m_6084_())) {
					it.remove();
					continue;
				}
				// Particles follow the owner's current position, so the zone moves with it.
				if (owner != null)
					spawnZone(mc, zone, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), now - zone.start());
			}

			for (Iterator<Cloud> it = CLOUDS.iterator(); it.hasNext(); ) {
				Cloud c = it.next();
				if (now >= c.end()) {
					it.remove();
					continue;
				}
				spawnCloud(mc, c);
			}

			// Every 200 ticks, forget stone ids whose entities are no longer loaded.
			if (now % 200 == 0)
				STONE.removeIf(id -> mc.f_91073_.m_6815_(id) == null);
		}

		// The while loop drains every queued press, but a message is sent only when f_91074_ is
		// set and f_91080_ is null; other presses are consumed and lost.
		while (CursedAngelKeys.WALL_KEY.m_90859_()) {
			if (mc.f_91074_ != null && mc.f_91080_ == null)
				CursedAngelNetwork.CHANNEL.sendToServer(new CursedAngelNetwork.WallKeyMessage());
		}
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		// Entity ids are not carried across sessions here, so clearing stops old ids from matching
		// entities in the next connection.
		ZONES.clear();
		CLOUDS.clear();
		STONE.clear();
	}

	/**
	 * Scans the block column at (x, z) from two above aroundY down to three below and returns the
	 * top of the first non-empty collision shape. Example: aroundY 64.5 scans y 66 down to 61, and
	 * a full block at 63 gives 63 + 1.0 = 64.0. If all six are empty, aroundY is returned
	 * unchanged.
	 */
	private static double groundY(Minecraft mc, double aroundY, double x, double z) {
		int bx = Mth.m_14107_(x), bz = Mth.m_14107_(z);
		int top = Mth.m_14107_(aroundY) + 2, bottom = Mth.m_14107_(aroundY) - 3;
		for (int y = top; y >= bottom; y--) {
			BlockPos pos = new BlockPos(bx, y, bz);
			BlockState state = mc.f_91073_.m_8055_(pos);
			VoxelShape shape = state.m_60812_(mc.f_91073_, pos);
			if (!shape.m_83281_())
				return y + shape.m_83297_(Direction.Axis.Y);
		}
		return aroundY;
	}

	private static void breath(Minecraft mc, double x, double y, double z) {
		// The created particle can be null, so its lifetime is only set when one exists.
		Particle particle = mc.f_91061_.m_107370_(ParticleTypes.f_123799_, x, y, z, 0, 0, 0);
		if (particle != null)
			particle.m_107257_(10);
	}

	private static void zoneBreath(Minecraft mc, double anchorY, double x, double z) {
		// The 0.08 lift keeps particles just above the surface that groundY found.
		breath(mc, x, groundY(mc, anchorY, x, z) + 0.08, z);
	}

	/**
	 * Runs every tick for each live zone. Each call spawns a full frame: 48 border points, up to
	 * three moving rings and 10 random haze points.
	 */
	private static void spawnZone(Minecraft mc, Zone zone, double ex, double ey, double ez, long age) {
		RandomSource rnd = mc.f_91073_.f_46441_;
		double radius = zone.radius();

		// Border ring of 48 evenly spaced particles.
		for (int i = 0; i < 48; i++) {
			// Step of 2π/48, that is 7.5 degrees between border points.
			double a = (Math.PI * 2.0 / 48) * i;
			zoneBreath(mc, ey, ex + Math.cos(a) * radius, ez + Math.sin(a) * radius);
		}

		// Three staggered implosion rings, each shrinking to the center over 60 ticks.
		double period = 60;
		for (int k = 0; k < 3; k++) {
			// Rings are offset by a third of the period, 20 ticks apart. Example: age 30 and k 1
			// give (50 % 60) / 60 = 0.833, so r = radius * 0.167.
			double f = ((age + k * (period / 3)) % period) / period;
			double r = radius * (1.0 - f);
			// A ring smaller than 0.4 is skipped until its phase wraps back to full radius.
			if (r < 0.4)
				continue;
			// About six points per unit of radius, with at least 8; r 5 gives 30.
			int n = Math.max(8, (int) (r * 6));
			// Even rings turn one way and odd rings the other, at 0.03 radians per tick of age.
			double spin = age * 0.03 * (k % 2 == 0 ? 1 : -1);
			for (int i = 0; i < n; i++) {
				double a = spin + (Math.PI * 2.0 / n) * i;
				zoneBreath(mc, ey, ex + Math.cos(a) * r, ez + Math.sin(a) * r);
			}
		}

		// Fill interior with haze.
		for (int i = 0; i < 10; i++) {
			double a = rnd.m_188500_() * Math.PI * 2.0;
			// Taking the square root of a uniform value spreads points evenly over the disc's area
			// rather than bunching them at the centre.
			double d = Math.sqrt(rnd.m_188500_()) * radius;
			zoneBreath(mc, ey, ex + Math.cos(a) * d, ez + Math.sin(a) * d);
		}
	}

	private static void spawnCloud(Minecraft mc, Cloud c) {
		RandomSource rnd = mc.f_91073_.f_46441_;
		// Each particle lands within half of size on x and z, 0.1 to 0.5 above c.y(), and drifts
		// upward at 0.01.
		double half = c.size() / 2.0;
		for (int i = 0; i < 40; i++) {
			double px = c.x() + (rnd.m_188500_() * 2 - 1) * half;
			double pz = c.z() + (rnd.m_188500_() * 2 - 1) * half;
			Particle particle = mc.f_91061_.m_107370_(ParticleTypes.f_123796_, px, c.y() + 0.1 + rnd.m_188500_() * 0.4, pz, 0, 0.01, 0);
			if (particle != null) {
				particle.m_107257_(14);
				particle.m_6569_(3.0F);
			}
		}
	}

	/**
	 * Tries every name in each folder, in folder order, and caches the first hit. With no hit, it
	 * still caches the first candidate path even though it was not found.
	 */
	private static ResourceLocation getHeartTexture() {
		if (heartTexture == null) {
			ResourceManager manager = Minecraft.m_91087_().m_91098_();
			String[] folders = {"textures/items/", "textures/item/", "textures/screens/"};
			String[] names = {"cursed_angel_heart.png", "cursedangel_heart.png", "cursedangelheart.png", "cursed_heart.png"};
			for (String folder : folders) {
				for (String name : names) {
					ResourceLocation location = new ResourceLocation("custom_goddess_hearts", folder + name);
					if (manager.m_213713_(location).isPresent()) {
						heartTexture = location;
						break;
					}
				}
				if (heartTexture != null)
					break;
			}
			if (heartTexture == null)
				heartTexture = new ResourceLocation("custom_goddess_hearts", "textures/items/cursed_angel_heart.png");
		}
		return heartTexture;
	}

	// Draws the cursed angel heart texture over the health bar slots taken by unlocked cursed angel hearts.
	@SubscribeEvent
	public static void onRenderHealth(RenderGuiOverlayEvent.Post event) {
		if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type())
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		// Draws nothing without a player, when f_91066_.f_92062_ is set, or outside survival mode.
		if (player == null || mc.f_91066_.f_92062_ || mc.f_91072_ == null || mc.f_91072_.m_105295_() != GameType.SURVIVAL)
			return;

		// Without the capability, a fresh PlayerVariables is used, and its defaults decide the
		// check below.
		CustomGoddessHeartsModVariables.PlayerVariables vars = player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CustomGoddessHeartsModVariables.PlayerVariables());
		// Only draw once custom hearts are active.
		if (!vars.hasCustomHearts)
			return;
		String listStr = vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList;
		// An empty string gives zero entries, since split would otherwise return one empty entry.
		String[] list = listStr.isEmpty() ? new String[0] : listStr.split(",");
		int n = list.length;
		if (n <= 0)
			return;

		// Health values are rounded up before heart counts and rows are derived. Example: maxHealth
		// 20 and absorption 4 give maxHearts 10, loopHearts 12, rows 2 and healthRowHeight 10;
		// rows of 5 would shrink the row height to 7, never below 3.
		int maxHealth = Mth.m_14167_(player.m_21233_());
		int absorption = Mth.m_14167_(player.m_6103_());
		int health = Mth.m_14167_(player.m_21223_());
		int maxHearts = Mth.m_14167_(maxHealth / 2.0F);
		int loopHearts = Mth.m_14167_((maxHealth + absorption) / 2.0F);
		int rows = Mth.m_14167_(loopHearts / 10.0F);
		int healthRowHeight = Math.max(10 - (rows - 2), 3);
		int left = mc.m_91268_().m_85445_() / 2 - 91;
		int top = mc.m_91268_().m_85446_() - 39;
		int ticks = mc.f_91065_.m_93079_();
		RandomSource rand = RandomSource.m_216327_();
		// Seeding from ticks keeps the jitter fixed within a tick and changes it between ticks.
		rand.m_188584_(ticks * 312871);
		// With the effect active, one slot per tick bobs up, cycling from 0 to ceil(maxHealth + 5) - 1.
		// Otherwise -1 matches no slot.
		int regen = player.m_21023_(MobEffects.f_19605_) ? ticks % Mth.m_14167_(maxHealth + 5.0F) : -1;
		// Sized at least 1 so the array exists even when loopHearts is 0.
		int[] yPos = new int[Math.max(loopHearts, 1)];
		// Slots are walked from highest to lowest, which fixes the order of random draws. row =
		// ceil((i + 1) / 10) - 1 puts slots 0-9 on row 0 and 10-19 on row 1, each row
		// healthRowHeight higher.
		for (int i = loopHearts - 1; i >= 0; i--) {
			int row = Mth.m_14167_((i + 1) / 10.0F) - 1;
			int y = top - row * healthRowHeight;
			// At 4 or less health and absorption together, each slot shakes down by 0 or 1 pixel.
			if (health + absorption <= 4)
				y += rand.m_188503_(2);
			if (i == regen)
				y -= 2;
			yPos[i] = y;
		}

		RenderSystem.enableBlend();
		for (int i = 0; i < n; i++) {
			// Matching is loose: the entry is trimmed, lower-cased and stripped of underscores, so
			// "Cursed_Angel" matches. Entries that do not match are skipped but still count in n.
			if (!list[i].trim().toLowerCase().replace("_", "").contains("cursedangel"))
				continue;
			// Entries map onto the last n of maxHearts slots: maxHearts 10 and n 3 put entry i at
			// slot 7 + i. When n exceeds maxHearts, slots start at 0.
			int slot = Math.max(maxHearts - n, 0) + i;
			// Slots at or beyond loopHearts have no computed y, so they are skipped.
			if (slot >= loopHearts)
				continue;
			int x = left + (slot % 10) * 8;
			// A slot is filled when health exceeds twice its index; slot 7 needs health above 14.
			boolean filled = health > slot * 2;
			if (!filled)
				RenderSystem.setShaderColor(0.30F, 0.30F, 0.30F, 1F);
			event.getGuiGraphics().m_280163_(getHeartTexture(), x, yPos[slot], 0.0F, 0.0F, 9, 9, 9, 9);
			RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
		}
		RenderSystem.disableBlend();
	}
}
