/*
 * Holds a DirectionHeuristic in an empty ViewGroup that attaches itself to the given content root.
 * The view lays out no children of its own.
 */
package v1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import text.bidi.DirectionHeuristic;

/**
 * The overlay's view: added to the content root on creation and sized like it, so a later lookup
 * finds it among the root's children.
 */
public final class OverlayView extends ViewGroup {

	public final DirectionHeuristic overlay;

	public OverlayView(
		Context context,
		ViewGroup contentRoot,
		View view,
		DirectionHeuristic overlay
	) {
		super(context);
		// Left and top stay 0, so setting right and bottom gives the view the root's width and
		// height as they are at this moment.
		setRight(contentRoot.getWidth());
		setBottom(contentRoot.getHeight());
		contentRoot.addView(this);
		this.overlay = overlay;
	}

	@Override
	protected void onLayout(
		boolean changed, int left, int top, int right, int bottom
	) {
	}

}
