/*
 * Keeps per-instance records of attached views, keyed views and a root reference, plus a shared
 * static list. It walks a view tree looking for a target among the views it records. The walk
 * descends only into views present in mAttachedViews.
 */
package app.view.unhandled;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import uyg.kuranikerimdinlefree.com.R;

public final class UnhandledKeyHelper {
  public static final ArrayList keyListeners = new ArrayList<>();

  /**
   * Reads the list stored on the view under the tag_unhandled_key_listeners id. A missing tag or
   * an empty list returns without doing anything.
   */
  public static void removeLastKeyListener(View view) {
    int index;
    ArrayList listenerInfos =
        (ArrayList)
            view.getTag(R.id.tag_unhandled_key_listeners);
    if (listenerInfos != null) {
      index = listenerInfos.size() - 1;
      if (index >= 0) {
        Objects.requireNonNull(listenerInfos.get(index));
        throw null;
      }
    }
  }

  public WeakHashMap mAttachedViews = null;
  public SparseArray mKeyedViews = null;
  public WeakReference mRootRef = null;

  public final View findUnhandledTarget(View view) {
    int i;
    View child;
    WeakHashMap views = mAttachedViews;
    if (views != null && views.containsKey(view)) {
      if (view instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) view;
        i = group.getChildCount();
        // Children are visited from the last index down to zero, so the most recently added child
        // is tried first and the first non-null result wins.
        while (--i >= 0) {
          child = findUnhandledTarget(group.getChildAt(i));
          if (child != null) {
            return child;
          }
        }
      }
      UnhandledKeyHelper.removeLastKeyListener(view);
    }
    return null;
  }
}
