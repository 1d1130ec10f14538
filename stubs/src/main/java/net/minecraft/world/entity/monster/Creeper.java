// Stand-in for the host class net.minecraft.world.entity.monster.Creeper (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
	private int swellDir = -1;

	public Creeper(EntityType<? extends Creeper> type, Level level) {
		super(type, level);
	}

	/** setSwellDir: 1 swelling toward exploding, -1 shrinking back */
	public void m_32283_(int dir) {
		this.swellDir = dir;
	}

}
