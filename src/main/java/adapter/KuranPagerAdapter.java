/*
 * Supplies the main screen's three pager tabs and their titles, both looked up by position. The
 * FragmentManager calls getItem only when it holds no fragment yet for a position, so each tab's
 * fragment is built once and then reused. TITLES is read by both getCount and getPageTitle, so it
 * alone fixes the number of tabs.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.quran.list.SuraListFragment;
import app.quran.list.SuraOrderFragment;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.fragment.SettingsFragment;

/**
 * The three tabs: the sura list, the favourites and the settings. Only the shown tab is resumed,
 * so coming back to the sura list reloads it when its order changed.
 */
public final class KuranPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its order must match the getItem cases: index 0 titles SuraOrderFragment, 1 SuraListFragment
     * and 2 SettingsFragment.
     */
    static final int[] TITLES = {R.string.tab_sureler, R.string.tab_favoriler, R.string.tab_ayarlar};
    public final FragmentActivity activity;

    public KuranPagerAdapter(FragmentActivity activity, FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return TITLES.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // default covers position 2 and any position past the end, so an extra title would show
        // another SettingsFragment.
        switch (position) {
            case 0:
                return new SuraOrderFragment();
            case 1:
                return new SuraListFragment();
            default:
                return new SettingsFragment();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.getString(TITLES[position]);
    }
}
