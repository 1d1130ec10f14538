/*
 * Defines an axe of the goddess tier from GoddessPickaxeItem, with values 5 and -3.
 */
package net.mcreator.customgoddesshearts.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;

public class GoddessAxeItem extends AxeItem {
	public GoddessAxeItem() {
		super(GoddessPickaxeItem.TIER, 5f, -3f, new Item.Properties());
	}
}
