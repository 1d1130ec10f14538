/*
 * Checks the angel armor heart end to end in a booted host world. Using the heart below 20 max
 * health consumes it and runs a particle ring. At 80 ticks it adds 2 max health, records the
 * unlock once and sends a title. After that a particle ball runs, and the owner is protected until
 * 300 ticks after the unlock. The shield key protects the entity the caster looks at for 1200
 * ticks, but only with the heart unlocked, a clear sight line, in range, and 20 ticks after the
 * last cast. Protection means refusing 1 magic damage, and the Recorder lists collect sounds,
 * particles, messages and drawn vertices.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.peace.AngelArmorKeys;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AngelArmorTest {
	@BeforeAll
	static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@Test
	void useGivesTheHeartAnd300TicksOfProtection() {
		ServerPlayer full = TestSupport.playerHolding(CustomGoddessHeartsModItems.ANGEL_ARMOR_HEART.get(), 20);
		Host.useItem(full, InteractionHand.MAIN_HAND);
		assertEquals(1, full.m_21205_().m_41613_(), "at max health 20 the heart is kept");
		assertTrue(Recorder.SOUNDS.isEmpty(), "and nothing starts");

		// The heart is used on tick 0. After 79 ticks the ring runs, the ball does not, and health
		// is still 18; the 80th tick applies the unlock.
		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.ANGEL_ARMOR_HEART.get(), 18);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		assertTrue(player.m_21205_().m_41619_());
		Host.tick(79);
		assertTrue(clientParticles(ParticleTypes.f_123745_.name()) > 0, "the ring runs");
		assertEquals(0, clientParticles(ParticleTypes.f_123796_.name()));
		assertEquals(18, player.m_21051_(Attributes.f_22276_).m_22115_());
		Host.tick(1);
		assertEquals(20, player.m_21051_(Attributes.f_22276_).m_22115_());
		assertEquals("angelarmor", TestSupport.vars(player).unlockedHeartsList);
		assertTrue(Recorder.MESSAGES.contains(new Recorder.Message(player.m_20148_(), "title", "Armor Heart")));
		Host.tick(1);
		assertTrue(clientParticles(ParticleTypes.f_123796_.name()) > 0, "the ball runs");
		// The unlock came on tick 80, so after 80 + 1 + 298 = 379 ticks the player is still
		// protected, and on tick 380 the protection ends.
		Host.tick(298);
		assertTrue(shielded(player));
		Host.tick(1);
		assertFalse(shielded(player), "the protection ends 300 ticks after the unlock");
		// The player at full health never unlocked anything.
		assertEquals("", TestSupport.vars(full).unlockedHeartsList);

		// a second heart below the cap: +2 again, the list keeps one entry
		player.m_21051_(Attributes.f_22276_).m_22100_(18);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CustomGoddessHeartsModItems.ANGEL_ARMOR_HEART.get()));
		Host.useItem(player, InteractionHand.MAIN_HAND);
		Host.tick(80);
		// A second unlock adds 2 again (18 to 20) but leaves a single list entry.
		assertEquals(20, player.m_21051_(Attributes.f_22276_).m_22115_());
		assertEquals("angelarmor", TestSupport.vars(player).unlockedHeartsList);
	}

	@Test
	void shieldKeyProtectsTheEntityLookedAtFor1200Ticks() {
		// At yaw -90 the caster looks along +x. The creeper at x 26.5 is therefore 33 blocks off,
		// and at x 13.5 it is 20 blocks off.
		caster(-6.5, 5.5, -90);
		Creeper target = Host.spawn(EntityType.f_20558_, 26.5, 64, 5.5);
		press();
		assertFalse(shielded(target), "33 blocks away is out of range");
		target.m_6034_(13.5, 64, 5.5);
		press();
		assertTrue(shielded(target));
		Recorder.VERTICES.clear();
		Host.renderFrame();
		assertTrue(Recorder.VERTICES.stream().anyMatch(v -> v.renderType().equals(RenderType.m_110502_().name())), "the client draws the sphere");
		// Counting from the pressing tick, 1199 more ticks keep the target protected and the next
		// tick ends it.
		Host.tick(1199);
		assertTrue(shielded(target));
		Host.tick(1);
		assertFalse(shielded(target));
		target.m_146870_();
	}

	@Test
	void shieldKeyNeedsTheHeartAClearSightAnd20TicksBetweenCasts() {
		ServerPlayer player = caster(-6.5, -3.5, -90);
		TestSupport.vars(player).unlockedHeartsList = "";
		// Both creepers are 10 blocks from the caster along z -3.5, the first toward +x and the
		// second toward -x.
		Creeper first = Host.spawn(EntityType.f_20558_, 3.5, 64, -3.5);
		Creeper second = Host.spawn(EntityType.f_20558_, -16.5, 64, -3.5);
		press();
		assertFalse(shielded(first), "without the heart nothing is cast");

		TestSupport.vars(player).unlockedHeartsList = "angelarmor";
		// This block sits at eye height between the caster at x -6.5 and the first creeper at x
		// 3.5, and it covers z -4 to -3.
		BlockPos wall = new BlockPos(-2, 65, -4);
		Host.placeBlock(wall, Blocks.f_50069_.m_49966_());
		press();
		assertFalse(shielded(first), "an entity behind a block is not protected");
		Host.placeBlock(wall, Blocks.f_50016_.m_49966_());
		press();
		assertTrue(shielded(first));

		// Turning to yaw 90 aims at the second creeper. The first cast was on its pressing tick,
		// so 18 ticks plus the next press make 19 ticks, and the press after that makes 20.
		player.m_146922_(90);
		Host.tick(18);
		press();
		assertFalse(shielded(second), "19 ticks after a cast");
		press();
		assertTrue(shielded(second), "20 ticks after a cast");
		first.m_146870_();
		second.m_146870_();
	}

	private static void press() {
		Host.pressKey(AngelArmorKeys.SHIELD_KEY);
		Host.tick(1);
	}

	/** A new player with the heart unlocked at (x, 64, z) looking level along yRot. */
	private static ServerPlayer caster(double x, double z, float yRot) {
		ServerPlayer player = TestSupport.player();
		player.m_7678_(x, 64, z, yRot, 0);
		TestSupport.vars(player).hasCustomHearts = true;
		TestSupport.vars(player).unlockedHeartsList = "angelarmor";
		return player;
	}

	/** Whether 1 magic damage is refused (it is dealt otherwise). */
	private static boolean shielded(LivingEntity entity) {
		// An entity that is not protected takes that 1 damage during the check.
		return !entity.m_6469_(entity.m_9236_().m_269111_().source("magic", null, null), 1.0F);
	}

	private static long clientParticles(String type) {
		return Recorder.PARTICLES.stream().filter(p -> p.side().equals("client") && p.type().equals(type)).count();
	}
}
