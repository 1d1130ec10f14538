// Stand-in for the host class net.minecraft.locale.Language (Minecraft 1.20.1 / Forge 47): only what the mod calls.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/** The English strings of every assets/<namespace>/lang/en_us.json on the classpath. */
public class Language {
	private static Language instance;

	private final Map<String, String> strings;

	private Language(Map<String, String> strings) {
		this.strings = strings;
	}

	/** getInstance: loaded on first use. */
	public static synchronized Language m_128107_() {
		if (instance == null) instance = new Language(loadClasspath());
		return instance;
	}

	/** getOrDefault: the key itself when there is no entry. */
	public String m_6834_(String key) {
		return strings.getOrDefault(key, key);
	}

	private static Map<String, String> loadClasspath() {
		Map<String, String> all = new HashMap<>();
		try {
			Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				URLConnection connection = root.openConnection();
				if (connection instanceof JarURLConnection jar) {
					try (JarFile file = jar.getJarFile()) {
						Enumeration<JarEntry> entries = file.entries();
						while (entries.hasMoreElements()) {
							JarEntry entry = entries.nextElement();
							if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
								try (InputStream in = file.getInputStream(entry)) {
									all.putAll(parseFlatJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
								}
							}
						}
					}
				} else if ("file".equals(root.getProtocol())) {
					try (Stream<Path> namespaces = Files.list(Paths.get(root.toURI()))) {
						for (Path ns : (Iterable<Path>) namespaces::iterator) {
							Path lang = ns.resolve("lang").resolve("en_us.json");
							if (Files.isRegularFile(lang))
								all.putAll(parseFlatJson(Files.readString(lang, StandardCharsets.UTF_8)));
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return all;
	}

	/**
	 * Stand-in: the top-level members of a JSON object whose values are strings, numbers or
	 * booleans, as strings; nested objects and arrays are skipped.
	 */
	public static Map<String, String> parseFlatJson(String json) {
		Map<String, String> out = new LinkedHashMap<>();
		int[] at = {skip(json, 0)};
		if (at[0] >= json.length() || json.charAt(at[0]) != '{') return out;
		at[0]++;
		while (true) {
			at[0] = skip(json, at[0]);
			if (at[0] >= json.length() || json.charAt(at[0]) == '}') return out;
			if (json.charAt(at[0]) == ',') {
				at[0]++;
				continue;
			}
			String key = readString(json, at);
			at[0] = skip(json, at[0]);
			at[0]++; // ':'
			at[0] = skip(json, at[0]);
			char c = json.charAt(at[0]);
			if (c == '"') {
				out.put(key, readString(json, at));
			} else if (c == '{' || c == '[') {
				int depth = 0;
				boolean inString = false;
				for (; at[0] < json.length(); at[0]++) {
					char d = json.charAt(at[0]);
					if (inString) {
						if (d == '\\') at[0]++;
						else if (d == '"') inString = false;
					} else if (d == '"') inString = true;
					else if (d == '{' || d == '[') depth++;
					else if ((d == '}' || d == ']') && --depth == 0) {
						at[0]++;
						break;
					}
				}
			} else {
				int start = at[0];
				while (at[0] < json.length() && ",}".indexOf(json.charAt(at[0])) < 0) at[0]++;
				out.put(key, json.substring(start, at[0]).trim());
			}
		}
	}

	private static int skip(String s, int i) {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
		return i;
	}

	private static String readString(String s, int[] at) {
		StringBuilder sb = new StringBuilder();
		int i = at[0] + 1;
		for (; i < s.length() && s.charAt(i) != '"'; i++) {
			char c = s.charAt(i);
			if (c == '\\') {
				char e = s.charAt(++i);
				switch (e) {
					case 'n' -> sb.append('\n');
					case 't' -> sb.append('\t');
					case 'r' -> sb.append('\r');
					case 'b' -> sb.append('\b');
					case 'f' -> sb.append('\f');
					case 'u' -> {
						sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
						i += 4;
					}
					default -> sb.append(e);
				}
			} else {
				sb.append(c);
			}
		}
		at[0] = i + 1;
		return sb.toString();
	}
}
