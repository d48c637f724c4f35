/*
 * Base heuristic that pairs an engine object with a subclass-defined default direction. isRtl
 * checks its arguments, then reads an estimate from the engine cast to DirectionAlgorithm, where 0
 * means right-to-left and 1 left-to-right. A null engine or any other estimate falls back to
 * defaultRtl. getFor climbs from a view to the android.R.id.content ViewGroup and returns an
 * existing overlay there or creates a ContentOverlay, and returns null when no content root is
 * found.
 */
package text.bidi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import v1.ContentOverlay;
import v1.OverlayView;

public abstract class DirectionHeuristic {

	public DirectionHeuristic(Object engine) {
		this.engine = engine;
	}

	public final Object engine;

	public static DirectionHeuristic getFor(
		View view
	) {
		View current = view;
		ViewGroup contentRoot = null;
		while (true) {
			if (current == null) {
				break;
			}
			// The climb starts with the view itself and stops at the first ancestor with the
			// content id that is a ViewGroup.
			if (current.getId() == android.R.id.content) {
				if (current instanceof ViewGroup) {
					contentRoot = 
						(ViewGroup) current;
					break;
				}
			}
			if (current.getParent() instanceof ViewGroup) {
				current = (ViewGroup) current.getParent();
			} else {
				// No further ViewGroup ancestor, so there is no content root
				current = null;
			}
		}
		if (contentRoot != null) {
			for (
				int i = 0, count = 
					contentRoot.getChildCount(); 
						i < count; i++
			) {
				View child = contentRoot.getChildAt(i);
				// The first OverlayView child found wins; only when none exists is a new
				// ContentOverlay made.
				if (child instanceof OverlayView) {
					return ((OverlayView) child).overlay;
				}
			}
            return new ContentOverlay(
				contentRoot.getContext(), 
                contentRoot, view
			);
		}
		return null;
	}

	public final boolean isRtl(
		CharSequence str, int length
	) {
		// length must lie in 0..str.length(); a 3-char string with length 4 gives 3-4 < 0 and
		// throws.
		if (str == null || 
			length < 0 || 
				str.length() - length < 0) {
			throw new IllegalArgumentException();
		}
		DirectionAlgorithm algorithm = (DirectionAlgorithm) engine;
		if (algorithm == null) {
			return defaultRtl();
		}
		switch (algorithm.estimate(str, length)) {
			case 0: return true;
			case 1: return false;
			default: return defaultRtl();
		}
	}

	public abstract boolean defaultRtl();

	public abstract float readFloat(Object object);

	public abstract void writeFloat(
		Object object, float value
	);

	public DirectionHeuristic(
		Context context,
		ViewGroup contentRoot, 
		View view
	) {
		// The engine is an OverlayView holding this heuristic, so the two refer to each other.
		engine = new OverlayView(
			context, contentRoot, view, this
		);
	}
}
