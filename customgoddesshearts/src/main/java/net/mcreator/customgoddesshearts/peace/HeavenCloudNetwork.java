/*
 * Sets up a second network channel, separate from Gemini's, carrying a wall effect from server to
 * clients and a step-key signal from client to server. sendWall addresses the player and their
 * trackers with the player's id, and the client handler passes it to HeavenCloudClient.addWall.
 * StepKeyMessage is sent from HeavenCloudClient's tick when the step key is clicked. The server
 * then runs HeavenCloudStepProcedure.step for the sender.
 */
package net.mcreator.customgoddesshearts.peace;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.procedures.HeavenCloudStepProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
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
public class HeavenCloudNetwork {

    /**
     * Both predicates require the remote side to report exactly this string before the channel is
     * accepted.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL =
            NetworkRegistry.newSimpleChannel(
                    new ResourceLocation("custom_goddess_hearts", "heaven_cloud_fx"),
                    () -> PROTOCOL,
                    PROTOCOL::equals,
                    PROTOCOL::equals);

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // These discriminators belong to this channel only, so ids 0 and 1 do not clash with
        // GeminiNetwork's.
        event.enqueueWork(() -> {
            CHANNEL.registerMessage(0, WallMessage.class, WallMessage::encode, WallMessage::decode, WallMessage::handle);
            CHANNEL.registerMessage(1, StepKeyMessage.class, StepKeyMessage::encode, StepKeyMessage::decode, StepKeyMessage::handle);
        });
    }

    public static void sendWall(ServerPlayer player, int durationTicks) {
        CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new WallMessage(player.m_19879_(), durationTicks));
    }

    public record WallMessage(int entityId, int duration) {
        public static void encode(WallMessage m, FriendlyByteBuf b) { b.writeInt(m.entityId); b.writeInt(m.duration); }
        public static WallMessage decode(FriendlyByteBuf b) { return new WallMessage(b.readInt(), b.readInt()); }
        public static void handle(WallMessage m, Supplier<NetworkEvent.Context> ctx) {
            // Only the client dist calls HeavenCloudClient, so a dedicated server never loads that
            // client-side class through this path.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> HeavenCloudClient.addWall(m.entityId(), m.duration())));
            ctx.get().setPacketHandled(true);
        }
    }

    public record StepKeyMessage() {
        public static void encode(StepKeyMessage m, FriendlyByteBuf b) { }
        public static StepKeyMessage decode(FriendlyByteBuf b) { return new StepKeyMessage(); }
        public static void handle(StepKeyMessage m, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer p = ctx.get().getSender();
                // A null sender, meaning the packet did not come from a player connection, skips
                // the step instead of failing.
                if (p != null) HeavenCloudStepProcedure.step(p);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
