package net.mcreator.customgoddesshearts.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A plain Item with no overrides, built from m_41487_(64) and Rarity.COMMON.
 */
public class GoddessGemItem extends Item {
	public GoddessGemItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
