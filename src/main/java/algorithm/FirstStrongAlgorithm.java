/*
 * Scans the first length characters of text and returns 1 for left-to-right, 0 for right-to-left,
 * or 2 when none of them has a strong direction.
 */
package algorithm;

import text.bidi.DirectionAlgorithm;

/**
 * The direction of the first strong character or embedding/override mark decides.
 */
public final class FirstStrongAlgorithm implements DirectionAlgorithm {

	/**
	 * The class holds no state, so one shared instance serves every caller.
	 */
	public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

	@Override
	public int estimate(CharSequence text, int length) {
		// 2 both starts the result and keeps the loop going; the scan stops at the first character
		// that sets 1 or 0. Example: in "12 abc", the digits and the space are not strong, so 'a'
		// decides and the result is 1.
		int result = 2;
		for (int i = 0; i < length && result == 2; i++) {
			switch (Character.getDirectionality(text.charAt(i))) {
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					result = 1;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					result = 0;
					break;
				// Digits, spaces, punctuation and other weak or neutral characters leave result at
				// 2, so the scan moves on.
				default:
			}
		}
		return result;
	}

}
