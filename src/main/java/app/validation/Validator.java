/*
 * A static-only helper class for checking values.
 */
package app.validation;

public final class Validator {

    private Validator() {
    }

    // False for null and for blank text.
    public static boolean isPresent(Object value) {
        // Example: "  " trims to empty and returns false, while "0" returns true; any non-null
        // object is judged by its toString.
        return value != null && value.toString().trim().length() > 0;
    }
}
