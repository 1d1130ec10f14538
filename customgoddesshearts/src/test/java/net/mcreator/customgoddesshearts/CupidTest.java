package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Cupid Heart and the Cupid Bow. */
public class CupidTest {
	@BeforeAll
	public static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@AfterEach
	public void clearWorld() {
		TestSupport.clearWorld();
	}

	@Test
	public void cupidHeartGivesHealthEntryBowAndTitleAt60Ticks() {
		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.CUPID_HEART.get(), 10);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		Host.tick(59);
		assertEquals(10, player.m_21051_(Attributes.f_22276_).m_22115_());
		Host.tick(1);
		assertEquals(12, player.m_21051_(Attributes.f_22276_).m_22115_());
		assertTrue(TestSupport.vars(player).unlockedHeartsList.contains("cupid"));
		assertTrue(player.m_150109_().m_36063_(new ItemStack(CustomGoddessHeartsModItems.CUPID_BOW.get())));
		assertTrue(told(player, "Cupid Heart!"));
	}

	@Test
	public void twoMobsShotAreLinkedPulledBackAndFreedAfter1200Ticks() {
		ServerPlayer player = archer();
		Creeper a = creeper(0.5, 5.5), b = creeper(2.5, 5.5);
		shoot(player, a, 20);
		assertTrue(told(player, "Cupid: 1. target selected"));
		assertTrue(line().isEmpty());
		shoot(player, b, 20);
		assertTrue(told(player, "Cupid: entities are connected"));
		List<Recorder.Vertex> line = line();
		assertEquals(17, line.size());
		// the middle of the line sags a quarter block below the straight line
		assertEquals((line.get(0).y() + line.get(16).y()) / 2 - 0.25, line.get(8).y(), 1e-3);

		a.m_6034_(0.5, 64, 10.5);
		Host.tick(1);
		assertEquals(5.5, a.m_20189_(), 1e-9);
		// the link was made on the second of the three ticks after the shot: 1200 ticks in all
		Host.tick(1196);
		assertEquals(17, line().size());
		Host.tick(1);
		assertTrue(line().isEmpty());
	}

	@Test
	public void sameMobTwiceIsRefusedAndALinkEndsWhenOneDies() {
		ServerPlayer player = archer();
		Creeper a = creeper(0.5, 5.5), b = creeper(2.5, 5.5);
		shoot(player, a, 20);
		shoot(player, a, 20);
		assertTrue(told(player, "Cupid: select another entity"));
		shoot(player, b, 20);
		assertTrue(told(player, "Cupid: entities are connected"));
		assertEquals(17, line().size());
		b.m_6469_(Host.level().m_269111_().genericKill(), 1000);
		Host.tick(1);
		assertTrue(line().isEmpty());
	}

	@Test
	public void arrowLoosePathLinksByPersistentDataAndPullsPartnersOver6Apart() {
		// While the shooter is there, CupidLinkManager takes the bow's hits; once the shooter has
		// gone, the procedure's own arrows still link by the shooter UUID they carry.
		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.CUPID_BOW.get(), 20);
		// arrows in the offhand only: each shot uses one of them
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42412_, 16));
		Creeper a = creeper(0.5, 4.5), b = creeper(-3.5, 0.5);
		// short draws: both arrows are still on their way when the shooter leaves
		shoot(player, a, 3);
		shoot(player, b, 3);
		assertEquals(14, player.m_21206_().m_41613_());
		Host.logout(player);
		Host.tick(12);
		assertEquals(b.m_20148_(), a.getPersistentData().m_128342_("cupid_partner"));
		assertEquals(a.m_20148_(), b.getPersistentData().m_128342_("cupid_partner"));
		// 5.7 apart: no pull
		assertEquals(Vec3.f_82478_, a.m_20184_());

		a.m_6034_(0.5, 64, 10.5);
		Host.tick(1);
		assertTrue(movesToward(a, b));
		assertTrue(movesToward(b, a));
	}

	private static ServerPlayer archer() {
		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.CUPID_BOW.get(), 20);
		player.m_150109_().m_36054_(new ItemStack(Items.f_42412_, 16));
		return player;
	}

	private static Creeper creeper(double x, double z) {
		return Host.spawn(EntityType.f_20558_, x, 64, z);
	}

	/** Faces the target, draws the bow for the given ticks and lets go; three more ticks when fully drawn. */
	private static void shoot(ServerPlayer player, Entity target, int draw) {
		player.m_146922_((float) -Math.toDegrees(Math.atan2(target.m_20185_() - player.m_20185_(), target.m_20189_() - player.m_20189_())));
		Host.useItem(player, InteractionHand.MAIN_HAND);
		Host.tick(draw);
		Host.releaseUsing(player);
		if (draw >= 20)
			Host.tick(3);
	}

	private static boolean movesToward(Entity e, Entity other) {
		Vec3 v = e.m_20184_(), to = other.m_20182_().m_82546_(e.m_20182_());
		return v.f_82479_ * to.f_82479_ + v.f_82481_ * to.f_82481_ > 0;
	}

	private static boolean told(ServerPlayer player, String text) {
		return Recorder.MESSAGES.stream().anyMatch(m -> m.player().equals(player.m_20148_()) && m.text().equals(text));
	}

	/** The link lines drawn in one frame. */
	private static List<Recorder.Vertex> line() {
		Recorder.VERTICES.clear();
		Host.renderFrame();
		return Recorder.VERTICES.stream().filter(v -> v.renderType().equals("line_strip")).toList();
	}
}
