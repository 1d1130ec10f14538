/*
 * Sets up a SimpleChannel with three messages. Beam and shield effects go from the server to the
 * acting player and every client tracking them. The laser key state goes from a client to the
 * server. Messages are registered during common setup. Every handler hands its work to enqueueWork
 * before marking the packet handled. Client calls are wrapped in DistExecutor so PeaceHeartClient
 * is reached only on the client.
 */
package net.mcreator.customgoddesshearts.peace;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.procedures.PeaceHeartHPProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

// Beam and shield effects broadcast to tracking players and the player themselves,
// plus the laser hold key state from client to server
@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PeaceHeartNetwork {

	/**
	 * Client and server each accept only an exact match of this string, so peers with a different
	 * value cannot use the channel.
	 */
	private static final String PROTOCOL = "1";
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("custom_goddess_hearts", "peace_heart_fx"), () -> PROTOCOL, PROTOCOL::equals,
			PROTOCOL::equals);

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			// Discriminators 0 to 2 identify each message on the wire, so these ids must be the
			// same on both sides.
			CHANNEL.registerMessage(0, BeamMessage.class, BeamMessage::encode, BeamMessage::decode, BeamMessage::handle);
			CHANNEL.registerMessage(1, HoldMessage.class, HoldMessage::encode, HoldMessage::decode, HoldMessage::handle);
			CHANNEL.registerMessage(2, ShieldMessage.class, ShieldMessage::encode, ShieldMessage::decode,
					ShieldMessage::handle);
		});
	}

	public static void sendBeam(ServerPlayer player, Vec3 start, Vec3 end) {
		// Each receiver stamps the beam with its own tick on arrival.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new BeamMessage(start.f_82479_, start.f_82480_, start.f_82481_, end.f_82479_, end.f_82480_,
						end.f_82481_));
	}

	// Tells the player and tracking clients to show the shield spiral around the player
	public static void sendShield(ServerPlayer player, int durationTicks) {
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new ShieldMessage(player.m_19879_(), durationTicks));
	}

	public record ShieldMessage(int entityId, int duration) {
		public static void encode(ShieldMessage m, FriendlyByteBuf buf) {
			// decode reads the two ints back in the same order they are written here.
			buf.writeInt(m.entityId);
			buf.writeInt(m.duration);
		}

		public static ShieldMessage decode(FriendlyByteBuf buf) {
			return new ShieldMessage(buf.readInt(), buf.readInt());
		}

		public static void handle(ShieldMessage m, Supplier<NetworkEvent.Context> ctx) {
			// DistExecutor keeps the PeaceHeartClient call from running anywhere but the client.
			ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> PeaceHeartClient.addShield(m.entityId(), m.duration())));
			ctx.get().setPacketHandled(true);
		}
	}

	public record BeamMessage(double sx, double sy, double sz, double ex, double ey, double ez) {
		/**
		 * Six doubles, start then end, 48 bytes per beam; decode reads them in this order.
		 */
		public static void encode(BeamMessage m, FriendlyByteBuf buf) {
			buf.writeDouble(m.sx);
			buf.writeDouble(m.sy);
			buf.writeDouble(m.sz);
			buf.writeDouble(m.ex);
			buf.writeDouble(m.ey);
			buf.writeDouble(m.ez);
		}

		public static BeamMessage decode(FriendlyByteBuf buf) {
			return new BeamMessage(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
					buf.readDouble(), buf.readDouble());
		}

		public static void handle(BeamMessage m, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(
					() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> PeaceHeartClient.addBeam(m)));
			ctx.get().setPacketHandled(true);
		}
	}

	// Client to server: laser hold key state
	public record HoldMessage(boolean held) {
		public static void encode(HoldMessage m, FriendlyByteBuf buf) {
			buf.writeBoolean(m.held);
		}

		public static HoldMessage decode(FriendlyByteBuf buf) {
			return new HoldMessage(buf.readBoolean());
		}

		public static void handle(HoldMessage m, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				// getSender is only present for messages that reach the server, so a null sender
				// is ignored.
				ServerPlayer sender = ctx.get().getSender();
				if (sender != null)
					PeaceHeartHPProcedure.setLaserHeld(sender, m.held);
			});
			ctx.get().setPacketHandled(true);
		}
	}
}
