/*
 * Registers one client key mapping, LASER_KEY, on the mod event bus. It uses the in-game conflict
 * context and defaults to R, and LaserBeamClientLaserHandlerProcedure polls its held state every
 * tick.
 */
package net.mcreator.customgoddesshearts.procedures;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LaserBeamRegisterKeyMappingsEventProcedure {
    /**
     * Created once as a static final field, so the instance registered below is the same one the
     * tick handler polls.
     */
    public static final KeyMapping LASER_KEY = new KeyMapping("key.custom_goddess_hearts.laser",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "key.categories.custom_goddess_hearts");

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(LASER_KEY);
    }
}
