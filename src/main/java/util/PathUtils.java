/*
 * Joins prefix and value by string concatenation; a null value appends "null".
 */
package util;

public final class PathUtils {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
