package app.util;

/**
 * Message text for a rejected binding tag: the prefix followed by the tag received.
 */
public final class StringUtils {
    /**
     * Tag comes first, prefix second. A null tag prints as "null".
     */
    public static String concat(Object tag, String prefix) {
        return prefix + tag;
    }
}
