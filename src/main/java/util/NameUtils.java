package util;

import java.text.Normalizer;
import java.util.Locale;

/** Keys made from names: slugs for ids and accent-free keys for sorting. */
public final class NameUtils {
    private NameUtils() {
    }

    /** "Él Mazo!" gives "el-mazo". */
    public static String slugify(String name) {
        String slug = sortKey(name).replaceAll("[^a-z0-9]+", "-");
        // Trims the dashes left by punctuation at either end, such as the one from "!".
        return slug.replaceAll("^-+|-+$", "");
    }

    /** The name lower-cased with its accents taken off. */
    public static String sortKey(String name) {
        String decomposed = Normalizer.normalize(name, Normalizer.Form.NFD);
        // Locale.ROOT keeps lower-casing the same whatever the device's language.
        return decomposed.replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }
}
