/*
 * Prepares text for display inside a left-to-right or right-to-left context. unicodeWrap asks a
 * DirectionHeuristic for the text's own direction, encloses the text in Unicode embedding
 * characters when that direction differs from the context, and adds LRM or RLM marks before and
 * after it. getEntryDirection and getExitDirection supply the first and last strong direction for
 * those marks, reading directionality through DirectionalityScanner. Both return 1 for
 * right-to-left, -1 for left-to-right and 0 when no strong character is found.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {

	/**
	 * Both shared instances set flag 2, so unicodeWrap adds an entry mark, and both use
	 * first-strong detection that falls back to left-to-right.
	 */
	public static final BidiFormatter LTR = 
		new BidiFormatter(
			false, 2, 
			DirectionHeuristics.FIRST_STRONG_LTR
		);
		
	public static final BidiFormatter RTL = 
		new BidiFormatter(
			true, 2, 
			DirectionHeuristics.FIRST_STRONG_LTR
		);
	
	public BidiFormatter(
		boolean isRtlContext,
		int flags,
		DirectionHeuristic heuristic
	) {
		this.isRtlContext = isRtlContext;
		this.flags = flags;
		this.heuristic = heuristic;
	}
	
    public final boolean isRtlContext;
    public final int flags;
    public final DirectionHeuristic heuristic;
	
	public static final String LRM = Character.toString((char) 8206);
	public static final String RLM = Character.toString((char) 8207);
	
	/**
	 * Worked example in an LTR context with a Hebrew word: shouldWrap is true, so the result is
	 * LRM, RLE, the word, PDF, then LRM at the exit. A null input returns null without reading
	 * heuristic.
	 */
	public final SpannableStringBuilder unicodeWrap(
		CharSequence input,
		DirectionHeuristic heuristic
	) {
		if (input == null) {
            return null;
        }
		boolean shouldWrap = 
			heuristic.isRtl(
				input, input.length()
			);
		SpannableStringBuilder builder = 
			new SpannableStringBuilder();
		// Only bit 2 of flags is checked; with it clear, no mark is put before the text.
		boolean addEntryMark = 
			(flags & 2) != 0;
		String LEFT_TO_RIGHT_MARK = 
			LRM;
		String RIGHT_TO_LEFT_MARK = 
			RLM;
        if (addEntryMark) {
            // ANY_RTL and ANY_LTR have no engine and return their fixed default, so rtlRun equals
            // shouldWrap.
            boolean rtlRun = (shouldWrap 
				? DirectionHeuristics.ANY_RTL 
					: DirectionHeuristics.ANY_LTR).isRtl(
                         input, input.length()
				);
			String mark = "";
            if (!isRtlContext && 
				(rtlRun || getEntryDirection(input) == 1)) {
                mark = LEFT_TO_RIGHT_MARK;
            } else if (isRtlContext && 
					(!rtlRun || getEntryDirection(input) == -1)) {
                mark = RIGHT_TO_LEFT_MARK;
            }
            builder.append(mark);
        }
        // 8235 and 8234 are the Unicode RLE and LRE embedding starts and 8236 is PDF, which closes
        // the embedding; text already matching the context is appended bare.
        if (shouldWrap != isRtlContext) {
            builder.append(
				(shouldWrap ? 
					(char) 8235 
						: (char) 8234)
			);
            builder.append(input);
            builder.append((char) 8236);
        } else {
            builder.append(input);
        }
		boolean rtlExit = 
			(shouldWrap ? 
				DirectionHeuristics.ANY_RTL 
					: DirectionHeuristics.ANY_LTR).isRtl(
						input, input.length()
					);
		String mark = "";
        if (!isRtlContext && 
			(rtlExit || getExitDirection(input) == 1)) {
            mark = LEFT_TO_RIGHT_MARK;
        } else if (isRtlContext && 
				(!rtlExit || getExitDirection(input) == -1)) {
            mark = RIGHT_TO_LEFT_MARK;
        }
        builder.append(mark);
        return builder;
    }
	
	/**
	 * Scans forward for the first character at embedding level 0 whose Character directionality is
	 * strong: 0 gives -1, and 1 or 2 gives 1. Example: RLE then 'a' raises level to 1 with
	 * levelDirection 1, 'a' records level 1, and 1 is returned. Example: RLE LRE PDF 'a' leaves
	 * levelDirection 0, so the backward walk runs and returns 1 at the RLE.
	 */
	public static final int 
			getEntryDirection(
				CharSequence str
			) {
		DirectionalityScanner scanner = new DirectionalityScanner(str);
		scanner.index = 0;
		int firstNonEmptyLevel = 0;
		int level = 0;
		int levelDirection = 0;
		loop: while (scanner.index < scanner.length && firstNonEmptyLevel == 0) {
			// Step forward, reading a whole code point where a surrogate pair starts
			CharSequence text = scanner.text;
			byte direction;
			// A high surrogate reads the full code point, so supplementary characters get their
			// real directionality and index skips both chars.
			if (Character.isHighSurrogate(scanner.lastChar = text.charAt(scanner.index))) {
				int codePoint = Character.codePointAt(text, scanner.index);
				scanner.index += Character.charCount(codePoint);
				direction = Character.getDirectionality(codePoint);
			} else {
				scanner.index++;
				char lastChar = scanner.lastChar;
				if (lastChar < '\u0700') {
					direction = DirectionalityScanner.DIRECTIONALITY_TABLE[lastChar];
				} else {
					direction = Character.getDirectionality(lastChar);
				}
			}
			if (direction != 0) {
				if (direction != 1 && direction != 2) {
					// Boundary neutrals (9) are skipped, while LRE/LRO (14, 15), RLE/RLO (16, 17)
					// and PDF (18) only adjust level.
					if (direction == 9) {
						continue;
					}
					switch (direction) {
						case 14:
						case 15:
							level++;
							levelDirection = -1;
							continue loop;
						case 16:
						case 17:
							level++;
							levelDirection = 1;
							continue loop;
						case 18:
							level--;
							levelDirection = 0;
							continue loop;
						default:
					}
				} else if (level == 0) {
					return 1;
				}
			} else if (level == 0) {
				return -1;
			}
			// Inside an embedding any other character ends the scan and records its level; at
			// level 0 this keeps the value 0 and scanning goes on.
			firstNonEmptyLevel = level;
		}
		if (firstNonEmptyLevel == 0) {
			return 0;
		}
		if (levelDirection != 0) {
			return levelDirection;
		}
		// Walks back from the stop point; each PDF raises level and each start lowers it, until
		// the start that opened firstNonEmptyLevel gives the direction.
		while (scanner.index > 0) {
			byte direction = scanner.previousDirectionality();
			switch (direction) {
				case 14:
				case 15:
					if (firstNonEmptyLevel == level) {
						return -1;
					}
					level--;
					break;
				case 16:
				case 17:
					if (firstNonEmptyLevel == level) {
						return 1;
					}
					level--;
					break;
				case 18:
					level++;
				default:
			}
		}
		return 0;
	}
	
	/**
	 * Mirrors getEntryDirection from the end: a strong character at level 0 decides at once, and
	 * otherwise the level of the last content is remembered and the embedding start at that level
	 * gives the answer. Example: 'x' RLE 'y' PDF reads PDF (level 1), then 'y' (records 1), then
	 * RLE at level 1, returning 1.
	 */
	public static final int 
			getExitDirection(
				CharSequence str
			) {
		DirectionalityScanner scanner = new DirectionalityScanner(str);
		// Scanning runs backwards, so PDF raises the level and an embedding start lowers it.
		scanner.index = scanner.length;
		int level = 0;
		int lastNonEmptyLevel = 0;
		while (scanner.index > 0) {
			byte direction = scanner.previousDirectionality();
			if (direction == 0) {
				if (level == 0) {
					return -1;
				}
				if (lastNonEmptyLevel != 0) {
					continue;
				}
			} else {
				if (direction != 1 && direction != 2) {
					if (direction == 9) {
						continue;
					}
					switch (direction) {
						case 14:
						case 15:
							if (lastNonEmptyLevel == level) {
								return -1;
							}
							level--;
							continue;
						case 16:
						case 17:
							if (lastNonEmptyLevel == level) {
								return 1;
							}
							level--;
							continue;
						case 18:
							level++;
							continue;
						default:
							if (lastNonEmptyLevel != 0) {
								continue;
							}
					}
                } else {
					if (level == 0) {
						return 1;
					}
					if (lastNonEmptyLevel != 0) {
						continue;
					}
				}
			}
			// Only the last content character, seen first from the end, sets this; later ones hit
			// the continue statements above.
			lastNonEmptyLevel = level;
		}
		return 0;
	}
	
}
