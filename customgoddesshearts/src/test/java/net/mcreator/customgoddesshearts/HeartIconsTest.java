/*
 * Checks the heart icons drawn over the health bar, one for each heart in HEARTS, and the Peace
 * Heart tooltip line. playerWithEveryHeart writes every entry into the player variables, syncs
 * them and ticks once so the client has them. iconsDrawn renders a frame and keeps only the blits
 * from the mod's texture namespace. assertIcons works out each icon's expected x, y and tint from
 * the window size and the health. Another test checks that nothing is drawn with the GUI flag set
 * or in creative mode.
 */
package net.mcreator.customgoddesshearts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.standin.Host;
import net.minecraftforge.standin.Recorder;

import org.junit.jupiter.api.Test;

/** The client classes' heart icons on the health bar, and the Peace Heart tooltip. */
class HeartIconsTest {
	/** Each client class's entry in the unlocked list and its icon; with 7 entries over 10 hearts they take slots 3 to 9. */
	private static final String[][] HEARTS = {{"peace", "peace_heart"}, {"cupid", "cupid_heart"}, {"sun_flare", "sun_flare_heart"}, {"gemini", "gemini_heart"},
			{"angelarmor", "angel_armor_heart"}, {"cursedangel", "cursed_angel_heart"}, {"heavencloud", "heaven_cloud_heart"}};

	/** A survival player with every heart unlocked, synced to its client. */
	private static ServerPlayer playerWithEveryHeart() {
		ServerPlayer player = TestSupport.player();
		CustomGoddessHeartsModVariables.PlayerVariables vars = TestSupport.vars(player);
		vars.hasCustomHearts = true;
		List<String> entries = new ArrayList<>();
		for (String[] heart : HEARTS)
			entries.add(heart[0]);
		// Joins the entries with commas into one string, "peace,cupid,...,heavencloud".
		vars.unlockedHeartsList = String.join(",", entries);
		// The sync and then one tick let the client copy of the variables catch up before anything
		// is drawn.
		vars.syncPlayerVariables(player);
		Host.tick();
		return player;
	}

	private static List<Recorder.Blit> iconsDrawn() {
		Recorder.BLITS.clear();
		Host.renderFrame();
		return Recorder.BLITS.stream().filter(b -> b.texture().startsWith("custom_goddess_hearts:")).toList();
	}

	@Test
	void eachClientClassDrawsItsIconOverItsSlotGreyWhenEmpty() {
		ServerPlayer player = playerWithEveryHeart();
		// At 14 health slots 3 to 6 are full and 7 to 9 empty.
		player.m_21153_(14);
		Host.tick();
		assertIcons(14);
	}

	private static void assertIcons(float health) {
		List<Recorder.Blit> icons = iconsDrawn();
		Window window = Minecraft.m_91087_().m_91268_();
		// left is 91 pixels left of the window's horizontal centre and top is 39 above its bottom
		// edge. Each heart slot then adds 8 pixels to left.
		int left = window.m_85445_() / 2 - 91, top = window.m_85446_() - 39;
		for (int k = 0; k < HEARTS.length; k++) {
			ResourceLocation texture = new ResourceLocation("custom_goddess_hearts", "textures/items/" + HEARTS[k][1] + ".png");
			assertTrue(Minecraft.m_91087_().m_91098_().m_213713_(texture).isPresent(), texture + " is shipped");
			List<Recorder.Blit> drawn = icons.stream().filter(b -> b.texture().equals(texture.toString())).toList();
			assertFalse(drawn.isEmpty(), HEARTS[k][0] + " icon drawn");
			// Entry k goes in slot 3 + k. For example, peace (k = 0) is in slot 3 at x = left +
			// 24, and heavencloud (k = 6) is in slot 9 at left + 72.
			int slot = 3 + k;
			for (Recorder.Blit blit : drawn) {
				assertEquals(left + slot * 8, blit.x(), HEARTS[k][0]);
				assertEquals(top, blit.y(), HEARTS[k][0]);
				// a heart slot is empty once health is at or below its start (slot * 2)
				assertEquals(health > slot * 2 ? 1.0F : 0.3F, blit.color()[0], HEARTS[k][0] + " tint at health " + health);
			}
		}
		// After drawing the icons, the first shader colour channel must be back at 1, so later
		// drawing is not tinted.
		assertEquals(1.0F, RenderSystem.getShaderColor()[0], "the tint is reset");
	}

	@Test
	void nothingInCreativeOrWithTheGuiHidden() {
		ServerPlayer player = playerWithEveryHeart();
		Minecraft mc = Minecraft.m_91087_();
		mc.f_91066_.f_92062_ = true;
		// The finally block clears the flag even if the assert fails, because later tests use the
		// same Minecraft.m_91087_() instance.
		try {
			assertTrue(iconsDrawn().isEmpty());
		} finally {
			mc.f_91066_.f_92062_ = false;
		}
		// Switches to creative, then ticks once so the change takes effect before rendering.
		player.m_143403_(GameType.CREATIVE);
		Host.tick();
		assertTrue(iconsDrawn().isEmpty());
	}

	@Test
	void peaceHeartTooltipShowsItsDescriptionLine() {
		// Called only for its setup; the returned player is not needed.
		TestSupport.player();
		Item item = CustomGoddessHeartsModItems.PEACE_HEART.get();
		List<Component> lines = new ArrayList<>();
		// Passes the client level and a supplier that always returns false, and collects the
		// tooltip lines into lines.
		item.m_7373_(new ItemStack(item), Minecraft.m_91087_().f_91073_, lines, () -> false);
		assertEquals(1, lines.size());
		String text = lines.get(0).getString();
		assertFalse(text.isBlank());
		assertNotEquals("item.custom_goddess_hearts.peace_heart.description_0", text, "the line comes from the language file");
	}
}
