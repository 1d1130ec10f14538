package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The player's variables are synced to its client and kept across respawn and save/load. */
class PlayerVariablesTest {
	@BeforeAll
	static void boot() {
		Host.boot(CustomGoddessHeartsMod.class);
	}

	@Test
	void anUnlockedHeartReachesTheClientAndIsKeptAcrossRespawnAndSaveLoad() {
		ServerPlayer player = TestSupport.playerHolding(CustomGoddessHeartsModItems.SUN_FLARE_HEART.get(), 18);
		Host.useItem(player, InteractionHand.MAIN_HAND);
		assertKept(player);
		player = Host.respawn(player);
		assertKept(player);
		player = Host.saveAndLoad(player);
		assertKept(player);
	}

	/** The server player and the client's own copy (a new LocalPlayer after respawn and login) both hold the heart. */
	private static void assertKept(ServerPlayer player) {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		assertEquals(player.m_20148_(), local.m_20148_());
		for (CustomGoddessHeartsModVariables.PlayerVariables vars : List.of(TestSupport.vars(player), TestSupport.vars(local))) {
			assertTrue(vars.hasCustomHearts);
			assertEquals("sun_flare", vars.unlockedHeartsList);
		}
	}
}
