package net.mcreator.customgoddesshearts.init;

import org.lwjgl.glfw.GLFW;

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

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CustomGoddessHeartsModKeyMappings {
	public static final KeyMapping LASER_BEAM = new KeyMapping("key.custom_goddess_hearts.laser_beam", GLFW.GLFW_KEY_R, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				CustomGoddessHeartsMod.PACKET_HANDLER.sendToServer(new LaserBeamMessage(0, 0));
				LaserBeamMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				LASER_BEAM_LASTPRESS = System.currentTimeMillis();
			} else if (isDownOld != isDown && !isDown) {
				int dt = (int) (System.currentTimeMillis() - LASER_BEAM_LASTPRESS);
				CustomGoddessHeartsMod.PACKET_HANDLER.sendToServer(new LaserBeamMessage(1, dt));
				LaserBeamMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			isDownOld = isDown;
		}
	};
	private static long LASER_BEAM_LASTPRESS = 0;
	public static final KeyMapping DESORIENTATION = new KeyMapping("key.custom_goddess_hearts.desorientation", GLFW.GLFW_KEY_X, "key.categories.misc") {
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
				LASER_BEAM.m_90859_();
				DESORIENTATION.m_90859_();
			}
		}
	}
}
