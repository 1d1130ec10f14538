package net.mcreator.customgoddesshearts.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A plain Item with no overrides, built from m_41487_(1) and Rarity.COMMON.
 */
public class FairyHeartItem extends Item {
	public FairyHeartItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
