/*
 * Fits DirectionHeuristic to an overlay on a content root. The constructor passes everything to
 * the superclass, the RTL default comes from the engine view's layout direction, and the float
 * accessors throw.
 */
package v1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import text.bidi.DirectionHeuristic;

/**
 * The overlay of a content root; its OverlayView (the engine) is added to the root.
 */
public final class ContentOverlay extends DirectionHeuristic {

	public ContentOverlay(
		Context context,
		ViewGroup contentRoot,
		View view
	) {
		super(context, contentRoot, view);
	}

	// The overlay view takes its direction from the content root it was added to
	@Override
	public final boolean defaultRtl() {
		// engine is cast to View, so it must be one; the result is true only for
		// LAYOUT_DIRECTION_RTL.
		return ((View) engine).getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	// Not supported by an overlay
	@Override
	public final float readFloat(Object object) {
		throw new UnsupportedOperationException();
	}

	// Not supported by an overlay
	@Override
	public final void writeFloat(
		Object object, float value
	) {
		throw new UnsupportedOperationException();
	}

}
