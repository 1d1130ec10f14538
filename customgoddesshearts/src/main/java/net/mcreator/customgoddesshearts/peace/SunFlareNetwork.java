/*
 * Defines the sun_flare_fx channel and its four messages. Server code uses sendSpiral and sendBeam
 * to reach the player and every client tracking them, and sendReverse to reach one target; each
 * client handler queues the matching SunFlareClient call onto the main thread. FireKeyMessage goes
 * the other way, sent by the client on a key press and answered on the server by firing the
 * sender's beam. All four messages are registered during common setup, and both sides must agree
 * on their ids.
 */
package net.mcreator.customgoddesshearts.peace;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.procedures.SunFlareHeartRightClickedProcedure;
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

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SunFlareNetwork {

    /**
     * Because both accept predicates are PROTOCOL::equals, a peer that reports another version or
     * lacks this channel is rejected.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("custom_goddess_hearts", "sun_flare_fx"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registration is queued with enqueueWork so it runs on the main thread, not in parallel
        // setup. The ids 0–3 are the wire discriminators and must map to the same classes on both
        // sides.
        event.enqueueWork(() -> {
            CHANNEL.registerMessage(0, SpiralMessage.class, SpiralMessage::encode, SpiralMessage::decode, SpiralMessage::handle);
            CHANNEL.registerMessage(1, BeamMessage.class, BeamMessage::encode, BeamMessage::decode, BeamMessage::handle);
            CHANNEL.registerMessage(2, ReverseMessage.class, ReverseMessage::encode, ReverseMessage::decode, ReverseMessage::handle);
            CHANNEL.registerMessage(3, FireKeyMessage.class, FireKeyMessage::encode, FireKeyMessage::decode, FireKeyMessage::handle);
        });
    }

    public static void sendSpiral(ServerPlayer player, int durationTicks) {
        // The entity id is what the client uses to find the entity to wrap, so the spiral follows
        // the player as they move.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new SpiralMessage(player.m_19879_(), durationTicks));
    }

    public static void sendBeam(ServerPlayer player, Vec3 start, Vec3 end, int durationTicks) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new BeamMessage(start.f_82479_, start.f_82480_, start.f_82481_, end.f_82479_, end.f_82480_, end.f_82481_, durationTicks));
    }

    public static void sendReverse(ServerPlayer target, int durationTicks) {
        // Only the target's own client receives it, so only that player's controls invert.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new ReverseMessage(durationTicks));
    }

    public record SpiralMessage(int entityId, int duration) {

        /**
         * decode must read in the same order encode writes: entity id, then duration.
         */
        public static void encode(SpiralMessage m, FriendlyByteBuf buf) {
            buf.writeInt(m.entityId);
            buf.writeInt(m.duration);
        }

        public static SpiralMessage decode(FriendlyByteBuf buf) {
            return new SpiralMessage(buf.readInt(), buf.readInt());
        }

        public static void handle(SpiralMessage m, Supplier<NetworkEvent.Context> ctx) {
            // Handlers run off the main thread, so the client call is queued; unsafeRunWhenOn
            // keeps SunFlareClient from being referenced on a dedicated server. Marking the packet
            // handled tells Forge it was consumed.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SunFlareClient.addSpiral(m.entityId(), m.duration())));
            ctx.get().setPacketHandled(true);
        }
    }

    public record BeamMessage(double sx, double sy, double sz, double ex, double ey, double ez, int duration) {

        /**
         * Start coordinates, end coordinates, then duration; decode reads them back in the same
         * order into the record constructor.
         */
        public static void encode(BeamMessage m, FriendlyByteBuf buf) {
            buf.writeDouble(m.sx);
            buf.writeDouble(m.sy);
            buf.writeDouble(m.sz);
            buf.writeDouble(m.ex);
            buf.writeDouble(m.ey);
            buf.writeDouble(m.ez);
            buf.writeInt(m.duration);
        }

        public static BeamMessage decode(FriendlyByteBuf buf) {
            return new BeamMessage(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readInt());
        }

        public static void handle(BeamMessage m, Supplier<NetworkEvent.Context> ctx) {
            // The whole record is passed on, since addBeam reads all six coordinates and the
            // duration from it.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SunFlareClient.addBeam(m)));
            ctx.get().setPacketHandled(true);
        }
    }

    public record ReverseMessage(int duration) {

        public static void encode(ReverseMessage m, FriendlyByteBuf buf) {
            buf.writeInt(m.duration);
        }

        public static ReverseMessage decode(FriendlyByteBuf buf) {
            return new ReverseMessage(buf.readInt());
        }

        public static void handle(ReverseMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SunFlareClient.startReverse(m.duration())));
            ctx.get().setPacketHandled(true);
        }
    }

    public record FireKeyMessage() {

        /**
         * No payload: receiving the message is the signal.
         */
        public static void encode(FireKeyMessage m, FriendlyByteBuf buf) {
        }

        public static FireKeyMessage decode(FriendlyByteBuf buf) {
            return new FireKeyMessage();
        }

        public static void handle(FireKeyMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // The sender is read inside the queued task; a null sender skips the beam.
                ServerPlayer sender = ctx.get().getSender();
                if (sender != null)
                    SunFlareHeartRightClickedProcedure.fireBeam(sender);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
