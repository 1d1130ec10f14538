/*
 * Declares the laser key, defaulting to X, and registers it on the mod bus on the client;
 * PeaceHeartClient polls it every tick.
 */
package net.mcreator.customgoddesshearts.peace;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Hold key for the peace heart laser
@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PeaceHeartKeys {

	/**
	 * The first string is the key's translation name and the last is its controls category.
	 */
	public static final KeyMapping LASER_KEY = new KeyMapping("key.custom_goddess_hearts.peace_laser",
			org.lwjgl.glfw.GLFW.GLFW_KEY_X, "key.categories.custom_goddess_hearts");

	@SubscribeEvent
	public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
		event.register(LASER_KEY);
	}
}
