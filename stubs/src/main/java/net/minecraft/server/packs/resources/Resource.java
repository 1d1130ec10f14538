// Stand-in for the host class net.minecraft.server.packs.resources.Resource (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.server.packs.resources;

/** One file of the game's resources (the mod only asks whether it exists). */
public class Resource {
}
