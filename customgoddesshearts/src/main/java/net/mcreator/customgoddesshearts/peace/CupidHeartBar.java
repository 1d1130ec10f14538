/*
 * Draws cupid heart icons on top of the player's health bar, in survival only, after the health
 * overlay has rendered. The comma-separated unlockedHeartsList from the player capability sets how
 * many slots are custom, and those slots are mapped onto the last real hearts. The method rebuilds
 * the row spacing, low-health jitter and regeneration lift for every heart index so each icon
 * lands on its slot. It then draws each cupid entry, tinted grey when that heart is empty. The
 * texture location is resolved once and cached.
 */
package net.mcreator.customgoddesshearts.peace;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customgoddesshearts.network.CustomGoddessHeartsModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", value = Dist.CLIENT)
public class CupidHeartBar {

    private static final int ICON_SIZE = 9;

    /**
     * Set on the first lookup and never reset, so a later change in which paths exist is not
     * picked up.
     */
    private static ResourceLocation texture = null;

    private static ResourceLocation getTexture() {

        if (texture == null) {

            ResourceManager manager = Minecraft.m_91087_().m_91098_();

            String[] paths = {
                    "textures/items/",
                    "textures/item/",
                    "textures/screens/"
            };

            // The first path that exists wins, in the listed order; if none exists, the first path
            // is used anyway so drawing always has a location.
            for (String path : paths) {

                ResourceLocation tex =
                        new ResourceLocation("custom_goddess_hearts", path + "cupid_heart.png");

                if (manager.m_213713_(tex).isPresent()) {
                    texture = tex;
                    break;
                }
            }

            if (texture == null) {
                texture = new ResourceLocation("custom_goddess_hearts", "textures/items/cupid_heart.png");
            }
        }

        return texture;
    }

    @SubscribeEvent
    public static void onRenderHealth(RenderGuiOverlayEvent.Post event) {

        if (event.getOverlay() != VanillaGuiOverlay.PLAYER_HEALTH.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null || mc.f_91066_.f_92062_) return;
        // Any game mode other than SURVIVAL returns early.
        if (mc.f_91072_ == null || mc.f_91072_.m_105295_() != GameType.SURVIVAL) return;

        CustomGoddessHeartsModVariables.PlayerVariables vars =
                player.getCapability(CustomGoddessHeartsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new CustomGoddessHeartsModVariables.PlayerVariables());

        if (!vars.hasCustomHearts) return;

        String rawList = vars.unlockedHeartsList == null ? "" : vars.unlockedHeartsList;

        // A null or empty list yields zero entries, since splitting an empty string would give one
        // empty element. Trailing commas are dropped by split, but blank entries between commas
        // still count toward customCount.
        String[] list = rawList.isEmpty() ? new String[0] : rawList.split(",");

        int customCount = list.length;

        if (customCount <= 0) return;

        int maxHealth = Mth.m_14167_(player.m_21233_());
        int absorption = Mth.m_14167_(player.m_6103_());
        int health = Mth.m_14167_(player.m_21223_());

        // This is half of maxHealth rounded up, so 19 gives 10.
        int realHeartCount = Mth.m_14167_(maxHealth / 2.0F);

        int heartBarCount = Mth.m_14167_((maxHealth + absorption) / 2.0F);
        // Icons sit in rows of 10, and row spacing shrinks one pixel per row beyond two, never
        // below 3; for example, 40 icons make 4 rows spaced 8 apart.
        int rows = Mth.m_14167_((float) heartBarCount / 10);
        int rowHeight = Math.max(10 - (rows - 2), 3);

        int left = mc.m_91268_().m_85445_() / 2 - 91;
        int top = mc.m_91268_().m_85446_() - 39;

        int ticks = mc.f_91065_.m_93079_();

        // Seeding from ticks makes the jitter repeat identically for every frame within one tick.
        RandomSource rand = RandomSource.m_216327_();
        rand.m_188584_(ticks * 312871);

        // While m_21023_ is true for f_19605_, the lifted index advances each tick, cycling over
        // maxHealth + 5 positions; otherwise -1 matches no heart.
        int regenIndex = player.m_21023_(MobEffects.f_19605_)
                ? ticks % Mth.m_14167_(maxHealth + 5.0F)
                : -1;

        // At least one slot so the array is never empty; it is filled from the last index down,
        // which fixes the order the random offsets are drawn in.
        int[] yPos = new int[Math.max(heartBarCount, 1)];

        for (int i = heartBarCount - 1; i >= 0; i--) {

            // row is zero-based: index 9 gives ceil(1.0) - 1 = 0, and index 10 gives ceil(1.1) - 1
            // = 1.
            int row = Mth.m_14167_((float)(i + 1) / 10) - 1;

            int y = top - row * rowHeight;

            if (health + absorption <= 4)
                y += rand.m_188503_(2);

            if (i == regenIndex)
                y -= 2;

            yPos[i] = y;
        }

        RenderSystem.enableBlend();

        for (int i = 0; i < customCount; i++) {

            String type = list[i].trim().toLowerCase();

            if (!type.contains("cupid"))
                continue;

            // Custom entries take the last customCount real hearts, so realHeartCount 10 with 3
            // entries gives indices 7, 8 and 9. Entries without "cupid" still use up their slot,
            // and if there are more entries than fit, those past heartBarCount are skipped.
            int showIndex = Math.max(realHeartCount - customCount, 0) + i;

            if (showIndex >= heartBarCount)
                continue;

            int x = left + (showIndex % 10) * 8;
            int y = yPos[showIndex];

            // A slot counts as filled once health reaches into it, so showIndex 3 needs health
            // above 6.
            boolean filled = health > showIndex * 2;

            if (!filled)
                RenderSystem.setShaderColor(0.3F, 0.3F, 0.3F, 1.0F);

            event.getGuiGraphics().m_280163_(
                    getTexture(),
                    x,
                    y,
                    0F,
                    0F,
                    ICON_SIZE,
                    ICON_SIZE,
                    ICON_SIZE,
                    ICON_SIZE
            );

            // Reset after every icon so the grey tint never carries into the next icon or later
            // drawing.
            RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        }

        RenderSystem.disableBlend();
    }
}
