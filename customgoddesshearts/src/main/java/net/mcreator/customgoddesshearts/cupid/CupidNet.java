/*
 * Creates the single network channel for link packets and registers LinkPacket as message 0 during
 * common setup. Client and server both accept only the protocol string "1".
 */
package net.mcreator.customgoddesshearts.cupid;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Sunucu/istemci arasinda kucuk paketler icin kanal. */
@Mod.EventBusSubscriber(modid = "custom_goddess_hearts", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CupidNet {
	private static final String PROTOCOL = "1";
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("custom_goddess_hearts", "cupid_link"),
			() -> PROTOCOL,
			PROTOCOL::equals, PROTOCOL::equals);

	@SubscribeEvent
	public static void onSetup(FMLCommonSetupEvent e) {
		// Registration is queued as setup work. Index 0 must match on both sides for decoding.
		e.enqueueWork(() -> CHANNEL.registerMessage(0, LinkPacket.class,
				LinkPacket::encode, LinkPacket::decode, LinkPacket::handle));
	}
}
