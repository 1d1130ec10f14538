/*
 * Carries a key action and a held time for the desorientation key as two ints, written and read in
 * the same order. handler queues pressAction on the main thread with the sending player.
 * pressAction starts the disorientation spell procedure only for action 0, passing the player and
 * its level in a map.
 */
package net.mcreator.customgoddesshearts.network;

import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.procedures.DisorientationSpellProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DesorientationMessage {
	int type, pressedms;

	public DesorientationMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public DesorientationMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(DesorientationMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(DesorientationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			pressAction(context.getSender(), message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.m_9236_();
		// Any action other than 0 does nothing here.
		if (type == 0) {
			DisorientationSpellProcedure.execute(Map.of("entity", entity, "world", world));
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Runs in common setup on both sides, so client and server give this type the same id if
		// the setup calls keep the same order.
		CustomGoddessHeartsMod.addNetworkMessage(DesorientationMessage.class, DesorientationMessage::buffer, DesorientationMessage::new, DesorientationMessage::handler);
	}
}
