// Stand-in for the host class net.minecraft.client.player.LocalPlayer (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client's own player: the same id and UUID as its server player, but its own object. */
public class LocalPlayer extends AbstractClientPlayer {
	/** connection */
	public final ClientPacketListener f_108617_ = new ClientPacketListener();
	/** Stand-in: this tick's movement input. */
	public final Input input = new Input();

	public LocalPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	/** tick: the movement input is read from the movement keys and MovementInputUpdateEvent posted, then the player ticks */
	@Override
	public void m_8119_() {
		Options options = Minecraft.m_91087_().f_91066_;
				input.f_108568_ = options.keyUp.m_90857_();
		input.f_108569_ = options.keyDown.m_90857_();
		input.f_108570_ = options.keyLeft.m_90857_();
		input.f_108571_ = options.keyRight.m_90857_();
		input.f_108567_ = input.f_108568_ == input.f_108569_ ? 0.0F : input.f_108568_ ? 1.0F : -1.0F;
		input.f_108566_ = input.f_108570_ == input.f_108571_ ? 0.0F : input.f_108570_ ? 1.0F : -1.0F;
		MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
		super.m_8119_();
	}
}
