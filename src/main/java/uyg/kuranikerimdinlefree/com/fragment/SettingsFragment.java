/*
 * Shows the preference screen for reciter, sort order, playback speed, update and download. Each
 * list preference's summary is filled by using its stored string value as a 1-based index into a
 * string array. Each preference is wired to a SettingsClickListener with a code from 0 to 4. The
 * static helpers let other classes read the sound and sort settings from the same default
 * preferences file.
 */
package uyg.kuranikerimdinlefree.com.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.quran.list.SettingsClickListener;

import androidx.preference.PreferenceFragmentCompat;

import prefs.PreferenceNames;

import helper.FavoritesManager;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.service.AudioService;

public class SettingsFragment extends PreferenceFragmentCompat {

    public Preference imamPref;
    public Preference siralamaPref;
    public Preference seshizPref;
    public Preference dosyaindirPref;
    public Preference guncellemePref;
    public FragmentActivity activity;

    /**
     * The sound setting defaults to true when it has never been saved.
     */
    public static boolean isSoundEnabled(AudioService service) {
        SharedPreferences prefs = service.getSharedPreferences(PreferenceNames.getDefaultName(service), 0);
        return prefs.getBoolean("sound", true);
    }

    public static String getSortOrder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getDefaultName(context), 0);
        // The sort order is stored as a string and defaults to "1", the first entry of
        // R.array.siralama.
        return prefs.getString("siralama", "1");
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A non-null key roots the screen at that nested preference.
        setPreferencesFromResource(R.xml.quran_preferences, rootKey);

        activity = requireActivity();
        imamPref = findPreference("imam");
        siralamaPref = findPreference("siralama");
        seshizPref = findPreference("seshiz");
        dosyaindirPref = findPreference("dosyaindir");
        guncellemePref = findPreference("guncelleme");
        // Reciter values are numeric strings. A stored "2" selects hafiz[1], and a non-numeric
        // value throws NumberFormatException here.
        int hafiz = Integer.parseInt(activity.getSharedPreferences(PreferenceNames.getDefaultName(activity), 0).getString("imam", "2"));
        updateHafiz(hafiz);
        setHasOptionsMenu(true);
        // For example, the default "1" maps to siralama[0]. A value of 0 or one above the array
        // length would throw ArrayIndexOutOfBoundsException.
        int sortOrder = Integer.parseInt(getSortOrder(activity));
        siralamaPref.setSummary(activity.getResources().getStringArray(R.array.siralama)[sortOrder - 1]);
        // Speed defaults to "4", which shows ses_hiz[3] as the summary.
        int speed = Integer.parseInt(activity.getSharedPreferences(PreferenceNames.getDefaultName(activity), 0).getString("seshiz", "4"));
        seshizPref.setSummary(activity.getResources().getStringArray(R.array.ses_hiz)[speed - 1]);
        // the speed setting is only switched on from API 23
        if (Build.VERSION.SDK_INT >= 23) {
            seshizPref.setVisible(true);
        } else {
            seshizPref.setVisible(false);
        }

        // Codes 0 to 2 react to value changes on the list preferences. Codes 3 and 4 react to
        // plain clicks on the update and download entries.
        imamPref.setOnPreferenceChangeListener(new SettingsClickListener(this, 0));
        siralamaPref.setOnPreferenceChangeListener(new SettingsClickListener(this, 1));
        seshizPref.setOnPreferenceChangeListener(new SettingsClickListener(this, 2));
        guncellemePref.setOnPreferenceClickListener(new SettingsClickListener(this, 3));
        dosyaindirPref.setOnPreferenceClickListener(new SettingsClickListener(this, 4));
    }

    /**
     * Saves the 1-based reciter position through FavoritesManager.saveReader before showing its
     * name. A position of 0 would fail on the array lookup only after the save.
     */
    public final void updateHafiz(int position) {
        FavoritesManager.saveReader(activity, position);
        String[] hafizlar = activity.getResources().getStringArray(R.array.hafiz);
        imamPref.setSummary(hafizlar[position - 1]);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first, so only menu_search is left, and its search item is then
        // hidden on this screen.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
    }
}
