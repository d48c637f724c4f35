/*
 * Holds one static helper, and the private constructor keeps the class from being instantiated.
 */
package app.util;

public final class PlayerUtil {

    private PlayerUtil() {
    }

    // Short key of a saved field: its index in base 36.
    public static String fieldKey(int i) {
        // Example: 10 gives "a", 35 gives "z" and 36 gives "10".
        return Integer.toString(i, Character.MAX_RADIX);
    }
}
