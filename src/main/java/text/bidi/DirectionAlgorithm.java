/*
 * Contract for judging a text's direction from its first characters.
 */
package text.bidi;

public interface DirectionAlgorithm {

	/**
	 * Judges the first length chars: 0 for RTL, 1 for LTR, anything else when it cannot tell.
	 */
	int estimate(CharSequence text, int length);

}
