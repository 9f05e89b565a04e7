package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;

/**
 * Stand-in for Minecraft's Component: a translatable text. Its words come from the en_us.json
 * lang file of each mod that a META-INF/mods.toml on the class path names.
 */
public class Component implements FormattedText {
    private static Map<String, String> language;
    private final String key;

    private Component(String key) { this.key = key; }

    public static Component m_237115_(String key) { return new Component(key); }

    /** The translation, or the key itself where no lang file has it. */
    @Override public String getString() { return language().getOrDefault(key, key); }

    /**
     * Builds the table once and keeps it, from en_us files only. Minecraft's Language also holds
     * the game's own strings and follows the chosen locale.
     */
    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        ClassLoader loader = Component.class.getClassLoader();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                String toml;
                try (InputStream in = tomls.nextElement().openStream()) {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher mod = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
                while (mod.find()) {
                    InputStream lang = loader.getResourceAsStream("assets/" + mod.group(1) + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (InputStreamReader r = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                        language.putAll(new Gson().fromJson(r, Map.class));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return language;
    }
}
