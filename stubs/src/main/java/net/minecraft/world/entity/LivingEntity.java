// Stand-in for the host class net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * An entity with health, attributes (max health), effects that count down each tick, equipment
 * and an item in use. Damage goes through LivingAttackEvent and LivingHurtEvent; death posts
 * LivingDeathEvent.
 */
public abstract class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float absorption;
	private boolean dead;
	/** swinging */
	public boolean f_20911_;
	/** swingingArm */
	public InteractionHand f_20912_;
	private int swingTime;
	/** yHeadRot */
	public float f_20885_;
	/** yBodyRot */
	public float f_20883_;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useItemRemaining;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_));
		health = m_21233_();
	}

	// ── health and attributes ──

	/** getHealth */
	public float m_21223_() {
		return health;
	}

	/** setHealth: kept between 0 and max health */
	public void m_21153_(float health) {
		this.health = Math.max(0.0F, Math.min(health, m_21233_()));
	}

	/** getMaxHealth */
	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	/** heal */
	public void m_5634_(float amount) {
		if (health > 0.0F) m_21153_(health + amount);
	}

	/** getAbsorptionAmount */
	public float m_6103_() {
		return absorption;
	}

	/** getAttribute: null if the entity doesn't have it */
	@Nullable
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.get(attribute);
	}

	/** getAttributeValue */
	public double m_21133_(Attribute attribute) {
		AttributeInstance instance = attributes.get(attribute);
		return instance == null ? 0.0 : instance.m_22135_();
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && health > 0.0F;
	}

	@Override
	public boolean m_6087_() {
		return !m_213877_();
	}

	// ── damage ──

	/**
	 * hurt (server side only): LivingAttackEvent, then (unless invulnerable) LivingHurtEvent; if
	 * neither is cancelled the event's amount comes off absorption then health, and at 0 health
	 * the entity dies.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().m_5776_() || m_213877_() || dead || health <= 0.0F) return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
		if (m_6673_(source)) return false;
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event)) return false;
		float dealt = event.getAmount();
		float absorbed = Math.min(absorption, dealt);
		absorption -= absorbed;
		dealt -= absorbed;
		m_21153_(health - dealt);
		if (health <= 0.0F) m_6667_(source);
		return true;
	}

	/** die: LivingDeathEvent; unless it is cancelled the entity is dead (and a non-player removed) */
	public void m_6667_(DamageSource source) {
		if (dead) return;
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
		dead = true;
		if (!(this instanceof Player)) m_142687_(RemovalReason.KILLED);
	}

	/** causeFallDamage: LivingFallEvent; unless cancelled a fall over 3 blocks hurts (distance - 3) * multiplier */
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
		if (MinecraftForge.EVENT_BUS.post(event)) return false;
		float fall = event.getDistance();
		f_19789_ = 0.0F;
		if (fall <= 3.0F) return false;
		return m_6469_(source, (fall - 3.0F) * event.getDamageMultiplier());
	}

	// ── effects ──

	/** addEffect: replaces a weaker or shorter one of the same kind */
	public boolean m_7292_(MobEffectInstance instance) {
		MobEffectInstance old = effects.get(instance.m_19544_());
		if (old != null && old.m_19564_() > instance.m_19564_()) return false;
		if (old != null && old.m_19564_() == instance.m_19564_() && old.m_19557_() >= instance.m_19557_()) return false;
		effects.put(instance.m_19544_(), instance);
		return true;
	}

	/** hasEffect */
	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	/** getEffect */
	@Nullable
	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	// ── equipment and use ──

	/** getItemBySlot */
	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	/** setItemSlot */
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	/** getMainHandItem */
	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	/** getOffhandItem */
	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	/** getItemInHand */
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
	}

	/** setItemInHand */
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	/** getUseItem: the item being held in use (a drawn bow), or empty */
	public ItemStack m_21211_() {
		return useItem;
	}

	/** isUsingItem */
	public boolean m_6117_() {
		return !useItem.m_41619_();
	}

	/** startUsingItem: holds the hand's item in use for its use duration */
	public void m_6672_(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (stack.m_41619_() || m_6117_()) return;
		useItem = stack;
		useItemRemaining = stack.m_41720_().m_8105_(stack);
	}

	/** releaseUsingItem: the item's releaseUsing runs with the ticks left, then the use ends */
	public void m_5810_() {
		if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
		useItem = ItemStack.f_41583_;
		useItemRemaining = 0;
	}

	/** swing */
	public void m_6674_(InteractionHand hand) {
		f_20911_ = true;
		f_20912_ = hand;
		swingTime = 0;
	}

	/** lerpHeadTo */
	public void m_6541_(float yHeadRot, int steps) {
		f_20885_ = yHeadRot;
	}

	/** setYBodyRot */
	public void m_5618_(float yBodyRot) {
		f_20883_ = yBodyRot;
	}

	/** isFallFlying */
	public boolean m_21255_() {
		return false;
	}

	// ── tick ──

	/** tick: LivingTickEvent (cancelling skips the rest), movement, effects count down, swing and use advance */
	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
		super.m_8119_();
		for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext();)
			if (!it.next().tickDown()) it.remove();
		if (f_20911_ && ++swingTime >= 6) {
			f_20911_ = false;
			swingTime = 0;
		}
		if (m_6117_() && useItemRemaining > 0) useItemRemaining--;
		if (health > m_21233_()) m_21153_(health);
	}

	// ── save / load ──

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128350_("Health", health);
		tag.m_128350_("AbsorptionAmount", absorption);
		CompoundTag attributeTag = new CompoundTag();
		for (AttributeInstance instance : attributes.values())
			attributeTag.m_128347_(BuiltInRegistries.ATTRIBUTE.m_7981_(instance.m_22099_()).toString(), instance.m_22115_());
		tag.m_128365_("Attributes", attributeTag);
		CompoundTag effectTag = new CompoundTag();
		for (MobEffectInstance e : effects.values()) {
			CompoundTag one = new CompoundTag();
			one.m_128405_("Duration", e.m_19557_());
			one.m_128405_("Amplifier", e.m_19564_());
			one.m_128379_("Ambient", e.m_19571_());
			one.m_128379_("ShowParticles", e.m_19572_());
			effectTag.m_128365_(BuiltInRegistries.MOB_EFFECT.m_7981_(e.m_19544_()).toString(), one);
		}
		tag.m_128365_("ActiveEffects", effectTag);
		if (!(this instanceof Player)) {
			CompoundTag items = new CompoundTag();
			for (Map.Entry<EquipmentSlot, ItemStack> e : equipment.entrySet())
				if (!e.getValue().m_41619_()) items.m_128365_(e.getKey().name(), e.getValue().m_41739_(new CompoundTag()));
			tag.m_128365_("Equipment", items);
		}
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		CompoundTag attributeTag = tag.m_128469_("Attributes");
		for (String key : attributeTag.m_128431_()) {
			AttributeInstance instance = attributes.get(BuiltInRegistries.ATTRIBUTE.m_7745_(new ResourceLocation(key)));
			if (instance != null) instance.m_22100_(attributeTag.m_128459_(key));
		}
		if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
		absorption = tag.m_128457_("AbsorptionAmount");
		CompoundTag effectTag = tag.m_128469_("ActiveEffects");
		effects.clear();
		for (String key : effectTag.m_128431_()) {
			MobEffect effect = BuiltInRegistries.MOB_EFFECT.m_7745_(new ResourceLocation(key));
			CompoundTag one = effectTag.m_128469_(key);
			if (effect != null)
				effects.put(effect, new MobEffectInstance(effect, one.m_128451_("Duration"), one.m_128451_("Amplifier"), one.m_128471_("Ambient"), one.m_128471_("ShowParticles")));
		}
		CompoundTag items = tag.m_128469_("Equipment");
		for (String key : items.m_128431_())
			equipment.put(EquipmentSlot.valueOf(key), ItemStack.m_41712_(items.m_128469_(key)));
	}
}
