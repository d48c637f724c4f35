/*
 * Checks which views UnhandledKeyHelper.findUnhandledTarget(root) visits. The root holds one view
 * whose listener tag is an empty list and one whose list holds a null entry. While mAttachedViews
 * is null, or holds only root and the empty-list view, nothing is found. Once the view with an
 * entry is tracked, the search throws NullPointerException.
 */
package app.view.unhandled;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uyg.kuranikerimdinlefree.com.R;

@RunWith(RobolectricTestRunner.class)
public class UnhandledKeyHelperTest {

	@Test
	public void findUnhandledTargetVisitsOnlyTrackedViews() {
		FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
		View plain = new View(root.getContext()), listening = new View(root.getContext());
		root.addView(plain);
		root.addView(listening);
		plain.setTag(R.id.tag_unhandled_key_listeners, new ArrayList<>());
		listening.setTag(R.id.tag_unhandled_key_listeners, new ArrayList<>(Collections.singleton(null)));
		UnhandledKeyHelper helper = new UnhandledKeyHelper();
		assertNull(helper.findUnhandledTarget(root));
		// A raw WeakHashMap is used, and only its keys matter here: they mark views as tracked.
		helper.mAttachedViews = new WeakHashMap();
		helper.mAttachedViews.put(root, null);
		helper.mAttachedViews.put(plain, null);
		assertNull(helper.findUnhandledTarget(root));
		// A listener list is a dead end in this copy: no listener type is left to call.
		helper.mAttachedViews.put(listening, null);
		try {
			helper.findUnhandledTarget(root);
			fail();
		} catch (NullPointerException expected) {
		}
	}
}
