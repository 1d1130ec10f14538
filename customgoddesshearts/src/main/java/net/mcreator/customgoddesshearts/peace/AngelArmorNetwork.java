/*
 * Sets up one versioned network channel that carries four message types. Three go from server to
 * client (ring, ball and shield), each carrying an entity id and a duration. The fourth is an
 * empty cast-key message from client to server. onCommonSetup registers all four, and the send
 * helpers then target the given entity plus every client tracking it. On receipt, the effect
 * messages pass their id and duration to client-only code, while the cast message runs
 * AngelShieldProcedure.cast for the sending player on the main thread.
 */
package net.mcreator.customgoddesshearts.peace;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.procedures.AngelShieldProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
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

@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AngelArmorNetwork {

    /**
     * A peer is accepted on this channel only when its version string equals PROTOCOL, so changing
     * it cuts off anyone still on the old value.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("custom_goddess_hearts", "angel_armor_fx"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registration is queued so the four calls run in a fixed order on the main thread; the
        // discriminators 0 to 3 must match on both sides, so a new message takes the next free
        // number rather than reusing one.
        event.enqueueWork(() -> {
            CHANNEL.registerMessage(0, RingMessage.class, RingMessage::encode, RingMessage::decode, RingMessage::handle);
            CHANNEL.registerMessage(1, BallMessage.class, BallMessage::encode, BallMessage::decode, BallMessage::handle);
            CHANNEL.registerMessage(2, ShieldMessage.class, ShieldMessage::encode, ShieldMessage::decode, ShieldMessage::handle);
            CHANNEL.registerMessage(3, CastKeyMessage.class, CastKeyMessage::encode, CastKeyMessage::decode, CastKeyMessage::handle);
        });
    }

    public static void sendRing(ServerPlayer p, int duration) {
        // TRACKING_ENTITY_AND_SELF reaches p's own client and every client tracking p, so nearby
        // players see the ring too; p.m_19879_() becomes the message's entityId, which the
        // receiver uses to find the entity again.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p), new RingMessage(p.m_19879_(), duration));
    }

    public static void sendBall(ServerPlayer p, int duration) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p), new BallMessage(p.m_19879_(), duration));
    }

    /**
     * Unlike the two helpers above, this one accepts any Entity, so shields can be shown on
     * targets that are not players.
     */
    public static void sendShield(Entity target, int duration) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target), new ShieldMessage(target.m_19879_(), duration));
    }

    public record RingMessage(int entityId, int duration) {

        /**
         * The write order here must match the read order in decode: entityId first, then duration,
         * each as a 4-byte int.
         */
        public static void encode(RingMessage m, FriendlyByteBuf buf) {
            buf.writeInt(m.entityId);
            buf.writeInt(m.duration);
        }

        public static RingMessage decode(FriendlyByteBuf buf) {
            // Java evaluates constructor arguments left to right, so the first readInt becomes
            // entityId and the second becomes duration, mirroring encode.
            return new RingMessage(buf.readInt(), buf.readInt());
        }

        public static void handle(RingMessage m, Supplier<NetworkEvent.Context> ctx) {
            // The work is deferred to the main thread and wrapped in DistExecutor so
            // AngelArmorClient is touched only on a client; on any other side the message is
            // consumed and nothing happens.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> AngelArmorClient.addRing(m.entityId(), m.duration())));

            // Marked handled at once, before the queued work has run.
            ctx.get().setPacketHandled(true);
        }
    }

    public record BallMessage(int entityId, int duration) {

        public static void encode(BallMessage m, FriendlyByteBuf buf) {
            buf.writeInt(m.entityId);
            buf.writeInt(m.duration);
        }

        public static BallMessage decode(FriendlyByteBuf buf) {
            return new BallMessage(buf.readInt(), buf.readInt());
        }

        public static void handle(BallMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> AngelArmorClient.addBall(m.entityId(), m.duration())));

            ctx.get().setPacketHandled(true);
        }
    }

    public record ShieldMessage(int entityId, int duration) {

        public static void encode(ShieldMessage m, FriendlyByteBuf buf) {
            buf.writeInt(m.entityId);
            buf.writeInt(m.duration);
        }

        public static ShieldMessage decode(FriendlyByteBuf buf) {
            return new ShieldMessage(buf.readInt(), buf.readInt());
        }

        public static void handle(ShieldMessage m, Supplier<NetworkEvent.Context> ctx) {
            // Shields go to AngelShieldRenderer rather than AngelArmorClient, which looks the id
            // up again every frame and drops it if no entity matches.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> AngelShieldRenderer.addShield(m.entityId(), m.duration())));

            ctx.get().setPacketHandled(true);
        }
    }

    public record CastKeyMessage() {

        /**
         * The message carries no data, since the key press itself is the whole message, so nothing
         * is written or read.
         */
        public static void encode(CastKeyMessage m, FriendlyByteBuf buf) {}

        public static CastKeyMessage decode(FriendlyByteBuf buf) {
            return new CastKeyMessage();
        }

        public static void handle(CastKeyMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // The sender is read inside the queued work, and it is null when the message did
                // not arrive from a player's connection; in that case nothing is cast.
                ServerPlayer sender = ctx.get().getSender();
                if (sender != null)
                    AngelShieldProcedure.cast(sender);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
