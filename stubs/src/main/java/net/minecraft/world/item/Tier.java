// Stand-in for the host class net.minecraft.world.item.Tier (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

/** A tool material. */
public interface Tier {
	/** getUses */
	default int m_6609_() {
		return 0;
	}

	/** getSpeed */
	default float m_6624_() {
		return 1.0F;
	}

	/** getAttackDamageBonus */
	default float m_6631_() {
		return 0.0F;
	}

	/** getLevel */
	default int m_6604_() {
		return 0;
	}

	/** getEnchantmentValue */
	default int m_6601_() {
		return 0;
	}

	/** getRepairIngredient */
	default Ingredient m_6282_() {
		return Ingredient.m_43927_();
	}
}
