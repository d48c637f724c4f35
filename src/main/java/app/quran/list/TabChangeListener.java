package app.quran.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.fragment.KuranDinleFragment;

import androidx.viewpager.widget.ViewPager;

public final class TabChangeListener implements ViewPager.OnPageChangeListener {
    public final KuranDinleFragment fragment;

    public TabChangeListener(KuranDinleFragment kuranDinleFragment) {
        this.fragment = kuranDinleFragment;
    }

    @Override
    public final void onPageScrolled(int i, float f, int pixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Only onPageSelected reacts; the other two do nothing. It stores the given position under "Dua_AltTab2" in
     * "Settings", and commit writes synchronously.
     */
    @Override
    public final void onPageSelected(int i) {
        Context context = this.fragment.activity;
        RelativeLayout layout = MainActivity.bannerLayout;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("Dua_AltTab2", i);
        edit.commit();
    }
}
