// Stand-in for the host class net.minecraft.network.chat.Component (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.network.chat;

/** Chat text: literal or translated, with appended parts. */
public interface Component {
	String getString();

	/** literal */
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	/** translatable */
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(null, key, new Object[0]);
	}

	/** translatable with arguments */
	static MutableComponent m_237110_(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}
}
