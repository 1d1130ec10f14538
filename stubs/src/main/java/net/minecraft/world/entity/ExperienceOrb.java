// Stand-in for the host class net.minecraft.world.entity.ExperienceOrb (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/**
 * Keeps only an experience value; unlike Minecraft's orb, this stub never seeks players, merges or
 * expires.
 */
public class ExperienceOrb extends Entity {
	private int value;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
		super(type, level);
	}

	public ExperienceOrb(Level level, double x, double y, double z, int value) {
		this(EntityType.EXPERIENCE_ORB, level);
		m_7678_(x, y, z, 0.0F, 0.0F);
		this.value = value;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("Value", value);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		value = tag.m_128451_("Value");
	}
}
