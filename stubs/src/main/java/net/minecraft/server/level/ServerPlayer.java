// Stand-in for the host class net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server.level;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.standin.Recorder;

/** A player on the server, with its connection (which records what is sent to its client). */
public class ServerPlayer extends Player {
	private final MinecraftServer server;
	/** connection */
	public ServerGamePacketListenerImpl f_8906_;
	/** gameMode */
	public final ServerPlayerGameMode f_8941_;
	private final PlayerAdvancements advancements = new PlayerAdvancements();

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, profile);
		this.server = server;
		this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
		this.f_8941_ = new ServerPlayerGameMode(this);
	}

	/** serverLevel */
	public ServerLevel m_284548_() {
		return (ServerLevel) m_9236_();
	}

	@Override
	public MinecraftServer m_20194_() {
		return server;
	}

	/** getAdvancements */
	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	/** setGameMode */
	public boolean m_143403_(GameType type) {
		if (f_8941_.m_9290_() == type) return false;
		f_8941_.setGameType(type);
		return true;
	}

	/** sendSystemMessage: recorded as chat */
	public void m_213846_(Component message) {
		Recorder.MESSAGES.add(new Recorder.Message(m_20148_(), "chat", message.getString()));
	}

	/** displayClientMessage: recorded as actionbar or chat */
	@Override
	public void m_5661_(Component message, boolean actionBar) {
		Recorder.MESSAGES.add(new Recorder.Message(m_20148_(), actionBar ? "actionbar" : "chat", message.getString()));
	}

	@Override
	public void m_6021_(double x, double y, double z) {
		f_8906_.m_9774_(x, y, z, m_146908_(), m_146909_());
	}

	/** openMenu: as NetworkHooks.openScreen, with the player's block position as the client's extra data */
	@Override
	public OptionalInt m_5893_(@Nullable MenuProvider provider) {
		if (provider == null) return OptionalInt.empty();
		NetworkHooks.openScreen(this, provider, m_20183_());
		return f_36096_ == f_36095_ ? OptionalInt.empty() : OptionalInt.of(f_36096_.f_38840_);
	}
}
