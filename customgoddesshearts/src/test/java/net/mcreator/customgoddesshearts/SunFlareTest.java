/*
 * Checks the Sun Flare Heart: using it raises max health and records the unlock, and its fire key
 * shoots a beam. The test tells the beam from the caster's spiral by the z of the client's flame
 * particles, ahead of the caster or around it. A hit on another player is read from the client's
 * movement input, which the assertions read as the input of the player added last. After each test
 * the fire key and the forward key are released and the world is emptied.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.peace.SunFlareKeys;
import net.mcreator.customgoddesshearts.procedures.SunFlareHeartRightClickedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Sun Flare Heart and its fire key. */
public class SunFlareTest {
	@BeforeAll
	public static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@AfterEach
	public void clearWorld() {
		Host.releaseKey(SunFlareKeys.FIRE_KEY);
		Host.releaseKey(Minecraft.m_91087_().f_91066_.keyUp);
		TestSupport.clearWorld();
	}

	@Test
	public void usingTheHeartGivesTwoHealthAtOnceTheEntryAndParticles() {
		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.SUN_FLARE_HEART.get(), 10);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		// Worked numbers: the player was given 10, and the use adds 2 to reach 12.
		assertEquals(12, player.m_21051_(Attributes.f_22276_).m_22115_());
		assertTrue(TestSupport.vars(player).unlockedHeartsList.contains("sun_flare"));
		assertTrue(Recorder.PARTICLES.stream().anyMatch(p -> p.side().equals("server")));
	}

	@Test
	public void fireKeyDrawsTheBeamToTheEntityAndTheCastersSpiral() {
		sunFlarePlayer();
		Host.spawn(EntityType.f_20558_, 0.5, 64, 6.5);
		Host.pressKey(SunFlareKeys.FIRE_KEY);
		// Cleared after the press so that only the particles of the five ticks are counted.
		Recorder.clear();
		Host.tick(5);
		// beam flames lie ahead of the eyes up to the creeper (its near face at z 6.2); the spiral's are around the caster, some behind
		assertTrue(flames(2, 5.5) > 0);
		// No flame from z 6.5 onward shows that the beam stops at the creeper instead of running
		// its full range.
		assertEquals(0, flames(6.5, 40));
		assertTrue(flames(-1, 0.3) > 0);
	}

	@Test
	public void aPlayerHitHasMovementInvertedForAWhileAndOneWithoutTheHeartFiresNothing() {
		ServerPlayer caster = sunFlarePlayer();
		ServerPlayer target = TestSupport.player();
		// The target stands 4 blocks ahead of the caster, in the beam's path.
		target.m_6021_(0.5, 64, 4.5);
		Host.pressKey(Minecraft.m_91087_().f_91066_.keyUp);
		Host.tick(1);
		// The target joined last, and the client input checked here is the one the hit inverts;
		// with the forward key down it reads 1.
		assertEquals(1, Minecraft.m_91087_().f_91074_.input.f_108567_);
		SunFlareHeartRightClickedProcedure.fireBeam(caster);
		Host.tick(1);
		assertEquals(-1, Minecraft.m_91087_().f_91074_.input.f_108567_);
		// After 100 ticks in all from the hit the input is back to 1, so the inversion ends within
		// that span.
		Host.tick(99);
		assertEquals(1, Minecraft.m_91087_().f_91074_.input.f_108567_);

		// The key now fires for the client's player, the target, which never used the heart.
		Host.pressKey(SunFlareKeys.FIRE_KEY);
		Recorder.clear();
		Host.tick(3);
		assertEquals(0, flames(-40, 40));
	}

	/** The client's player, with the sun flare unlocked, at the spawn facing +z. */
	private static ServerPlayer sunFlarePlayer() {
		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.SUN_FLARE_HEART.get(), 10);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		return player;
	}

	/** Client flame particles with z in the range. */
	private static long flames(double fromZ, double toZ) {
		// Both bounds are inclusive.
		return Recorder.PARTICLES.stream().filter(p -> p.side().equals("client") && p.type().equals("flame") && p.z() >= fromZ && p.z() <= toZ).count();
	}
}
