// Stand-in for the host class net.minecraft.world.entity.projectile.ItemSupplier (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** An entity drawn as an item (a thrown item's renderer asks it which). */
public interface ItemSupplier {
	/** getItem */
	ItemStack m_7846_();
}
