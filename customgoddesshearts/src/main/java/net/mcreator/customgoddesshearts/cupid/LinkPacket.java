/*
 * Carries one link change from server to client. encode and decode handle the four fields in one
 * fixed order, and handle defers CupidClient.apply to the client's main thread.
 */
package net.mcreator.customgoddesshearts.cupid;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Baglanti ekle/kaldir. add=false ise sadece linkId kullanilir. id'ler Entity.m_19879_(). */
public class LinkPacket {
	public final int linkId, idA, idB;
	public final boolean add;
	public LinkPacket(int linkId, int idA, int idB, boolean add) {
		this.linkId = linkId; this.idA = idA; this.idB = idB; this.add = add;
	}

	public static void encode(LinkPacket m, FriendlyByteBuf b) {
		// Must match the order in decode: three ints, then the boolean.
		b.writeInt(m.linkId); b.writeInt(m.idA); b.writeInt(m.idB); b.writeBoolean(m.add);
	}

	public static LinkPacket decode(FriendlyByteBuf b) {
		return new LinkPacket(b.readInt(), b.readInt(), b.readInt(), b.readBoolean());
	}

	// Istemcide ana is parcaciginda uygula
	public static void handle(LinkPacket m, Supplier<NetworkEvent.Context> ctx) {
		// The client-only call is wrapped for Dist.CLIENT, so on any other side apply doesn't run.
		ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CupidClient.apply(m)));
		ctx.get().setPacketHandled(true);
	}
}
