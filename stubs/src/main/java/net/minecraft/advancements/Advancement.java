// Stand-in for the host class net.minecraft.advancements.Advancement (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.advancements;

public class Advancement {
}
