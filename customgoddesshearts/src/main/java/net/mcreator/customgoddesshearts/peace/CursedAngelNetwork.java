/*
 * Sets up one SimpleChannel with four packet records. Three go from server to client and feed the
 * zone, stone and cloud stores in CursedAngelClient; one goes from client to server when the wall
 * key is pressed. Messages are registered with fixed ids 0 to 3 during common setup, and both
 * sides must keep the same ids for them to decode. The send helpers pick recipients: trackers plus
 * the owner for zones, trackers only for stone, everyone within 96 blocks of a point for clouds,
 * and one named player for the To variants.
 */
package net.mcreator.customgoddesshearts.peace;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.procedures.CursedAngelWallProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

// Packet registration and dispatch helpers; client-only effects run only on the client side via DistExecutor.
@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CursedAngelNetwork {
	/**
	 * Both the client and server checks accept only an exact match of this string, so mismatched
	 * versions refuse the channel.
	 */
	private static final String PROTOCOL = "1";
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("custom_goddess_hearts", "cursed_angel_fx"),
			() -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// enqueueWork runs registration on the main thread instead of the parallel setup thread.
		event.enqueueWork(() -> {
			CHANNEL.registerMessage(0, ZoneMessage.class, ZoneMessage::encode, ZoneMessage::decode, ZoneMessage::handle);
			CHANNEL.registerMessage(1, StoneMessage.class, StoneMessage::encode, StoneMessage::decode, StoneMessage::handle);
			CHANNEL.registerMessage(2, CloudMessage.class, CloudMessage::encode, CloudMessage::decode, CloudMessage::handle);
			CHANNEL.registerMessage(3, WallKeyMessage.class, WallKeyMessage::encode, WallKeyMessage::decode, WallKeyMessage::handle);
		});
	}

	public static void sendZone(ServerPlayer owner, double radius, int ticks) {
		// TRACKING_ENTITY_AND_SELF also reaches the owner, so the caster sees its own zone.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> owner), new ZoneMessage(owner.m_19879_(), radius, ticks));
	}

	public static void sendZoneTo(ServerPlayer viewer, int ownerEntityId, double radius, int ticks) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), new ZoneMessage(ownerEntityId, radius, ticks));
	}

	public static void sendCloud(ServerLevel level, double x, double y, double z, int size, int ticks) {
		CHANNEL.send(PacketDistributor.NEAR.with(() ->
				new PacketDistributor.TargetPoint(x, y, z, 96, level.m_46472_())),
				new CloudMessage(x, y, z, size, ticks));
	}

	public static void sendStone(Entity entity) {
		// TRACKING_ENTITY leaves out the entity itself, which only matters when the entity is a
		// player.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), new StoneMessage(entity.m_19879_()));
	}

	public static void sendStoneTo(ServerPlayer player, int entityId) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new StoneMessage(entityId));
	}

	public record ZoneMessage(int entityId, double radius, int duration) {
		/**
		 * Fields must be read in decode in exactly the order encode writes them; this holds for
		 * every record here.
		 */
		public static void encode(ZoneMessage m, FriendlyByteBuf b) { b.writeInt(m.entityId); b.writeDouble(m.radius); b.writeInt(m.duration); }
		public static ZoneMessage decode(FriendlyByteBuf b) { return new ZoneMessage(b.readInt(), b.readDouble(), b.readInt()); }
		public static void handle(ZoneMessage m, Supplier<NetworkEvent.Context> ctx) {
			// Work is queued onto the main thread, and DistExecutor runs the CursedAngelClient
			// call only on the client distribution.
			ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
					CursedAngelClient.addZone(m.entityId(), m.radius(), m.duration())));
			ctx.get().setPacketHandled(true);
		}
	}

	public record StoneMessage(int entityId) {
		public static void encode(StoneMessage m, FriendlyByteBuf b) { b.writeInt(m.entityId); }
		public static StoneMessage decode(FriendlyByteBuf b) { return new StoneMessage(b.readInt()); }
		public static void handle(StoneMessage m, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
					() -> CursedAngelClient.addStone(m.entityId())));
			ctx.get().setPacketHandled(true);
		}
	}

	public record CloudMessage(double x, double y, double z, int size, int duration) {
		public static void encode(CloudMessage m, FriendlyByteBuf b) { b.writeDouble(m.x); b.writeDouble(m.y); b.writeDouble(m.z); b.writeInt(m.size); b.writeInt(m.duration); }
		public static CloudMessage decode(FriendlyByteBuf b) { return new CloudMessage(b.readDouble(), b.readDouble(), b.readDouble(), b.readInt(), b.readInt()); }
		public static void handle(CloudMessage m, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
					CursedAngelClient.addCloud(m.x(), m.y(), m.z(), m.size(), m.duration())));
			ctx.get().setPacketHandled(true);
		}
	}

	public record WallKeyMessage() {
		/**
		 * Carries no payload; the arrival of the packet is itself the request.
		 */
		public static void encode(WallKeyMessage m, FriendlyByteBuf b) {}
		public static WallKeyMessage decode(FriendlyByteBuf b) { return new WallKeyMessage(); }
		public static void handle(WallKeyMessage m, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				// getSender is null unless the packet came from a client, and in that case nothing
				// runs.
				ServerPlayer sender = ctx.get().getSender();
				if (sender != null) CursedAngelWallProcedure.cast(sender);
			});
			ctx.get().setPacketHandled(true);
		}
	}
}
