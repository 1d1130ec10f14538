/*
 * Defines a bow that behaves as the stock bow item, with a maximum damage of 384.
 */
package net.mcreator.customgoddesshearts.item;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

public class CupidBowItem extends BowItem {
	public CupidBowItem() {
		super(new Item.Properties().m_41503_(384));
	}
}
