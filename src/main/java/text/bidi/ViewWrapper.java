/*
 * Casts the ViewSource to View when constructed, which fails if it is not one; flags and isRtl
 * start at 0 and false.
 */
package text.bidi;

import android.view.View;

import v4.ViewSource;

public final class ViewWrapper {
	
	public ViewWrapper(ViewSource source) {
		view = (View) source;
	}
	
	public Object view;
	
	public int flags = 0;
	
	public boolean isRtl = false;
	
}
