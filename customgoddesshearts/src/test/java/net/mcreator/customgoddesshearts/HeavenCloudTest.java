/*
 * Tests the heaven cloud heart in three ways. Using the item raises max health after 80 ticks. The
 * step key from HeavenCloudKeys places a block above the player and lifts them, with a cooldown.
 * Once unlocked, high falls are cancelled and middle ones give a particle burst. The unlock helper
 * sets the player variables directly, and press() follows each key press with a single tick so
 * that its effect is in place before the assertions run.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.peace.HeavenCloudKeys;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HeavenCloudTest {
	@BeforeAll
	static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@Test
	void useGivesTheHeartAfter80Ticks() {
		// Max health 20 makes the use a no-op; 18 lets the heart be used up.
		ServerPlayer full = TestSupport.playerHolding(CustomGoddessHeartsModItems.HEAVEN_CLOUD_HEART.get(), 20);
		Host.useItem(full, InteractionHand.MAIN_HAND);
		assertEquals(1, full.m_21205_().m_41613_(), "at max health 20 the heart is kept");
		assertTrue(Recorder.SOUNDS.isEmpty(), "and nothing starts");

		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.HEAVEN_CLOUD_HEART.get(), 18);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		assertTrue(player.m_21205_().m_41619_());
		// At 79 ticks the client has the wall particles, but max health is still 18.
		Host.tick(79);
		assertTrue(Recorder.PARTICLES.stream().anyMatch(p -> p.side().equals("client") && p.type().equals(ParticleTypes.f_123796_.name())), "the wall runs");
		assertEquals(18, player.m_21051_(Attributes.f_22276_).m_22115_());
		Host.tick(1);
		assertEquals(20, player.m_21051_(Attributes.f_22276_).m_22115_());
		assertEquals("heavencloud", TestSupport.vars(player).unlockedHeartsList);
		assertTrue(Recorder.MESSAGES.contains(new Recorder.Message(player.m_20148_(), "title", "Cloud Heart")));
		assertEquals("", TestSupport.vars(full).unlockedHeartsList);
	}

	@Test
	void stepKeyLiftsThePlayer3BlocksEvery8Ticks() {
		ServerPlayer player = TestSupport.player();
		player.m_7678_(-6.5, 64, 6.5, 0, 0);
		// This first press comes before unlock and must leave the player at y 64.
		press();
		assertEquals(64, player.m_20186_(), "without the heart nothing happens");
		unlock(player);
		// From feet at y 64 and x -6.5 (block x -7), a step puts a block at y 66 and lifts the
		// player to 67.
		press();
		assertEquals(Blocks.f_50542_, Host.level().m_8055_(new BlockPos(-7, 66, 6)).m_60734_());
		assertEquals(67, player.m_20186_());
		// 6 ticks plus the press's own tick make 7 since the step, which is too soon. The next
		// press's tick makes 8, which places a block at y 69 and lifts the player to 70.
		Host.tick(6);
		press();
		assertEquals(67, player.m_20186_(), "7 ticks after a step");
		press();
		assertEquals(Blocks.f_50542_, Host.level().m_8055_(new BlockPos(-7, 69, 6)).m_60734_());
		assertEquals(70, player.m_20186_(), "8 ticks after a step");
	}

	@Test
	void highFallsAreCancelledAndMiddleOnesGiveABurst() {
		ServerPlayer player = TestSupport.player();
		DamageSource fall = player.m_9236_().m_269111_().fall();
		assertTrue(player.m_142535_(10, 1, fall), "without the heart a fall hurts");
		// Health is set back to 20 so that the later drop to 18 shows the fall of 5 dealing 2.
		player.m_21153_(20);
		unlock(player);
		assertFalse(player.m_142535_(10, 1, fall));
		assertEquals(20, player.m_21223_());
		assertTrue(Recorder.PARTICLES.isEmpty());
		player.m_142535_(5, 1, fall);
		assertEquals(18, player.m_21223_(), "a fall of 5 still hurts");
		assertEquals(1, Recorder.PARTICLES.size(), "with a burst");
		// No second particle appears, which puts the burst threshold somewhere between 2.9 and 5.
		player.m_142535_(2.9F, 1, fall);
		assertEquals(1, Recorder.PARTICLES.size(), "a fall under 3 gives none");
	}

	/**
	 * One press and one tick, so the key is handled before the caller checks anything.
	 */
	private static void press() {
		Host.pressKey(HeavenCloudKeys.STEP_KEY);
		Host.tick(1);
	}

	/**
	 * Sets the flags directly, without the 80 tick use and without a sync call.
	 */
	private static void unlock(ServerPlayer player) {
		TestSupport.vars(player).hasCustomHearts = true;
		TestSupport.vars(player).unlockedHeartsList = "heavencloud";
	}
}
