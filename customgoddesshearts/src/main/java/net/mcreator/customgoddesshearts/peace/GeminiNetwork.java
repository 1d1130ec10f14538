/*
 * Sets up a versioned Forge network channel that carries four visual-effect messages from server
 * to clients and one key-press message from client to server. Server code calls the send helpers,
 * which choose recipients and build a record. On arrival each effect handler waits for the main
 * thread and, only on the client dist, passes the record's fields to GeminiClient. The cast-key
 * handler instead runs GeminiCloneProcedure.cast for the player who sent it. Both sides must
 * register the same discriminator for each message class, or packets decode as the wrong type.
 */
package net.mcreator.customgoddesshearts.peace;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.procedures.GeminiCloneProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD)
public class GeminiNetwork {

    /**
     * Both acceptance predicates compare against this same string, so a remote side reporting any
     * other version is not accepted on this channel.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL =
            NetworkRegistry.newSimpleChannel(
                    new ResourceLocation("custom_goddess_hearts", "gemini_fx"),
                    () -> PROTOCOL,
                    PROTOCOL::equals,
                    PROTOCOL::equals);

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registration runs inside enqueueWork so it happens on the main thread after parallel
        // setup; the discriminators 0 to 4 are the wire ids, so renumbering them breaks
        // compatibility between client and server builds.
        event.enqueueWork(() -> {
            CHANNEL.registerMessage(0, SideMessage.class, SideMessage::encode, SideMessage::decode, SideMessage::handle);
            CHANNEL.registerMessage(1, SpiralMessage.class, SpiralMessage::encode, SpiralMessage::decode, SpiralMessage::handle);
            CHANNEL.registerMessage(2, GroundMessage.class, GroundMessage::encode, GroundMessage::decode, GroundMessage::handle);
            CHANNEL.registerMessage(3, DoubleMessage.class, DoubleMessage::encode, DoubleMessage::decode, DoubleMessage::handle);
            CHANNEL.registerMessage(4, CastKeyMessage.class, CastKeyMessage::encode, CastKeyMessage::decode, CastKeyMessage::handle);
        });
    }

    public static void sendSide(ServerPlayer player, int ticks) {
        // Recipients are the player and every client tracking them; the id sent is the player's
        // m_19879_ value, passed as entityId.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new SideMessage(player.m_19879_(), ticks));
    }

    public static void sendSpiral(ServerPlayer player, int ticks) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new SpiralMessage(player.m_19879_(), ticks));
    }

    public static void sendGround(ServerLevel level, double x, double y, double z, int ticks) {
        // This effect is addressed by position rather than by entity: it reaches players within 64
        // blocks of (x, y, z) in the level given by m_46472_().
        CHANNEL.send(
                PacketDistributor.NEAR.with(() ->
                        new PacketDistributor.TargetPoint(x, y, z, 64.0, level.m_46472_())),
                new GroundMessage(x, y, z, ticks));
    }

    /**
     * Recipients are chosen from the original player's trackers, but the payload carries cloneId,
     * so clients receive the clone's id, not the original's.
     */
    public static void sendDouble(ServerPlayer original, int cloneId, int ticks) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> original), new DoubleMessage(cloneId, ticks));
    }

    public record SideMessage(int entityId, int duration) {
        /**
         * Wire layout is two ints, entityId then duration; decode must read in exactly the order
         * encode writes.
         */
        public static void encode(SideMessage m, FriendlyByteBuf b) { b.writeInt(m.entityId); b.writeInt(m.duration); }
        public static SideMessage decode(FriendlyByteBuf b) { return new SideMessage(b.readInt(), b.readInt()); }
        public static void handle(SideMessage m, Supplier<NetworkEvent.Context> ctx) {
            // The inner supplier is invoked only on the client dist, so a dedicated server never
            // calls GeminiClient; the packet is marked handled at once while the queued work runs
            // later.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GeminiClient.addSide(m.entityId(), m.duration())));
            ctx.get().setPacketHandled(true);
        }
    }

    public record SpiralMessage(int entityId, int duration) {
        public static void encode(SpiralMessage m, FriendlyByteBuf b) { b.writeInt(m.entityId); b.writeInt(m.duration); }
        public static SpiralMessage decode(FriendlyByteBuf b) { return new SpiralMessage(b.readInt(), b.readInt()); }
        public static void handle(SpiralMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GeminiClient.addSpiral(m.entityId(), m.duration())));
            ctx.get().setPacketHandled(true);
        }
    }

    public record GroundMessage(double x, double y, double z, int duration) {
        /**
         * Layout is three doubles followed by one int, 28 bytes in all, read back in the same
         * order.
         */
        public static void encode(GroundMessage m, FriendlyByteBuf b) { b.writeDouble(m.x); b.writeDouble(m.y); b.writeDouble(m.z); b.writeInt(m.duration); }
        public static GroundMessage decode(FriendlyByteBuf b) { return new GroundMessage(b.readDouble(), b.readDouble(), b.readDouble(), b.readInt()); }
        public static void handle(GroundMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GeminiClient.addGround(m.x(), m.y(), m.z(), m.duration())));
            ctx.get().setPacketHandled(true);
        }
    }

    public record DoubleMessage(int entityId, int duration) {
        public static void encode(DoubleMessage m, FriendlyByteBuf b) { b.writeInt(m.entityId); b.writeInt(m.duration); }
        public static DoubleMessage decode(FriendlyByteBuf b) { return new DoubleMessage(b.readInt(), b.readInt()); }
        public static void handle(DoubleMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> GeminiClient.addDouble(m.entityId(), m.duration())));
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * The payload is empty: the packet's arrival is the whole signal, so encode writes nothing and
     * decode builds a fresh instance.
     */
    public record CastKeyMessage() {
        public static void encode(CastKeyMessage m, FriendlyByteBuf b) { }
        public static CastKeyMessage decode(FriendlyByteBuf b) { return new CastKeyMessage(); }
        public static void handle(CastKeyMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer p = ctx.get().getSender();
                // getSender can be null when the packet did not come from a player connection; the
                // cast is then skipped instead of failing.
                if (p != null) GeminiCloneProcedure.cast(p);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
