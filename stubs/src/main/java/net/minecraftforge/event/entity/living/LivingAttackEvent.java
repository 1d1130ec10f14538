// Stand-in for the host class net.minecraftforge.event.entity.living.LivingAttackEvent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Posted first when an entity is hurt; cancelled, no damage is done. */
public class LivingAttackEvent extends LivingEvent {
	private final DamageSource source;
	private final float amount;

	public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
		super(entity);
		this.source = source;
		this.amount = amount;
	}

	public DamageSource getSource() {
		return source;
	}

	public float getAmount() {
		return amount;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}
}
