// Stand-in for the host class net.minecraft.world.entity.ai.attributes.AttributeInstance (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

/** One entity's value of an attribute: a base value (no modifiers in the stand-in). */
public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;

	public AttributeInstance(Attribute attribute) {
		this.attribute = attribute;
		this.baseValue = attribute.m_22082_();
	}

	/** getAttribute */
	public Attribute m_22099_() {
		return attribute;
	}

	/** getBaseValue */
	public double m_22115_() {
		return baseValue;
	}

	/** setBaseValue */
	public void m_22100_(double value) {
		this.baseValue = value;
	}

	/** getValue: the base value kept within the attribute's range */
	public double m_22135_() {
		return attribute.m_6740_(baseValue);
	}
}
