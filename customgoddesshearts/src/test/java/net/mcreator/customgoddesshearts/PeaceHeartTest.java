/*
 * Uses the Peace Heart item through the host and holds its laser key, then checks the timing by
 * counting ticks. The checks cover the max health gain and title at 60 ticks, the damage shield
 * from tick 100 to tick 1300, and laser shots every 10 ticks with a 30 tick particle trail. Each
 * test puts its player or target at its own x. Particle counts are limited to 3 blocks around that
 * x, so records made at another test's spot are not counted.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.mcreator.customgoddesshearts.peace.PeaceHeartKeys;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Peace Heart used from the hand, and its laser held on the peace laser key. */
class PeaceHeartTest {
	@BeforeAll
	static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@AfterEach
	void releaseLaserKey() {
		// Releasing the key and ticking once after every test keeps a held laser from firing into
		// the next test.
		Host.releaseKey(PeaceHeartKeys.LASER_KEY);
		Host.tick();
	}

	/** A player holding the item, moved to its own spot so other tests' players and effects stay apart. */
	private static ServerPlayer playerHoldingAt(double x, double maxHealth) {
		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.PEACE_HEART.get(), maxHealth);
		player.m_7678_(x, 64, 0.5, 0, 0);
		return player;
	}

	private static double maxHealth(ServerPlayer player) {
		return player.m_21051_(Attributes.f_22276_).m_22115_();
	}

	private static long particles(String side, SimpleParticleType type, double x) {
		// The 3 block window is needed because Recorder.PARTICLES gathers particles from every
		// side and position, and the spots used here lie 20 blocks apart.
		return Recorder.PARTICLES.stream().filter(p -> p.side().equals(side) && p.type().equals(type.name()) && Math.abs(p.x() - x) < 3).count();
	}

	@Test
	void usedAtMaxHealth18GivesTheHeartAt60AndTheShieldAt100() {
		ServerPlayer player = playerHoldingAt(-20.5, 18);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		assertTrue(player.m_21205_().m_41619_(), "one item used up");
		// Worked timing: after 59 ticks the max health is still 18, and the 60th tick raises it by
		// 2 to 20.
		Host.tick(59);
		assertEquals(18, maxHealth(player));
		Host.tick(1);
		assertEquals(20, maxHealth(player));
		assertEquals("peace", TestSupport.vars(player).unlockedHeartsList);
		assertTrue(Recorder.MESSAGES.stream().anyMatch(m -> m.player().equals(player.m_20148_()) && m.kind().equals("title") && m.text().equals("Peace Heart!")));

		Host.tick(39);
		DamageSources damage = player.m_9236_().m_269111_();
		// At tick 99 a magic hit of 1 is still accepted, which shows that the shield has not
		// started early.
		assertTrue(player.m_6469_(damage.source("magic", null, null), 1), "no shield before tick 100");
		// Cleared just before tick 100 so that only that tick's particles are counted.
		Recorder.clear();
		Host.tick(1);
		assertTrue(particles("client", ParticleTypes.f_123810_, -20.5) > 0, "the client shows the shield spiral");
		float health = player.m_21223_();
		assertFalse(player.m_6469_(damage.source("magic", null, null), 4));
		assertEquals(health, player.m_21223_());
		assertTrue(player.m_6469_(damage.genericKill(), 4), "damage that bypasses invulnerability goes through");
		// Worked numbers: the bypassing hit of 4 lowers health by exactly 4 while the shield is
		// up.
		assertEquals(health - 4, player.m_21223_());
		// Worked timing: the shield began at tick 100 and these ticks reach 1299, where it still
		// blocks; at tick 1300, 1200 ticks after it began, the hit goes through.
		Host.tick(1199);
		assertFalse(player.m_6469_(damage.source("magic", null, null), 1));
		Host.tick(1);
		assertTrue(player.m_6469_(damage.source("magic", null, null), 1), "the shield lasts 1200 ticks");
	}

	@Test
	void atMaxHealth20NothingStartsAndNothingIsUsedUp() {
		ServerPlayer player = playerHoldingAt(-40.5, 20);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		// 100 ticks passes both the 60 and the 100 tick marks of a successful use, so any delayed
		// effect would have shown by now.
		Host.tick(100);
		assertEquals(1, player.m_21205_().m_41613_());
		assertEquals(20, maxHealth(player));
		assertEquals("", TestSupport.vars(player).unlockedHeartsList);
		assertTrue(Recorder.MESSAGES.stream().noneMatch(m -> m.text().equals("Peace Heart!")));
	}

	/** A creeper 5 blocks ahead of a player (facing +z) on its own spot; the player has "peace" if asked. */
	private static Creeper targetAhead(double x, boolean peace) {
		ServerPlayer player = TestSupport.player();
		player.m_7678_(x, 64, 0.5, 0, 0);
		if (peace) {
			// The variables are set by hand and sent on with syncPlayerVariables instead of using
			// the item, which avoids the 60 tick unlock wait.
			CustomGoddessHeartsModVariables.PlayerVariables vars = TestSupport.vars(player);
			vars.hasCustomHearts = true;
			vars.unlockedHeartsList = "peace";
			vars.syncPlayerVariables(player);
		}
		return Host.spawn(EntityType.f_20558_, x, 64, 5.5);
	}

	private static boolean beamDrawn() {
		Recorder.VERTICES.clear();
		Host.renderFrame();
		// Only vertices under the name of RenderType.m_110502_() count as the beam, and clearing
		// first limits the check to this frame.
		return Recorder.VERTICES.stream().anyMatch(v -> v.renderType().equals(RenderType.m_110502_().name()));
	}

	@Test
	void laserHitsTheEntityOnTheLookLineAtMostEveryTenTicks() {
		Creeper target = targetAhead(20.5, true);
		float health = target.m_21223_();
		Host.pressKey(PeaceHeartKeys.LASER_KEY);
		Host.tick(1);
		// Worked timing: the shot on tick 1 takes 6, ticks 2 to 10 do nothing and tick 11 takes
		// another 6.
		assertEquals(health - 6, target.m_21223_());
		assertTrue(beamDrawn(), "the client draws the beam");
		Host.tick(9);
		assertEquals(health - 6, target.m_21223_(), "no second shot within 10 ticks");
		Host.tick(1);
		assertEquals(health - 12, target.m_21223_());
		Host.releaseKey(PeaceHeartKeys.LASER_KEY);
		// The second shot (tick 11) leaves its trail until tick 40; releasing stops the firing.
		Host.tick(28);
		Recorder.clear();
		Host.tick(1);
		// Tick 40 is 29 ticks after the second shot at tick 11, and tick 41, 30 ticks after it,
		// has no trail left; health still 12 down shows that releasing the key stopped the firing.
		assertTrue(particles("server", ParticleTypes.f_175828_, 20.5) > 0, "the trail still sparkles 29 ticks after the shot");
		Recorder.clear();
		Host.tick(1);
		assertEquals(0, particles("server", ParticleTypes.f_175828_, 20.5), "the trail lasts 30 ticks");
		assertEquals(health - 12, target.m_21223_());
		target.m_146870_();
	}

	@Test
	void withoutPeaceTheLaserKeyFiresNothing() {
		Creeper target = targetAhead(40.5, false);
		float health = target.m_21223_();
		Host.pressKey(PeaceHeartKeys.LASER_KEY);
		// With peace unlocked, eleven ticks would have brought two shots.
		Host.tick(11);
		assertEquals(health, target.m_21223_());
		assertEquals(0, particles("server", ParticleTypes.f_175828_, 40.5));
		assertFalse(beamDrawn());
		target.m_146870_();
	}
}
