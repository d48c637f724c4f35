/*
 * Persists the selected pager page each time the selection changes, so the latest choice outlives
 * the app being closed. The fragment is used only to reach its activity as the Context for the
 * preferences.
 */
package app.quran.list;

import android.content.Context;
import android.content.SharedPreferences;

import uyg.kuranikerimdinlefree.com.fragment.KuranDinleFragment;

import androidx.viewpager.widget.ViewPager;

public final class TabChangeListener implements ViewPager.OnPageChangeListener {
    public final KuranDinleFragment fragment;

    public TabChangeListener(KuranDinleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Only onPageSelected reacts; the other two do nothing. It stores the given position under "Dua_AltTab2" in
     * "Settings", and commit writes synchronously.
     */
    @Override
    public final void onPageSelected(int position) {
        // The activity is read when a page is selected, not at construction, so it must be
        // non-null by then.
        Context context = this.fragment.activity;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The position is the pager's 0-based index. Example: selecting the third tab stores 2,
        // replacing any earlier value.
        edit.putInt("Dua_AltTab2", position);
        edit.commit();
    }
}
