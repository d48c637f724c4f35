package app.quran.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.fragment.KuranDinleFragment;

import y1.h_2;

public final class FontSizeChangeListener implements h_2 {
    public final KuranDinleFragment fragment;

    public FontSizeChangeListener(KuranDinleFragment kuranDinleFragment) {
        this.fragment = kuranDinleFragment;
    }

    @Override
    public final void b(int i, float f) {
    }

    @Override
    public final void c(int i) {
    }

    /**
     * Only d reacts; b and c do nothing. It stores the given position under "Dua_AltTab2" in
     * "Settings", and commit writes synchronously.
     */
    @Override
    public final void d(int i) {
        Context context = this.fragment.activity;
        RelativeLayout layout = MainActivity.bannerLayout;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("Dua_AltTab2", i);
        edit.commit();
    }
}
