/*
 * Checks the cursed angel heart and its wall key in a booted host world. Using the heart below 20
 * max health consumes it, runs a particle zone, and at 80 ticks adds 2 max health, records the
 * unlock and sends a title. From then on, creepers near the owner are petrified until the zone
 * ends at 6000 ticks. Petrified means marked in persistent data, saved without AI, and drawn with
 * the stone creeper texture. Once the heart is unlocked, the wall key plays a cast sound, raises a
 * two-high stone ring of radius 5 forty ticks later, and waits 100 ticks before the next cast.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.peace.CursedAngelClient;
import net.mcreator.customgoddesshearts.peace.CursedAngelKeys;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CursedAngelTest {
	@BeforeAll
	static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@Test
	void usePetrifiesCreepersNearTheOwnerFor6000Ticks() {
		ServerPlayer full = TestSupport.playerHolding(CustomGoddessHeartsModItems.CURSED_ANGEL_HEART.get(), 20);
		Host.useItem(full, InteractionHand.MAIN_HAND);
		assertEquals(1, full.m_21205_().m_41613_(), "at max health 20 the heart is kept");
		assertTrue(Recorder.SOUNDS.isEmpty(), "and nothing starts");

		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.CURSED_ANGEL_HEART.get(), 18);
		Creeper near = Host.spawn(EntityType.f_20558_, 3.5, 64, 0.5);
		Creeper far = Host.spawn(EntityType.f_20558_, 6.5, 64, 0.5);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		assertTrue(player.m_21205_().m_41619_());
		Host.tick(79);
		assertTrue(clientParticles(ParticleTypes.f_123799_.name()) > 0, "the zone runs");
		assertEquals(18, player.m_21051_(Attributes.f_22276_).m_22115_());
		Host.tick(1);
		assertEquals(20, player.m_21051_(Attributes.f_22276_).m_22115_());
		assertEquals("cursedangel", TestSupport.vars(player).unlockedHeartsList);
		assertTrue(Recorder.MESSAGES.contains(new Recorder.Message(player.m_20148_(), "title", "Cursed Angel Heart!")));
		assertEquals("", TestSupport.vars(full).unlockedHeartsList);
		// Ten ticks after the unlock, the near creeper is petrified and the far one, 3 blocks
		// further along x, is not.
		Host.tick(10);
		assertTrue(petrified(near));
		assertFalse(petrified(far), "6 blocks away");
		Recorder.VERTICES.clear();
		Host.renderFrame();
		String stone = "entity_cutout_no_cull:" + CursedAngelClient.getStoneCreeperTexture();
		// Drawn vertices are relative to the client player's position at partial tick 1, so the
		// stone model must sit at the near creeper's offset from it. The far creeper's model would
		// lie 3 blocks away, outside the 2-block check.
		Vec3 at = near.m_20182_().m_82546_(Minecraft.m_91087_().f_91074_.m_20299_(1.0F));
		List<Recorder.Vertex> drawn = Recorder.VERTICES.stream().filter(v -> v.renderType().equals(stone)).toList();
		assertFalse(drawn.isEmpty());
		assertTrue(drawn.stream().allMatch(v -> Math.abs(v.x() - at.f_82479_) < 2 && Math.abs(v.z() - at.f_82481_) < 2), "only the petrified creeper is drawn in stone");

		// The heart was used on tick 0 and 80 + 10 = 90 ticks have run, so the late creeper spawns
		// at tick 5970 and is checked at tick 5990.
		Host.tick(5880);
		Creeper late = Host.spawn(EntityType.f_20558_, 0.5, 64, 3.5);
		Host.tick(20);
		assertTrue(petrified(late), "5990 ticks after the use");
		// The next creeper spawns at tick 6010, after the zone has ended, and is still unmarked
		// when checked at tick 6030.
		Host.tick(20);
		Creeper after = Host.spawn(EntityType.f_20558_, 0.5, 64, -2.5);
		Host.tick(20);
		assertFalse(petrified(after), "the zone ended at 6000 ticks");
		for (Creeper c : List.of(near, far, late, after))
			c.m_146870_();
	}

	@Test
	void wallKeyRaisesAStoneRingWithA100TickCooldown() {
		ServerPlayer player = TestSupport.player();
		player.m_146926_(90);
		// The first press finds no unlocked heart and casts nothing.
		press();
		assertEquals(0, castSounds(), "without the heart nothing is cast");
		TestSupport.vars(player).hasCustomHearts = true;
		TestSupport.vars(player).unlockedHeartsList = "cursedangel";
		press();
		assertEquals(1, castSounds());
		Host.tick(39);
		assertTrue(clientParticles(ParticleTypes.f_123796_.name()) > 0, "the cloud");
		assertFalse(stone(new BlockPos(5, 64, 0)));
		// Stone appears on the 40th tick after the pressing tick, one tick after the cloud check.
		Host.tick(1);
		// Each expected cell lies 5 from x 0, z 0: (-3, 4) gives 9 + 16 = 25. The cell (3, 0), at
		// distance 3, stays empty.
		for (BlockPos p : List.of(new BlockPos(5, 64, 0), new BlockPos(5, 65, 0), new BlockPos(0, 64, -5), new BlockPos(-3, 65, 4)))
			assertTrue(stone(p), p.toString());
		assertFalse(stone(new BlockPos(5, 66, 0)), "2 high");
		assertFalse(stone(new BlockPos(3, 64, 0)), "a ring of radius 5");
		// After the casting press, 39 + 1 + 58 = 98 ticks have run, so this press lands on the
		// 99th tick and the next press on the 100th.
		Host.tick(58);
		press();
		assertEquals(1, castSounds(), "99 ticks after the cast");
		press();
		assertEquals(2, castSounds(), "100 ticks after the cast");
	}

	private static void press() {
		Host.pressKey(CursedAngelKeys.WALL_KEY);
		Host.tick(1);
	}

	private static long castSounds() {
		return Recorder.SOUNDS.stream().filter(s -> s.name().equals(SoundEvents.f_11868_.m_11660_().toString())).count();
	}

	private static boolean stone(BlockPos pos) {
		Block block = Host.level().m_8055_(pos).m_60734_();
		// Any of three block kinds counts as stone for the ring.
		return block == Blocks.f_50222_ || block == Blocks.f_50223_ || block == Blocks.f_50224_;
	}

	/** Marked, and saved without AI. */
	private static boolean petrified(Creeper creeper) {
		// The creeper is written into a fresh tag so its saved NoAI flag can be read.
		CompoundTag saved = creeper.m_20240_(new CompoundTag());
		return creeper.getPersistentData().m_128471_("cursed_stone") && saved.m_128471_("NoAI");
	}

	private static long clientParticles(String type) {
		return Recorder.PARTICLES.stream().filter(p -> p.side().equals("client") && p.type().equals(type)).count();
	}
}
