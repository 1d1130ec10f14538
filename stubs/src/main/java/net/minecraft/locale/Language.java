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
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** The English strings of every assets/<namespace>/lang/en_us.json on the classpath. */
public class Language {
	private static Language instance;

	private final Map<String, String> strings;

	private Language(Map<String, String> strings) {
		this.strings = strings;
	}

	/** getInstance: loaded on first use. */
	public static synchronized Language m_128107_() {
		// Merges every namespace's en_us.json and is never replaced, whereas Minecraft's default
		// holds only the vanilla English file until the client swaps in the selected language.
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

	private static Map<String, String> parseFlatJson(String json) {
		// Values are kept as written, but Minecraft's loader rewrites %d and %f style placeholders
		// to %s, so such patterns format differently here.
		return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
		}.getType());
	}
}
