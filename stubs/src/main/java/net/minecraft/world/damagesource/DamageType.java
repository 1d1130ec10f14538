// Stand-in for the host class net.minecraft.world.damagesource.DamageType (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.world.damagesource;

/** A kind of damage, e.g. "magic". */
public class DamageType {
	private final String msgId;

	public DamageType(String msgId) {
		this.msgId = msgId;
	}

	/** msgId */
	public String msgId() {
		return msgId;
	}

	@Override
	public String toString() {
		return msgId;
	}
}
