/* Stand-in for the image picker library (no registry serves it): the image types a caller can leave out. */
package c.a.a;

public enum f {
    JPEG, PNG, GIF, BMP, WEBP;

    /** The type of a file name by its extension, or null when it is no image. */
    public static f of(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return JPEG;
        for (f type : values()) {
            if (lower.endsWith("." + type.name().toLowerCase())) return type;
        }
        return null;
    }
}
