/*
 * Checks that a demon heart tossed into lava is used up, then gives a ring of particles and later
 * a paradise heart that flies back toward the player. The test counts its delays from the tick the
 * tossed item is removed. It advances the Host one tick at a time and checks recorded particles
 * and live item entities at each step, so each effect is pinned to one exact tick.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;
import org.junit.jupiter.api.Test;

class DemonHeartTest {
	@Test
	void tossedIntoLavaItGivesAParadiseHeart120TicksLater() {
		ServerPlayer player = TestSupport.player();
		// facing +x, 45 degrees down, at a strip of lava 1 to 4 blocks ahead
		player.m_7678_(0.5, 64, 0.5, -90, 45);
		for (int x = 1; x <= 4; x++)
			Host.placeBlock(new BlockPos(x, 64, 0), Blocks.f_49991_.m_49966_());
		ItemEntity tossed = Host.toss(player, new ItemStack(CustomGoddessHeartsModItems.DEMON_HEART.get()));
		// Ticks one at a time, up to 20, until the tossed item entity is removed. The later delays
		// are then counted from the tick the heart is used up, not from the toss.
		for (int i = 0; i < 20 && !tossed.m_213877_(); i++)
			Host.tick(1);
		assertTrue(tossed.m_213877_(), "the heart is used up in the lava");
		// 79 ticks after the heart is used up there are no particles of the counted type yet. The
		// next tick, the 80th, must bring exactly 16.
		Host.tick(79);
		assertEquals(0, flames());
		Host.tick(1);
		assertEquals(16, flames(), "the particle ring from tick 80");
		// 80 + 39 = 119 ticks with no paradise heart; the 120th tick must spawn it.
		Host.tick(39);
		assertNull(paradiseHeart());
		Host.tick(1);
		ItemEntity out = paradiseHeart();
		assertNotNull(out);
		// The velocity component paired with dx and the one paired with dz form a horizontal
		// vector. Its dot product with the offset to the player must be positive, so the heart
		// moves toward the player. Its cross product must be 0 within 1e-9, so it has no sideways
		// drift.
		Vec3 v = out.m_20184_();
		double dx = player.m_20185_() - out.m_20185_(), dz = player.m_20189_() - out.m_20189_();
		assertTrue(v.f_82479_ * dx + v.f_82481_ * dz > 0, "it flies toward the player");
		assertEquals(0, v.f_82479_ * dz - v.f_82481_ * dx, 1e-9);
	}

	/**
	 * Counts every recorded particle whose type name matches, whichever side sent it.
	 */
	private static long flames() {
		return Recorder.PARTICLES.stream().filter(p -> p.type().equals(ParticleTypes.f_123744_.name())).count();
	}

	/**
	 * Returns the first item entity that is still in the level and holds a paradise heart, or
	 * null. Removed entities are skipped by the m_213877_ check.
	 */
	private static ItemEntity paradiseHeart() {
		return (ItemEntity) Host.level().allEntities().stream()
				.filter(e -> e instanceof ItemEntity item && !e.m_213877_() && item.m_32055_().m_41720_() == CustomGoddessHeartsModItems.PARADISE_HEART.get())
				.findFirst().orElse(null);
	}
}
