// Stand-in for the host class net.minecraft.network.protocol.Packet (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.network.protocol;

/** A packet the server sends to a client; the stand-in delivers it in process. */
public interface Packet<T> {
}
