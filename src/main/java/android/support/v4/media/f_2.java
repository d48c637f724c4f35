package android.support.v4.media;

/**
 * Shared string and null-check helpers.
 */
public final class f_2 {

	public static String l(String first, String second) {
		return first + second;
	}

	public static String m(String first, String second, String third) {
		return first + second + third;
	}

	// Throws NullPointerException for null, else returns the object
	public static Object t(Object object) {
		object.getClass();
		return object;
	}

}
