/*
 * Builds a tabbed screen by attaching a KuranPagerAdapter to a ViewPager and linking a TabLayout
 * to it. It then reopens the tab whose index was stored under "Dua_AltTab2" in the "Settings"
 * preferences.
 */
package uyg.kuranikerimdinlefree.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import adapter.KuranPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.quran.list.TabChangeListener;

import uyg.kuranikerimdinlefree.com.R;

public class KuranDinleFragment extends Fragment
{
    public FragmentActivity activity;
    public ViewPager viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kurandinle_fragment, group, false);
        this.activity = requireActivity();
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The adapter uses the child fragment manager, so its page fragments belong to this
        // fragment rather than to the activity.
        KuranPagerAdapter adapter = new KuranPagerAdapter(this.activity, getChildFragmentManager());
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(new TabChangeListener(this));
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        tabs.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        // This runs after setAdapter, so the tabs are built from the adapter's pages.
        tabs.setupWithViewPager(this.viewPager);
        // Any failure while reading or applying the saved index is ignored, and the pager stays on
        // its first page.
        try {
            int tab = this.activity.getSharedPreferences("Settings", 0).getInt("Dua_AltTab2", 0);
            this.viewPager.setCurrentItem(tab);
        } catch (Exception e) {
        }
        return view;
    }
}
