package app.common.util;

import com.google.gson.Gson;

/**
 * Object to JSON text, for log messages.
 */
public final class ConfigFormatter {

    private static final Gson GSON = new Gson();

    private ConfigFormatter() {
    }

    /**
     * JSON of the object; if it cannot be written as JSON (platform objects, cycles), its toString().
     */
    public static String toJson(Object value) {
        if (value == null) return "null";
        try {
            return GSON.toJson(value);
        } catch (RuntimeException | StackOverflowError e) {
            return String.valueOf(value);
        }
    }

    public static String format(Object value) {
        return toJson(value);
    }

    public static String formatAddress(Object value) {
        return toJson(value);
    }

    public static String formatSuggestions(Object value) {
        return toJson(value);
    }
}
