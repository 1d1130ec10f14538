/*
 * Carries laser key actions as two ints: the action type, and a number that is a held time or an
 * entity id. handler queues pressAction on the main thread with the sender. pressAction runs the
 * pressed procedure for 0 and the released procedure for 1. For 2, it looks up a target in the
 * sender's level and runs a damage command against it.
 */
package net.mcreator.customgoddesshearts.network;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.mcreator.customgoddesshearts.procedures.LaserBeamOnKeyPressedProcedure;
import net.mcreator.customgoddesshearts.procedures.LaserBeamOnKeyReleasedProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class LaserBeamMessage {
	/**
	 * pressedms holds milliseconds for actions 0 and 1, but an entity id for action 2.
	 */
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
		// The checks are separate ifs, but each tests a different type value, so at most one
		// branch runs.
		if (type == 0) {
			LaserBeamOnKeyPressedProcedure.execute(entity);
		}
		if (type == 1) {
			LaserBeamOnKeyReleasedProcedure.execute(entity);
		}
		// type 2: the client's laser hit the entity whose id comes in place of pressedms. The server
		// runs the damage at permission level 4, as a player's own command needs an operator; the
		// client traces 30 blocks from the eyes, so a target more than 32 away is not taken.
		if (type == 2 && entity.m_9236_() instanceof ServerLevel _level) {
			// The id is resolved only in the sender's own level; an unknown id gives null, and
			// nothing happens.
			Entity target = _level.m_6815_(pressedms);
			if (target != null && entity.m_20270_(target) <= 32)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), _level, 4,
						entity.m_7755_().getString(), entity.m_5446_(), _level.m_7654_(), entity), "damage " + target.m_20149_() + " 4.0 magic by " + entity.m_6302_());
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Runs in common setup on both sides, so client and server give this type the same id if
		// the setup calls keep the same order.
		CustomGoddessHeartsMod.addNetworkMessage(LaserBeamMessage.class, LaserBeamMessage::buffer, LaserBeamMessage::new, LaserBeamMessage::handler);
	}
}
