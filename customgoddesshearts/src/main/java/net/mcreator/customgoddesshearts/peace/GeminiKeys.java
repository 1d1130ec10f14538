/*
 * Declares the client key mapping that GeminiClient polls every tick, and registers it on the mod
 * event bus during key-mapping registration.
 */
package net.mcreator.customgoddesshearts.peace;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class GeminiKeys {
    /**
     * A single shared instance, so GeminiClient reads press counts from the same object that was
     * registered.
     */
    public static final KeyMapping CLONE_KEY = new KeyMapping("key.custom_goddess_hearts.gemini_clone", GLFW.GLFW_KEY_V, "key.categories.custom_goddess_hearts");

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(CLONE_KEY);
    }
}
