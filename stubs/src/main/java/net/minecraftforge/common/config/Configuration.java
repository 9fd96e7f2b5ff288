package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Forge's Configuration: settings by category, kept in a text file such as
 * <pre>
 * # comment
 * Category {
 *     # comment
 *     "Key"=value
 * }
 * </pre>
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private final Map<String, String> categoryComments = new HashMap<>();

    /**
     * The file is read only when load is called, whereas Forge's constructor already loads it.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (!file.exists()) {
            return;
        }
        try {
            Map<String, Property> category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.endsWith("{")) {
                    category = category(line.substring(0, line.length() - 1).trim());
                } else if (line.startsWith("\"") && category != null) {
                    int end = line.indexOf("\"=", 1);
                    // Keys are read as quoted text with no type prefix, unlike Forge's files,
                    // which put I:, B: or S: before each key.
                    category.put(line.substring(1, end), new Property(line.substring(end + 2)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder();
        categories.forEach((name, properties) -> {
            comment(out, "", categoryComments.get(name));
            out.append(name).append(" {\n");
            properties.forEach((key, property) -> {
                comment(out, "    ", property.comment);
                out.append("    \"").append(key).append("\"=").append(property.getString()).append("\n");
            });
            out.append("}\n\n");
        });
        try {
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void comment(StringBuilder out, String indent, String comment) {
        if (comment != null) {
            out.append(indent).append("# ").append(comment).append("\n");
        }
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, String defaultValue) {
        return category(category).computeIfAbsent(key, k -> new Property(defaultValue));
    }

    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public void addCustomCategoryComment(String category, String comment) {
        categoryComments.put(category, comment);
    }
}
