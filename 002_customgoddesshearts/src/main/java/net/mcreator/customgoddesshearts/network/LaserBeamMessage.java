package net.mcreator.customgoddesshearts.network;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.procedures.LaserBeamOnKeyPressedProcedure;
import net.mcreator.customgoddesshearts.procedures.LaserBeamOnKeyReleasedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class LaserBeamMessage {
	int type, pressedms;

	public LaserBeamMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public LaserBeamMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(LaserBeamMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(LaserBeamMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (type == 0) {
			LaserBeamOnKeyPressedProcedure.execute(entity);
		}
		if (type == 1) {
			LaserBeamOnKeyReleasedProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CustomGoddessHeartsMod.addNetworkMessage(LaserBeamMessage.class, LaserBeamMessage::buffer, LaserBeamMessage::new, LaserBeamMessage::handler);
	}
}
