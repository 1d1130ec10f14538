// Stand-in for the host class net.minecraft.world.damagesource.DamageSource (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** What a hit is (the stand-in keeps only its damage type). */
public class DamageSource {
	private final DamageType type;

	public DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		this.type = type;
	}

	/** is(tag) */
	public boolean m_269533_(TagKey<DamageType> tag) {
		return tag.contains(type);
	}

	@Override
	public String toString() {
		return "DamageSource (" + type + ")";
	}
}
