/*
 * Defines the goddess tool tier, which GoddessAxeItem shares, and a pickaxe built on it with
 * values 1 and -2.8.
 */
package net.mcreator.customgoddesshearts.item;

import net.mcreator.customgoddesshearts.init.CustomGoddessHeartsModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class GoddessPickaxeItem extends PickaxeItem {
	/** The goddess tools' material, shared with GoddessAxeItem. */
	static final Tier TIER = new Tier() {
		public int m_6609_() {
			return 2000;
		}

		public float m_6624_() {
			return 10f;
		}

		public float m_6631_() {
			return 3f;
		}

		public int m_6604_() {
			return 4;
		}

		public int m_6601_() {
			return 20;
		}

		public Ingredient m_6282_() {
			// The gem is looked up on each call rather than stored in TIER, because a
			// RegistryObject has no value until registration has run.
			return Ingredient.m_43927_(new ItemStack(CustomGoddessHeartsModItems.GODDESS_GEM.get()));
		}
	};

	public GoddessPickaxeItem() {
		super(TIER, 1, -2.8f, new Item.Properties());
	}
}
