/*
 * Applies the stone effect of active Cursed Angel zones. Every tenth server tick it walks the
 * shared ZONES list of CursedAngelHeartRightclickedProcedure and drops expired zones. It then
 * petrifies creepers around each online owner who still has the heart unlocked. A creeper is
 * petrified only once, marked by KEY_STONE in its persistent data. That mark keeps it out of later
 * sweeps and lets onStartTracking resend its state, along with a tracked caster's zone, to players
 * who start tracking it.
 */
package net.mcreator.customgoddesshearts.procedures;

import java.util.Iterator;

import net.mcreator.customgoddesshearts.peace.CursedAngelNetwork;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Cursed Angel stone zones: while a zone is active and its owner holds the heart,
 * every creeper inside the zone radius is petrified (AI disabled, marked with a tag
 * and synced to clients). Zone and stone state are resent to players that start
 * tracking the entity.
 */
@Mod.EventBusSubscriber
public class CursedAngelStoneProcedure {

	/**
	 * Also read by onStartTracking; once it is true, the sweep filter never selects that creeper
	 * again.
	 */
	public static final String KEY_STONE = "cursed_stone"; // boolean tag on the creeper

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || CursedAngelHeartRightclickedProcedure.ZONES.isEmpty())
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null || server.m_129921_() % 10 != 0)
			return; // sweep ~2x/s
		// The iterator lets expired zones be removed during the loop without a concurrent
		// modification error.
		Iterator<CursedAngelHeartRightclickedProcedure.Zone> it = CursedAngelHeartRightclickedProcedure.ZONES.iterator();
		while (it.hasNext()) {
			CursedAngelHeartRightclickedProcedure.Zone zone = it.next();
			ServerPlayer owner = server.m_6846_().m_11259_(zone.owner());
			if (owner == null)
				continue; // offline now — keep the zone
			ServerLevel level = owner.m_284548_();
			// Expiry uses the clock of the owner's current level and is checked only once the
			// owner is found online. A zone whose owner is offline stays in the list until the
			// owner returns or the server stops.
			if (level.m_46467_() >= zone.end()) {
				it.remove(); // zone expired
				continue;
			}
			if (!CursedAngelHeartUtil.hasHeart(owner))
				continue; // owner no longer has the heart — skip
			double cx = owner.m_20185_(), cy = owner.m_20186_(), cz = owner.m_20189_();
			double r = zone.radius();
			// The box reaches r each way horizontally and from 2 blocks below to 3 above the
			// owner's feet; the predicate keeps only living creepers that are not yet petrified.
			AABB box = new AABB(cx - r, cy - 2, cz - r, cx + r, cy + 3, cz + r);
			for (Creeper creeper : level.m_6443_(Creeper.class, box,
					c -> c.m_6084_() && !c.getPersistentData().m_128471_(KEY_STONE))) {
				// circular radius, not the box corners
				double dx = creeper.m_20185_() - cx, dz = creeper.m_20189_() - cz;
				// e.g. with r = 5, a creeper at dx 4, dz 4 gives 32, which is above 25, so it is
				// skipped although it is inside the box; height is limited only by the box.
				if (dx * dx + dz * dz <= r * r)
					petrify(level, creeper);
			}
		}
	}

	private static void petrify(ServerLevel level, Creeper creeper) {
		// The tag is set first so the next sweep's filter excludes this creeper.
		creeper.getPersistentData().m_128379_(KEY_STONE, true);
		creeper.m_21557_(true); // disable AI
		creeper.m_32283_(-1); // stop any swell already in progress
		// Zeroes the creeper's motion vector so it stops where it stands.
		creeper.m_20334_(0, 0, 0);
		creeper.m_21530_();
		// The stone state goes to CursedAngelNetwork before the effects; 15 particles and a sound
		// then play at the creeper.
		CursedAngelNetwork.sendStone(creeper);

		level.m_8767_(ParticleTypes.f_123759_, creeper.m_20185_(), creeper.m_20186_() + 0.8, creeper.m_20189_(), 15, 0.3, 0.5,
				0.3, 0.03);
		level.m_6263_(null, creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(),
				SoundEvents.f_12447_, SoundSource.HOSTILE, 1.0F, 0.7F);
	}

	// resend the stone flag and the target player's zone to whoever starts tracking it
	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// Stone creepers are resent by entity id, so a player who comes into range later also
			// gets the stone state.
			if (event.getTarget().getPersistentData().m_128471_(KEY_STONE))
				CursedAngelNetwork.sendStoneTo(player,
						event.getTarget().m_19879_());
			if (event.getTarget() instanceof ServerPlayer caster) {
				for (CursedAngelHeartRightclickedProcedure.Zone zone : CursedAngelHeartRightclickedProcedure.ZONES) {
					if (zone.owner().equals(caster.m_20148_())) {
						// send only the remaining time of the zone
						int remaining = (int) (zone.end() - caster.m_284548_().m_46467_());
						// remaining is the zone end minus the caster's current tick, e.g. end 7000
						// at tick 6400 sends 600. Zero or less means the zone has expired but has
						// not yet been swept, so nothing is sent.
						if (remaining > 0)
							CursedAngelNetwork.sendZoneTo(player,
									caster.m_19879_(), zone.radius(), remaining);
					}
				}
			}
		}
	}
}
