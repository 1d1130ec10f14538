// Stand-in for the host class net.minecraftforge.network.simple.SimpleChannel (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A channel between the one client and the integrated server: each message goes through its own encoder into a
 * fresh buffer and back through its decoder before its handler runs on the receiving side.
 */
public class SimpleChannel {
	private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		codecs.put(messageType, new Codec<>(index, encoder, decoder, messageConsumer));
	}

	/** From the client: handled on the server with the client player's server player as sender. */
	public <M> void sendToServer(M message) {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		ServerPlayer sender = local == null || server == null ? null : server.m_6846_().m_11259_(local.m_20148_());
		deliver(message, new NetworkEvent.Context(sender));
	}

	/** From the server: handled once on the client if its player is among the target's players. */
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		if (local == null)
			return;
		for (ServerPlayer p : target.players()) {
			if (p.m_20148_().equals(local.m_20148_())) {
				deliver(message, new NetworkEvent.Context(null));
				return;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkEvent.Context context) {
		Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
		if (codec == null)
			throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		codec.encoder().accept(message, buf);
		M received = codec.decoder().apply(buf);
		codec.handler().accept(received, () -> context);
	}
}
