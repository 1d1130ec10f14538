// Stand-in for the host class net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
