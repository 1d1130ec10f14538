/*
 * Declares the Angel Armor shield key binding in the mod's own key category and registers it on
 * the mod event bus for the client. AngelArmorClient drains its clicks each tick and sends a cast
 * message for each one.
 */
package net.mcreator.customgoddesshearts.peace;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AngelArmorKeys {
	public static final KeyMapping SHIELD_KEY = new KeyMapping("key.custom_goddess_hearts.angel_shield", GLFW.GLFW_KEY_C, "key.categories.custom_goddess_hearts");

	@SubscribeEvent
	public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
		event.register(SHIELD_KEY);
	}
}
