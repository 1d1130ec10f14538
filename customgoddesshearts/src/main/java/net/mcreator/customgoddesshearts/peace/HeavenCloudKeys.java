/*
 * Declares the heaven cloud step key binding, defaulting to G under the mod's own category, and
 * registers it on the client-only mod bus. HeavenCloudClient polls STEP_KEY on every client tick
 * and turns each click into a network message.
 */
package net.mcreator.customgoddesshearts.peace;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HeavenCloudKeys {

    public static final KeyMapping STEP_KEY = new KeyMapping(
            "key.custom_goddess_hearts.heaven_cloud_step",
            GLFW.GLFW_KEY_G,
            "key.categories.custom_goddess_hearts");

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(STEP_KEY);
    }
}
