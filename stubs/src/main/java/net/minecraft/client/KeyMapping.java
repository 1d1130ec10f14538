// Stand-in for the host class net.minecraft.client.KeyMapping (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
	/** Stand-in: every mapping registered through RegisterKeyMappingsEvent, in order. */
	public static final List<KeyMapping> REGISTERED = new ArrayList<>();

	private final String name;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
	}

	public KeyMapping(String name, KeyConflictContext keyConflictContext, InputConstants.Type inputType, int keyCode, String category) {
		this(name, keyCode, category);
	}

	/** setDown */
	public void m_7249_(boolean down) {
		this.isDown = down;
	}

	/** isDown */
	public boolean m_90857_() {
		return isDown;
	}

	/** consumeClick: true once per press not yet consumed */
	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	/** Stand-in: the key goes down (one more click). */
	public void standInPress() {
		clickCount++;
		m_7249_(true);
	}

	/** Stand-in: the key comes up. */
	public void standInRelease() {
		m_7249_(false);
	}

	/** Stand-in: the translation key it was made with. */
	public String standInName() {
		return name;
	}
}
