// Stand-in for the host class net.minecraft.world.entity.projectile.AbstractArrow (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/**
 * An arrow: each tick it flies its velocity in a straight line (no gravity). The first entity on
 * that step (else the first block) is hit: ProjectileImpactEvent is posted and, unless it is
 * cancelled, an entity takes the arrow's damage and the arrow goes, a block stops it.
 */
public abstract class AbstractArrow extends Projectile {
	/** pickup */
	public AbstractArrow.Pickup f_36705_ = Pickup.DISALLOWED;
	private double baseDamage = 2.0;
	private boolean crit;
	/** inGround */
	protected boolean f_36703_;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	/** An arrow at the shooter's eyes (0.1 lower), owned by the shooter. */
	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, level);
		m_7678_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
		m_5602_(shooter);
	}

	/** setBaseDamage */
	public void m_36781_(double damage) {
		this.baseDamage = damage;
	}

	/** getBaseDamage */
	public double m_36789_() {
		return baseDamage;
	}

	/** setCritArrow */
	public void m_36762_(boolean crit) {
		this.crit = crit;
	}

	/** isCritArrow */
	public boolean m_36792_() {
		return crit;
	}

	@Override
	public void m_8119_() {
		f_19854_ = m_20185_();
		f_19855_ = m_20186_();
		f_19856_ = m_20189_();
		Vec3 motion = m_20184_();
		if (f_36703_ || motion.m_82556_() == 0.0) return;
		Vec3 from = m_20182_();
		Vec3 to = from.m_82549_(motion);
		BlockHitResult block = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		Vec3 end = block.m_6662_() == HitResult.Type.MISS ? to : block.m_82450_();
		Entity owner = m_19749_();
		EntityHitResult entity = ProjectileUtil.m_37304_(m_9236_(), this, from, end, m_20191_().m_82369_(motion).m_82400_(1.0),
				e -> e != owner && !e.m_5833_() && e.m_6087_());
		HitResult hit = entity != null ? entity : block.m_6662_() == HitResult.Type.MISS ? null : block;
		if (hit != null && !m_9236_().m_5776_()) {
			if (!MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) {
				if (hit instanceof EntityHitResult e) m_5790_(e);
				else m_8060_((BlockHitResult) hit);
			}
			if (m_213877_() || f_36703_) return;
		}
		m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
	}

	/** getPickupItem: the item picking the arrow up gives */
	protected abstract ItemStack m_7941_();

	/** onHitEntity: the entity is hurt by ceil(speed * base damage) from this arrow and its owner; the arrow goes */
	protected void m_5790_(EntityHitResult hit) {
		Entity target = hit.m_82443_();
		float damage = (float) Math.ceil(m_20184_().m_82553_() * baseDamage);
		target.m_6469_(m_9236_().m_269111_().arrow(this, m_19749_()), damage);
		m_146870_();
	}

	/** onHitBlock: the arrow sticks where it hit */
	protected void m_8060_(BlockHitResult hit) {
		Vec3 at = hit.m_82450_();
		m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
		m_20256_(Vec3.f_82478_);
		f_36703_ = true;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128347_("damage", baseDamage);
		tag.m_128379_("crit", crit);
		tag.m_128379_("inGround", f_36703_);
		tag.m_128344_("pickup", (byte) f_36705_.ordinal());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		baseDamage = tag.m_128459_("damage");
		crit = tag.m_128471_("crit");
		f_36703_ = tag.m_128471_("inGround");
		f_36705_ = Pickup.values()[tag.m_128445_("pickup")];
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
