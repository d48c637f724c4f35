/*
 * Scans text backward for bidi directionality, keeping the text, its length, a cursor index and
 * the last char read. previousDirectionality needs index > 0. Because index starts at 0, it must
 * be set first, for example to length, and then it moves down one code point per call.
 */
package text.bidi;

/**
 * Walks a text and reports the bidi directionality of its characters, one code point at a time.
 */
final class DirectionalityScanner {

	// Directionality of every char below U+0700, read instead of calling Character each time.
	static final byte[] DIRECTIONALITY_TABLE = new byte[0x700];

	static {
		// Filled once when the class loads; chars from 0x700 up are looked up through Character
		// instead.
		for (int i = 0; i < 0x700; i++) {
			DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
		}
	}

	final CharSequence text;
	final int length;
	int index;
	char lastChar;

	DirectionalityScanner(CharSequence text) {
		this.text = text;
		length = text.length();
	}

	/**
	 * Steps back over one code point (a whole surrogate pair where one ends) and returns its
	 * directionality.
	 */
	byte previousDirectionality() {
		lastChar = text.charAt(index - 1);
		if (Character.isLowSurrogate(lastChar)) {
			// codePointBefore joins the low surrogate with a preceding high surrogate, and
			// charCount then steps back 2. An unpaired low surrogate steps back 1.
			int codePoint = Character.codePointBefore(text, index);
			index -= Character.charCount(codePoint);
			return Character.getDirectionality(codePoint);
		}
		index--;
		// Surrogates never reach the table, since all of them lie above 0x700.
		return lastChar < 0x700
			? DIRECTIONALITY_TABLE[lastChar]
				: Character.getDirectionality(lastChar);
	}

}
