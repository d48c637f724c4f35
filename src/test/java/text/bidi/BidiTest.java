/*
 * Tests the bidi helpers: BidiFormatter wrapping and direction estimates, the DirectionHeuristics,
 * and the overlay that DirectionHeuristic.getFor keeps per content root. It also covers
 * ViewWrapper's cast and TextMetricsParams equality and text form. Directions are ints: -1 for
 * left-to-right, 1 for right-to-left and 0 for none found. HE and the supplementary pair serve as
 * strong right-to-left characters around the directional marks and embeddings.
 */
package text.bidi;

import static org.junit.Assert.*;

import android.content.Context;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v1.OverlayView;
import v4.ViewSource;

@RunWith(RobolectricTestRunner.class)
public class BidiTest {
	static final String HE = "\u05D0", LRM = "\u200E", RLM = "\u200F", LRE = "\u202A", RLE = "\u202B",
		PDF = "\u202C", SUPPLEMENTARY_RTL = "\uD802\uDC00"; // U+10800, strong RTL

	static String wrap(BidiFormatter formatter, String text) {
		return formatter.unicodeWrap(text, DirectionHeuristics.FIRST_STRONG_LTR).toString();
	}

	@Test
	public void unicodeWrapEmbedsTextAgainstTheContextAndAddsMarks() {
		// In an LTR context, RTL text is embedded in RLE…PDF with an LRM on each side, while plain
		// LTR text comes back untouched.
		assertEquals(LRM + RLE + HE + PDF + LRM, wrap(BidiFormatter.LTR, HE));
		assertEquals("abc", wrap(BidiFormatter.LTR, "abc"));
		// Text that starts LTR is not embedded, but it ends with RTL, so an LRM follows to restore
		// the context.
		assertEquals("a" + HE + LRM, wrap(BidiFormatter.LTR, "a" + HE));
		// The RTL context mirrors this with LRE and RLM. A null text yields null.
		assertEquals(RLM + LRE + "abc" + PDF + RLM, wrap(BidiFormatter.RTL, "abc"));
		assertEquals(HE, wrap(BidiFormatter.RTL, HE));
		assertNull(BidiFormatter.LTR.unicodeWrap(null, DirectionHeuristics.ANY_RTL));
	}

	@Test
	public void entryAndExitDirectionsFollowStrongCharsEmbeddingsAndSurrogates() {
		// The entry direction is that of the first strong character, with digits and spaces
		// skipped. With none found it is 0. A leading embedding decides even when a nested pair
		// closes before the first letter.
		assertEquals(-1, BidiFormatter.getEntryDirection("1 a" + HE));
		assertEquals(1, BidiFormatter.getEntryDirection("1 " + HE + "a"));
		assertEquals(0, BidiFormatter.getEntryDirection("12 "));
		assertEquals(1, BidiFormatter.getEntryDirection(RLE + "x"));
		assertEquals(1, BidiFormatter.getEntryDirection(RLE + LRE + PDF + "x"));
		assertEquals(1, BidiFormatter.getEntryDirection(SUPPLEMENTARY_RTL + "a"));
		// The exit direction is that of the last strong character, or of an embedding that closes
		// at the very end. A surrogate pair counts as one code point.
		assertEquals(-1, BidiFormatter.getExitDirection(HE + "a 1"));
		assertEquals(1, BidiFormatter.getExitDirection("ab" + RLE + "x" + PDF));
		assertEquals(-1, BidiFormatter.getExitDirection(HE + LRE + "x" + PDF));
		assertEquals(1, BidiFormatter.getExitDirection("a" + SUPPLEMENTARY_RTL));
		assertEquals(0, BidiFormatter.getExitDirection(""));
	}

	@Test
	public void isRtlTakesTheFirstStrongCharWithinLengthElseTheDefault() {
		// Only the first length characters are examined. The first strong one decides, else the
		// heuristic's default, so "1"+HE cut to 1 character gives false for FIRST_STRONG_LTR.
		assertTrue(DirectionHeuristics.FIRST_STRONG_LTR.isRtl("1" + HE + "a", 3));
		assertFalse(DirectionHeuristics.FIRST_STRONG_RTL.isRtl("1a" + HE, 3));
		assertFalse(DirectionHeuristics.FIRST_STRONG_LTR.isRtl("1" + HE, 1));
		assertTrue(DirectionHeuristics.FIRST_STRONG_RTL.isRtl("1a", 1));
		assertTrue(DirectionHeuristics.ANY_RTL.isRtl("abc", 3));
		// A null text, a negative length, or a length past the end each throws
		// IllegalArgumentException.
		for (Object[] bad : new Object[][] {{null, 0}, {"ab", -1}, {"ab", 3}}) {
			try {
				DirectionHeuristics.ANY_LTR.isRtl((CharSequence) bad[0], (Integer) bad[1]);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void getForMakesOneOverlayPerContentRoot() {
		Context context = RuntimeEnvironment.getApplication();
		FrameLayout root = new FrameLayout(context);
		View view = new View(context);
		// A view outside any content root gets no heuristic.
		assertNull(DirectionHeuristic.getFor(view));
		root.setId(android.R.id.content);
		view.setId(android.R.id.content); // not a group: passed over
		root.addView(view);
		// The first call adds an OverlayView to root, as its second child, holding the returned
		// heuristic. Asking from root later finds that child instead of adding another.
		DirectionHeuristic overlay = DirectionHeuristic.getFor(view);
		assertEquals(2, root.getChildCount());
		assertSame(overlay, ((OverlayView) root.getChildAt(1)).overlay);
		assertSame(overlay, DirectionHeuristic.getFor(root));
	}

	static class SourceView extends View implements ViewSource {
		SourceView(Context context) {
			super(context);
		}
	}

	@Test
	public void viewWrapperTakesOnlyViews() {
		View view = new SourceView(RuntimeEnvironment.getApplication());
		// ViewWrapper casts its ViewSource to View, so a source that is not a View fails with
		// ClassCastException in the constructor.
		assertSame(view, new ViewWrapper((ViewSource) view).view);
		try {
			new ViewWrapper(new ViewSource() {});
			fail();
		} catch (ClassCastException expected) {
		}
	}

	static TextMetricsParams params(float size, Locale locale, int breakStrategy) {
		TextPaint paint = new TextPaint();
		paint.setTextSize(size);
		paint.setTextLocale(locale);
		return new TextMetricsParams(paint, TextDirectionHeuristics.LTR, breakStrategy, 0);
	}

	@Test
	public void textMetricsParamsCompareTheirPaintValues() {
		TextMetricsParams params = params(12, Locale.US, 1);
		// Params built separately from equal paint values are equal and have equal hashes, so
		// paint values are compared rather than paint objects. Size, locale, break strategy and
		// text direction each count.
		assertEquals(params, params(12, Locale.US, 1));
		assertEquals(params.hashCode(), params(12, Locale.US, 1).hashCode());
		assertNotEquals(params, params(13, Locale.US, 1));
		assertNotEquals(params, params(12, Locale.FRANCE, 1));
		assertNotEquals(params, params(12, Locale.US, 2));
		assertNotEquals(params, new TextMetricsParams(params.paint, TextDirectionHeuristics.RTL, 1, 0));
		// The text form lists the values in braces and ends with textDir, breakStrategy and
		// hyphenationFrequency.
		assertTrue(params.toString(), params.toString().matches(
			"\\{textSize=12.0, .*textLocale=\\[en_US\\].*textDir=.*, breakStrategy=1, hyphenationFrequency=0\\}"));
	}
}
