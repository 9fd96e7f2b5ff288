package net.minecraftforge.common.config;

/** Stand-in for Forge's config Property: one setting, kept as the text in the file. */
public class Property {
    String comment;
    /**
     * No value type is kept here, while Forge's Property records integer, boolean or string.
     */
    private final String value;

    Property(String value) {
        this.value = value;
    }

    public int getInt(int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(boolean defaultValue) {
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? Boolean.parseBoolean(value) : defaultValue;
    }

    public String getString() {
        return value;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
