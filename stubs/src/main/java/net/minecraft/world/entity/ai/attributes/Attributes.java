// Stand-in for the host class net.minecraft.world.entity.ai.attributes.Attributes (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
	/** max health (the command "attribute ... minecraft:generic.max_health base set" names it) */
	public static final Attribute f_22276_ = BuiltInRegistries.ATTRIBUTE.register(new ResourceLocation("minecraft", "generic.max_health"),
			new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
}
