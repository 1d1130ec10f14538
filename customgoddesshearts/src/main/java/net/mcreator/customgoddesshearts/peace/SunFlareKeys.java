/*
 * Registers the sun flare fire key on the mod event bus; SunFlareClient polls FIRE_KEY every
 * client tick and sends the fire message on each press.
 */
package net.mcreator.customgoddesshearts.peace;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SunFlareKeys {

    /**
     * Registration and polling must share this one static instance for presses to be seen.
     */
    public static final KeyMapping FIRE_KEY = new KeyMapping("key.custom_goddess_hearts.sun_flare_beam", GLFW.GLFW_KEY_Y, "key.categories.custom_goddess_hearts");

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(FIRE_KEY);
    }
}
