// Stand-in for the host class net.minecraft.commands.Commands (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraftforge.standin.Recorder;

/**
 * The server's commands. The stand-in knows the ones the mod issues:
 * title <targets> title|subtitle|actionbar <text> / times <in> <stay> <out> (recorded per player),
 * attribute <target> <id> base set <value> | base get | get,
 * damage <target> <amount> [<type>] [by <entity>].
 * Targets: @s, @p, @a, @e[type=...], a player name or an entity UUID.
 * Each of them needs permission level 2, as the host's do.
 */
public class Commands {
	/** performPrefixedCommand: runs the command (a leading "/" is dropped); the result is what it affected, 0 on failure */
	public int m_230957_(CommandSourceStack source, String command) {
		if (!source.m_6761_(2)) return 0;
		String line = command.trim();
		if (line.startsWith("/")) line = line.substring(1);
		String[] head = line.split("\\s+", 2);
		String rest = head.length > 1 ? head[1] : "";
		return switch (head[0]) {
			case "title" -> title(source, rest);
			case "attribute" -> attribute(source, rest);
			case "damage" -> damage(source, rest);
			default -> 0;
		};
	}

	private int title(CommandSourceStack source, String rest) {
		String[] parts = rest.split("\\s+", 3);
		if (parts.length < 2) return 0;
		String kind = parts[1];
		String text;
		switch (kind) {
			case "title", "subtitle", "actionbar" -> {
				if (parts.length < 3) return 0;
				text = textOf(parts[2].trim());
			}
			case "times" -> {
				if (parts.length < 3) return 0;
				// Times are kept as text, not parsed as durations as the host does.
				String[] t = parts[2].trim().split("\\s+");
				if (t.length != 3) return 0;
				text = t[0] + " " + t[1] + " " + t[2];
			}
			case "clear", "reset" -> text = null;
			default -> {
				return 0;
			}
		}
		int count = 0;
		for (Entity e : targets(source, parts[0])) {
			if (e instanceof ServerPlayer player) {
				if (text != null) Recorder.MESSAGES.add(new Recorder.Message(player.m_20148_(), kind, text));
				count++;
			}
		}
		return count;
	}

	/** A text argument: a JSON text component ({"text": ...} or {"translate": ...}), a quoted string, or bare text. */
	private static String textOf(String arg) {
		if (arg.startsWith("{")) {
			// Only a top-level text or translate is read; extra parts and styling are dropped,
			// unlike the host.
			JsonObject json = JsonParser.parseString(arg).getAsJsonObject();
			if (json.has("text")) return json.get("text").getAsString();
			if (json.has("translate")) return Component.m_237115_(json.get("translate").getAsString()).getString();
			return "";
		}
		if (arg.length() >= 2 && arg.startsWith("\"") && arg.endsWith("\"")) return arg.substring(1, arg.length() - 1);
		return arg;
	}

	private int attribute(CommandSourceStack source, String rest) {
		String[] parts = rest.trim().split("\\s+");
		if (parts.length < 3) return 0;
		Attribute attribute = BuiltInRegistries.ATTRIBUTE.m_7745_(new ResourceLocation(parts[1]));
		if (attribute == null) return 0;
		List<Entity> targets = targets(source, parts[0]);
		if (targets.size() != 1 || !(targets.get(0) instanceof LivingEntity living)) return 0;
		AttributeInstance instance = living.m_21051_(attribute);
		if (instance == null) return 0;
		// Any scale argument is ignored, unlike the host, which multiplies the value by it before
		// truncating.
		if (parts[2].equals("get")) return (int) instance.m_22135_();
		if (!parts[2].equals("base") || parts.length < 4) return 0;
		if (parts[3].equals("get")) return (int) instance.m_22115_();
		if (!parts[3].equals("set") || parts.length < 5) return 0;
		instance.m_22100_(Double.parseDouble(parts[4]));
		return 1;
	}

	private int damage(CommandSourceStack source, String rest) {
		String[] parts = rest.trim().split("\\s+");
		if (parts.length < 2) return 0;
		// An unparsable number throws out of the call, where the host reports an error and returns
		// 0.
		float amount = Float.parseFloat(parts[1]);
		String type = "generic";
		Entity by = null;
		int i = 2;
		if (i < parts.length && !parts[i].equals("by") && !parts[i].equals("at")) type = parts[i++];
		// An at position or from cause is ignored, and the by entity is both the direct and the
		// causing entity.
		if (i + 1 < parts.length && parts[i].equals("by")) {
			List<Entity> attackers = targets(source, parts[i + 1]);
			by = attackers.isEmpty() ? null : attackers.get(0);
		}
		List<Entity> targets = targets(source, parts[0]);
		if (targets.size() != 1 || source.m_81372_() == null) return 0;
		DamageSource damage = source.m_81372_().m_269111_().source(type, by, by);
		if (damage == null) return 0;
		return targets.get(0).m_6469_(damage, amount) ? 1 : 0;
	}

	/** The entities a target argument selects. */
	private static List<Entity> targets(CommandSourceStack source, String selector) {
		List<Entity> out = new ArrayList<>();
		MinecraftServer server = source.m_81377_();
		ServerLevel level = source.m_81372_();
		if (selector.equals("@s")) {
			if (source.m_81373_() != null) out.add(source.m_81373_());
		} else if (selector.equals("@a")) {
			if (server != null) out.addAll(server.m_6846_().m_11314_());
		} else if (selector.equals("@p")) {
			ServerPlayer nearest = null;
			if (server != null)
				for (ServerPlayer p : server.m_6846_().m_11314_())
					if (p.m_6084_() && (nearest == null || p.m_20182_().m_82557_(source.m_81371_()) < nearest.m_20182_().m_82557_(source.m_81371_()))) nearest = p;
			if (nearest != null) out.add(nearest);
		} else if (selector.startsWith("@e")) {
			String type = null;
			int at = selector.indexOf("type=");
			if (at >= 0) {
				int end = selector.indexOf(',', at);
				if (end < 0) end = selector.indexOf(']', at);
				type = selector.substring(at + 5, end < 0 ? selector.length() : end);
			}
			if (level != null)
				for (Entity e : level.allEntities()) {
					ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.m_7981_(e.m_6095_());
					if (!e.m_213877_() && (type == null || new ResourceLocation(type).equals(key))) out.add(e);
				}
		} else if (server != null) {
			ServerPlayer named = server.m_6846_().m_11255_(selector);
			if (named != null) {
				out.add(named);
			} else {
				try {
					UUID id = UUID.fromString(selector);
					for (ServerLevel l : server.m_129785_()) {
						Entity e = l.m_8791_(id);
						if (e != null) out.add(e);
					}
				} catch (IllegalArgumentException notAnId) {
					// no such target
				}
			}
		}
		return out;
	}
}
