/*
 * Declares the key mapping for the wall action, H by default, and registers it on the mod bus when
 * key mappings are gathered. CursedAngelClient polls this same static instance every client tick
 * to send the wall request.
 */
package net.mcreator.customgoddesshearts.peace;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "custom_goddess_hearts")
public class CursedAngelKeys {
    // H by default; can be rebound in the regular Controls screen.
    public static final KeyMapping WALL_KEY = new KeyMapping(
            "key.custom_goddess_hearts.cursed_angel_wall", GLFW.GLFW_KEY_H, "key.categories.custom_goddess_hearts");

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(WALL_KEY);
    }
}
