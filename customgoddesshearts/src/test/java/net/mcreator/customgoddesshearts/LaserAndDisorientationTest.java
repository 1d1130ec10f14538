/*
 * Drives the mod through the host by pressing and releasing its laser and disorientation keys and
 * ticking the world. It then checks player variables, an entity's health, effects and persistent
 * data, and the particles and vertices the host recorded. All tests share one booted host. After
 * each test the keys are released, one tick runs and the world is emptied, so no held key or
 * spawned creeper carries over into the next test.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModKeyMappings;
import net.mcreator.customgoddesshearts.procedures.LaserBeamRegisterKeyMappingsEventProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The laser beam key and the disorientation key. */
public class LaserAndDisorientationTest {
	@BeforeAll
	public static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@AfterEach
	public void clearWorld() {
		Host.releaseKey(CustomGoddessHeartsModKeyMappings.LASER_BEAM);
		Host.releaseKey(LaserBeamRegisterKeyMappingsEventProcedure.LASER_KEY);
		Host.releaseKey(CustomGoddessHeartsModKeyMappings.DESORIENTATION);
		Host.tick(1);
		TestSupport.clearWorld();
	}

	@Test
	public void laserBeamKeySetsAndClearsHoldingOnBothSides() {
		ServerPlayer player = TestSupport.player();
		Host.pressKey(CustomGoddessHeartsModKeyMappings.LASER_BEAM);
		// The press alone, with no tick in between, must already have set the flag on both the
		// server player and the client's local player.
		assertTrue(TestSupport.vars(player).isHoldingLaser);
		assertTrue(TestSupport.vars(Minecraft.m_91087_().f_91074_).isHoldingLaser);
		Host.releaseKey(CustomGoddessHeartsModKeyMappings.LASER_BEAM);
		assertFalse(TestSupport.vars(player).isHoldingLaser);
		assertFalse(TestSupport.vars(Minecraft.m_91087_().f_91074_).isHoldingLaser);
	}

	@Test
	public void whileTheLaserKeyIsDownTheEntityOnTheLineIsHurtEvery5TicksAndTheTubeDrawn() {
		TestSupport.player();
		Creeper creeper = Host.spawn(EntityType.f_20558_, 0.5, 64, 5.5);
		float health = creeper.m_21223_();
		Host.pressKey(LaserBeamRegisterKeyMappingsEventProcedure.LASER_KEY);
		Host.tick(1);
		// Worked timing: the hit lands on the first tick, ticks 2 to 5 leave the value alone and
		// tick 6 brings the second hit, so the entity loses 4 every 5 ticks.
		assertEquals(health - 4, creeper.m_21223_());
		Host.tick(4);
		assertEquals(health - 4, creeper.m_21223_());
		Host.tick(1);
		assertEquals(health - 8, creeper.m_21223_());
		assertTrue(Recorder.PARTICLES.stream().anyMatch(p -> p.side().equals("client") && p.type().equals("laser_spark")));
		// two tubes of four quads, reaching from the eyes to the creeper's box (its near face at z 5.2, 4.4 from the eyes, with the 0.3 margin)
		List<Recorder.Vertex> tube = tube();
		// 32 vertices are two tubes of four quads at four vertices each.
		assertEquals(32, tube.size());
		assertEquals(4.4, tube.stream().mapToDouble(Recorder.Vertex::z).max().getAsDouble(), 1e-3);

		Host.releaseKey(LaserBeamRegisterKeyMappingsEventProcedure.LASER_KEY);
		// Five ticks is a whole firing period, so a hit would show here if releasing the key did
		// not stop the laser.
		Host.tick(5);
		assertEquals(health - 8, creeper.m_21223_());
		assertTrue(tube().isEmpty());
	}

	@Test
	public void disorientationKeyGivesTheLookedAtEntity600TicksOfEffectAndReversedMotionOnlyWithin20Blocks() {
		ServerPlayer player = TestSupport.player();
		Creeper far = Host.spawn(EntityType.f_20558_, 21.5, 64, 0.5);
		Creeper near = Host.spawn(EntityType.f_20558_, 0.5, 64, 5.5);
		// The value set here aims the first press at the far creeper at x 21.5, which is beyond
		// the 20 block reach, so the press must leave it untouched.
		player.m_146922_(-90);
		Host.tick(1);
		Host.pressKey(CustomGoddessHeartsModKeyMappings.DESORIENTATION);
		Host.releaseKey(CustomGoddessHeartsModKeyMappings.DESORIENTATION);
		assertFalse(far.m_21023_(MobEffects.f_19604_));
		assertFalse(far.getPersistentData().m_128441_("DisorientationTicks"));

		player.m_146922_(0);
		Host.tick(1);
		Host.pressKey(CustomGoddessHeartsModKeyMappings.DESORIENTATION);
		assertEquals(600, near.m_21124_(MobEffects.f_19604_).m_19557_());
		assertEquals(600, near.getPersistentData().m_128451_("DisorientationTicks"));
		near.m_20256_(new Vec3(0.1, 0, 0.2));
		Host.tick(1);
		assertEquals(599, near.getPersistentData().m_128451_("DisorientationTicks"));
		// Worked numbers: the motion set as 0.1 and 0.2 comes back as -0.11 and -0.22 after one
		// tick, so each horizontal part is negated and scaled by 1.1.
		assertEquals(-0.11, near.m_20184_().f_82479_, 1e-9);
		assertEquals(-0.22, near.m_20184_().f_82481_, 1e-9);
		// These 600 ticks carry the counter from 599 past zero, after which the key must be gone
		// and the effect over.
		Host.tick(600);
		assertFalse(near.getPersistentData().m_128441_("DisorientationTicks"));
		assertFalse(near.m_21023_(MobEffects.f_19604_));
		// Once the key is gone the motion must come through a tick unchanged, which shows that the
		// reversal stopped together with the counter.
		Vec3 motion = near.m_20184_();
		Host.tick(1);
		assertEquals(motion, near.m_20184_());
	}

	/** The laser tube drawn in one frame. */
	private static List<Recorder.Vertex> tube() {
		// Clearing first keeps only this frame's vertices, and the filter drops every vertex that
		// was not drawn with the laser render type.
		Recorder.VERTICES.clear();
		Host.renderFrame();
		return Recorder.VERTICES.stream().filter(v -> v.renderType().equals("laser_beam_render")).toList();
	}
}
