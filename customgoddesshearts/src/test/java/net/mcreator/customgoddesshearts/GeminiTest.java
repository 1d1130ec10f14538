/*
 * Tests the gemini heart: using the item raises max health after 80 ticks, and the clone key from
 * GeminiKeys copies a mob, a block or another player depending on what the caster faces. Each key
 * test builds a fresh caster with the heart unlocked through its player variables, presses the key
 * and advances ticks. This pins when a copy appears and, for mobs, when it goes. Copies are found
 * by counting creepers around the mob, f_50222_ blocks around the target, or remote players on the
 * client.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.peace.GeminiKeys;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeminiTest {
	/**
	 * Boots the mod through Host once, before any test in the class.
	 */
	@BeforeAll
	static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@Test
	void useGivesTheHeartAfter80Ticks() {
		// The last argument of playerHolding is the starting max health. At 20 the use is refused
		// and the heart is kept; at 18 the heart is used up.
		ServerPlayer full = TestSupport.playerHolding(CustomGoddessHeartsModItems.GEMINI_HEART.get(), 20);
		Host.useItem(full, InteractionHand.MAIN_HAND);
		assertEquals(1, full.m_21205_().m_41613_(), "at max health 20 the heart is kept");
		assertTrue(Recorder.SOUNDS.isEmpty(), "and nothing starts");

		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.GEMINI_HEART.get(), 18);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		assertTrue(player.m_21205_().m_41619_());
		// At 79 ticks the client already has the side effect's particles, but max health is still
		// 18. The 80th tick raises it to 20, adds "gemini" to the list and sends the title.
		Host.tick(79);
		assertTrue(clientParticles(ParticleTypes.f_123745_.name()) > 0, "the side effect runs");
		assertEquals(18, maxHealth(player));
		Host.tick(1);
		assertEquals(20, maxHealth(player));
		assertEquals("gemini", TestSupport.vars(player).unlockedHeartsList);
		assertTrue(Recorder.MESSAGES.contains(new Recorder.Message(player.m_20148_(), "title", "Gemini Heart")));
		Host.tick(1);
		assertTrue(clientParticles(ParticleTypes.f_123811_.name()) > 0, "the spiral runs");
		// The refused use left the first player's list empty.
		assertEquals("", TestSupport.vars(full).unlockedHeartsList);
	}

	@Test
	void cloneKeyCopiesAMobWithin2BlocksFor2400Ticks() {
		// The caster looks along +z from z -6.5, so a mob at z -3.5 is 3 blocks ahead. 41 ticks is
		// when a copy would appear, so a miss is final by then.
		caster(5.5, -6.5, 0);
		Creeper mob = Host.spawn(EntityType.f_20558_, 5.5, 64, -3.5);
		Host.pressKey(GeminiKeys.CLONE_KEY);
		Host.tick(41);
		assertEquals(1, creepersAt(mob), "a mob 3 blocks ahead is out of reach");
		// At z -5.0 the mob is 1.5 blocks ahead, within the 2 block reach.
		mob.m_6034_(5.5, 64, -5.0);
		Host.pressKey(GeminiKeys.CLONE_KEY);
		Host.tick(40);
		assertEquals(1, creepersAt(mob));
		// The copy appears on the 41st tick after the press.
		Host.tick(1);
		assertEquals(2, creepersAt(mob));
		// 2399 ticks after the copy appears it is still there; on the 2400th tick it is gone,
		// which gives a lifetime of 2400 ticks.
		Host.tick(2399);
		assertEquals(2, creepersAt(mob));
		Host.tick(1);
		assertEquals(1, creepersAt(mob), "the copy is gone, the original stays");
		assertTrue(mob.m_6084_());
		mob.m_146870_();
	}

	@Test
	void aCopySavedWithItsChunkAndLoadedAgainStillGoesAtItsExpiry() {
		caster(8.5, -6.5, 0);
		Creeper mob = Host.spawn(EntityType.f_20558_, 8.5, 64, -5.0);
		Host.pressKey(GeminiKeys.CLONE_KEY);
		Host.tick(41);
		// The copy is the creeper near the mob's block that is not the mob itself.
		Creeper copy = Host.level().m_6443_(Creeper.class, new AABB(mob.m_20183_()).m_82400_(0.5), e -> e != mob).get(0);
		// the chunk unloads: the copy is saved and leaves the level; later it loads from the save
		CompoundTag saved = copy.m_20240_(new CompoundTag());
		copy.m_146870_();
		// The copy spends 100 ticks outside the level. Then 100 + 2299 + 1 = 2400 ticks after it
		// first spawned, the loaded copy goes. Time spent unloaded counts toward the expiry,
		// because the expiry is read from the saved tag.
		Host.tick(100);
		Creeper loaded = EntityType.f_20558_.m_20615_(Host.level());
		loaded.m_20258_(saved);
		Host.level().m_7967_(loaded);
		Host.tick(2299);
		assertTrue(loaded.m_6084_());
		Host.tick(1);
		assertFalse(loaded.m_6084_(), "the copy goes at the expiry it was spawned with");
		mob.m_146870_();
	}

	@Test
	void cloneKeyCopiesABlock1To5TimesWithAn80TickCooldown() {
		// looks down at a block 1.5 ahead: the look line meets it within 2 blocks
		caster(-4.5, -6.5, 36.75F);
		BlockPos target = new BlockPos(-5, 64, -5);
		Host.placeBlock(target, Blocks.f_50222_.m_49966_());
		// The second press comes one tick after the first and falls inside the cooldown.
		Host.pressKey(GeminiKeys.CLONE_KEY);
		Host.tick(1);
		Host.pressKey(GeminiKeys.CLONE_KEY);
		// 40 ticks after the first press there are still no copies; the 41st tick brings between 1
		// and 5.
		Host.tick(39);
		assertEquals(0, copies(target));
		Host.tick(1);
		int n = copies(target);
		assertTrue(n >= 1 && n <= 5, n + " copies");
		// This reaches 79 ticks after the first press, and that press is refused. The next press,
		// at 80 ticks, is taken, and its copies land 41 ticks after it.
		Host.tick(38);
		Host.pressKey(GeminiKeys.CLONE_KEY);
		Host.tick(1);
		Host.pressKey(GeminiKeys.CLONE_KEY);
		Host.tick(40);
		assertEquals(n, copies(target), "neither the press at 1 tick nor the one at 79 ticks was taken");
		Host.tick(1);
		assertTrue(copies(target) > n, "the press at 80 ticks was taken");
	}

	@Test
	void cloneKeyOnAPlayerGivesItsClientADouble() {
		ServerPlayer target = TestSupport.player();
		target.m_7678_(2.5, 64, 6.5, 0, 0);
		caster(2.5, 5.0, 0);
		// Counts the server entities still in the level before the press, for comparison at the
		// end.
		long serverEntities = Host.level().allEntities().stream().filter(e -> !e.m_213877_()).count();
		Host.pressKey(GeminiKeys.CLONE_KEY);
		Host.tick(1);
		// the one client of the stand-in becomes the target's own client
		Minecraft.m_91087_().standInLogin(target);
		Host.tick(40);
		// The double is looked up among the client level's entities for rendering, as a
		// RemotePlayer, and is matched to the target by profile name.
		RemotePlayer copy = Minecraft.m_91087_().f_91073_.standInEntitiesForRendering().stream()
				.filter(e -> e instanceof RemotePlayer).map(e -> (RemotePlayer) e).findFirst().orElse(null);
		assertNotNull(copy);
		assertEquals(target.m_36316_().getName(), copy.m_36316_().getName());
		assertEquals(serverEntities, Host.level().allEntities().stream().filter(e -> !e.m_213877_()).count(), "nothing is copied on the server");
	}

	/** A new player with the heart unlocked at (x, 64, z) looking along +z, pitched down by xRot. */
	private static ServerPlayer caster(double x, double z, float xRot) {
		ServerPlayer player = TestSupport.player();
		player.m_7678_(x, 64, z, 0, xRot);
		TestSupport.vars(player).hasCustomHearts = true;
		TestSupport.vars(player).unlockedHeartsList = "gemini";
		return player;
	}

	/**
	 * Counts the creepers that m_6443_ finds in the box built from the mob's block position,
	 * including the original mob.
	 */
	private static int creepersAt(Creeper mob) {
		return Host.level().m_6443_(Creeper.class, new AABB(mob.m_20183_()).m_82400_(0.5), e -> true).size();
	}

	/** Copies within 4 blocks across and 2 up or down: a later cast may hit an earlier copy and copy around it. */
	private static int copies(BlockPos origin) {
		// (dx | dy | dz) is 0 only when all three offsets are 0, so the target block itself is
		// skipped. The scan covers 9 × 5 × 9 = 405 positions, minus that one.
		int n = 0;
		for (int dx = -4; dx <= 4; dx++)
			for (int dy = -2; dy <= 2; dy++)
				for (int dz = -4; dz <= 4; dz++)
					if ((dx | dy | dz) != 0 && Host.level().m_8055_(origin.m_7918_(dx, dy, dz)).m_60734_() == Blocks.f_50222_)
						n++;
		return n;
	}

	private static double maxHealth(ServerPlayer player) {
		return player.m_21051_(Attributes.f_22276_).m_22115_();
	}

	/**
	 * Counts only particles recorded on the "client" side.
	 */
	private static long clientParticles(String type) {
		return Recorder.PARTICLES.stream().filter(p -> p.side().equals("client") && p.type().equals(type)).count();
	}
}
