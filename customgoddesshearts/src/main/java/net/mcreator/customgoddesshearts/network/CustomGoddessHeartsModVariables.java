/*
 * Gives every player a capability that holds six mod variables and is saved with the player, and
 * keeps the client's copy in step with the server. On common setup, the sync message joins the
 * shared channel. On log-in, respawn and dimension change, the server sends the whole set to that
 * player, and the client handler overwrites its local copy. Clone events carry the values from the
 * old player object to the new one.
 */
package net.mcreator.customgoddesshearts.network;

import java.util.function.Supplier;

import net.mcreator.customgoddesshearts.CustomGoddessHeartsMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomGoddessHeartsModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Joins the shared channel during common setup, so its id depends on where this call falls
		// among the other addNetworkMessage calls.
		CustomGoddessHeartsMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players get the capability; getVariables on any other entity returns a fresh
			// default set.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("custom_goddess_hearts", "player_variables"), new PlayerVariablesProvider());
		}

		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// syncPlayerVariables sends only when the entity is a ServerPlayer, so this sends
			// nothing on the client.
			getVariables(event.getEntity()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			getVariables(event.getEntity()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			getVariables(event.getEntity()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The old player's capabilities are invalidated once it is removed, so they are revived
			// to be read; every variable is kept across death and respawn.
			event.getOriginal().reviveCaps();
			// Copies by writing the old values to a tag and reading it into the new object, so the
			// two players share no object.
			getVariables(event.getEntity()).readNBT(getVariables(event.getOriginal()).writeNBT());
			// Invalidated again once read, which returns the old entity's capabilities to the
			// state they had before reviveCaps.
			event.getOriginal().invalidateCaps();
		}

		private static PlayerVariables getVariables(Entity entity) {
			// A player without the capability gets a new default set that is attached to nothing,
			// so changes made to it are not kept.
			return entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		}
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	public static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The LazyOptional always yields this same playerVariables object, so every lookup on one
		 * player reaches one instance.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability gets an empty optional; side is not used.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public boolean hasCustomHearts = false;
		/**
		 * A null value is written as the empty string, both in NBT and in the network buffer.
		 */
		public String unlockedHeartsList = "";
		public boolean recipe_unlocked = false;
		public boolean divine_done = false;
		public double divine_timer = 0;
		public boolean isHoldingLaser = false;

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				CustomGoddessHeartsMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128379_("hasCustomHearts", hasCustomHearts);
			nbt.m_128359_("unlockedHeartsList", unlockedHeartsList == null ? "" : unlockedHeartsList);
			nbt.m_128379_("recipe_unlocked", recipe_unlocked);
			nbt.m_128379_("divine_done", divine_done);
			nbt.m_128347_("divine_timer", divine_timer);
			nbt.m_128379_("isHoldingLaser", isHoldingLaser);
			return nbt;
		}

		public void readNBT(CompoundTag nbt) {
			hasCustomHearts = nbt.m_128471_("hasCustomHearts");
			// A key missing from the tag reads as false, an empty string or 0.
			unlockedHeartsList = nbt.m_128461_("unlockedHeartsList");
			recipe_unlocked = nbt.m_128471_("recipe_unlocked");
			divine_done = nbt.m_128471_("divine_done");
			divine_timer = nbt.m_128459_("divine_timer");
			isHoldingLaser = nbt.m_128471_("isHoldingLaser");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			// Fields are read in exactly the order buffer writes them. A new variable must take
			// the same place in both methods, or every later field reads the wrong bytes.
			this.data.hasCustomHearts = buffer.readBoolean();
			this.data.unlockedHeartsList = buffer.m_130277_();
			this.data.recipe_unlocked = buffer.readBoolean();
			this.data.divine_done = buffer.readBoolean();
			this.data.divine_timer = buffer.readDouble();
			this.data.isHoldingLaser = buffer.readBoolean();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.data.hasCustomHearts);
			// Null becomes the empty string here as in writeNBT, so the constructor above always
			// reads a string.
			buffer.m_130070_(message.data.unlockedHeartsList == null ? "" : message.data.unlockedHeartsList);
			buffer.writeBoolean(message.data.recipe_unlocked);
			buffer.writeBoolean(message.data.divine_done);
			buffer.writeDouble(message.data.divine_timer);
			buffer.writeBoolean(message.data.isHoldingLaser);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The values replace the client player's copy, which the heart icons read
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
				// The client player is null until a world is joined, and the update is then
				// dropped.
				if (Minecraft.m_91087_().f_91074_ != null)
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> variables.readNBT(message.data.writeNBT()));
			}));
			// Marked handled at once; the copy itself runs later on the main thread through
			// enqueueWork.
			context.setPacketHandled(true);
		}
	}
}
