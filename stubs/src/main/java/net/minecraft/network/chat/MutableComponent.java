// Stand-in for the host class net.minecraft.network.chat.MutableComponent (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	/** append */
	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/** The translation key, or null for literal text. */
	public String getKey() {
		return key;
	}

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder();
		if (literal != null) {
			sb.append(literal);
		} else {
			String pattern = Language.m_128107_().m_6834_(key);
			Object[] plain = new Object[args.length];
			for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof Component c ? c.getString() : args[i];
			try {
				// String.format accepts any Java conversion, whereas Minecraft handles only %s,
				// %n$s and %% and shows the raw pattern for others.
				sb.append(args.length == 0 ? pattern : String.format(pattern, plain));
			} catch (IllegalFormatException e) {
				sb.append(pattern);
			}
		}
		for (Component c : siblings) sb.append(c.getString());
		return sb.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
