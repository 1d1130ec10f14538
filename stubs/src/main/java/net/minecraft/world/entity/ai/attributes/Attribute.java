// Stand-in for the host class net.minecraft.world.entity.ai.attributes.Attribute (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

/** A numeric property of living entities, with its default and allowed range. */
public class Attribute {
	private final double defaultValue;
	private final double min;
	private final double max;

	public Attribute(String descriptionId, double defaultValue, double min, double max) {
		this.defaultValue = defaultValue;
		this.min = min;
		this.max = max;
	}

	/** getDefaultValue */
	public double m_22082_() {
		return defaultValue;
	}

	/** sanitizeValue: kept within the range */
	public double m_6740_(double value) {
		return Math.max(min, Math.min(max, value));
	}

}
