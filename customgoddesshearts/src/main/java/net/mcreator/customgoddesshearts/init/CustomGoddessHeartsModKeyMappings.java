/*
 * Defines two client key bindings, registers both when key mappings are registered, and turns
 * presses and releases of LASER_BEAM into LaserBeamMessage actions. Each change of key state is
 * sent to the server and also run locally through pressAction for the client player. A press sends
 * action 0 and a release sends action 1 with the held time. The static LASER_BEAM_LASTPRESS
 * carries the press time from the press to the release. A press of DESORIENTATION sends and runs
 * DesorientationMessage action 0 the same way.
 */
package net.mcreator.customgoddesshearts.init;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.network.DesorientationMessage;
import net.mcreator.customgoddesshearts.network.LaserBeamMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CustomGoddessHeartsModKeyMappings {
	/**
	 * Overrides m_7249_, which receives every down-state update, and compares it with isDownOld so
	 * that repeated updates with the same state send nothing.
	 */
	public static final KeyMapping LASER_BEAM = new KeyMapping("key.custom_goddess_hearts.laser_beam", GLFW.GLFW_KEY_X, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				int dt = 0;
				CustomGoddessHeartsMod.PACKET_HANDLER.sendToServer(new LaserBeamMessage(0, dt));
				LaserBeamMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, dt);
				// Stamped after the message is sent, so a key released within the same millisecond
				// reports a dt of 0.
				LASER_BEAM_LASTPRESS = System.currentTimeMillis();
			} else if (isDownOld != isDown && !isDown) {
				// Release reports how long the key was held, in milliseconds
				int dt = (int) (System.currentTimeMillis() - LASER_BEAM_LASTPRESS);
				CustomGoddessHeartsMod.PACKET_HANDLER.sendToServer(new LaserBeamMessage(1, dt));
				LaserBeamMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			// Updated last so the next call compares against this state; without it every down
			// update would be treated as a fresh press.
			isDownOld = isDown;
		}
	};
	public static final KeyMapping DESORIENTATION = new KeyMapping("key.custom_goddess_hearts.desorientation", GLFW.GLFW_KEY_Y, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				CustomGoddessHeartsMod.PACKET_HANDLER.sendToServer(new DesorientationMessage(0, 0));
				DesorientationMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};
	private static long LASER_BEAM_LASTPRESS = 0;

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(LASER_BEAM);
		event.register(DESORIENTATION);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				// Runs on every client tick, but only while f_91080_ is null.
				LASER_BEAM.m_90859_();
				DESORIENTATION.m_90859_();
			}
		}
	}
}
