package uyg.kuranikerimdinlefree.com.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.f_2;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.activity.e_2;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.quran.list.SettingsClickListener;

import prefs.BasePreferenceFragment;
import prefs.PreferenceAdapter;
import prefs.PreferenceNames;
import prefs.PreferenceXmlInflater;

import helper.FavoritesManager;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.service.AudioService;

/**
 * Settings screen built from R.xml.quran_preferences. Stored values are shown as summaries, and
 * click listeners are attached.
 */
public class SettingsFragment extends BasePreferenceFragment {

    public static final int DEFAULT_POSITION;

    public Preference imamPref;
    public Preference siralamaPref;
    public Preference seshizPref;
    public Preference dosyaindirPref;
    public Preference guncellemePref;
    public FragmentActivity activity;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Sound counts as on when never stored.
     */
    public static boolean isSoundEnabled(AudioService service) {
        SharedPreferences prefs = service.getSharedPreferences(PreferenceNames.getDefaultName(service), 0);
        return prefs.getBoolean("sound", true);
    }

    /**
     * Stored as a string and read as a 1-based index. Defaults to "1".
     */
    public static String getSortOrder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getDefaultName(context), 0);
        return prefs.getString("siralama", "1");
    }

    @Override
    public final void onCreatePreferences(String bundle) {
        PreferenceNames prefMgr = preferenceNames;
        if (prefMgr == null) {
            // Needs the preference manager that super.onCreate creates.
            throw new RuntimeException("This should be called after super.onCreate.");
        } else {
            Context context = Q();
            prefMgr.inflating = true;
            PreferenceXmlInflater xmlInflater = new PreferenceXmlInflater(context, prefMgr);
            XmlResourceParser parser = context.getResources().getXml(R.xml.quran_preferences);

            PreferenceScreen prefScreen;
            try {
                prefScreen = (PreferenceScreen) xmlInflater.inflate(parser);
            } finally {
                parser.close();
            }
            Preference preference = prefScreen;
            preference.k(prefMgr);
            SharedPreferences.Editor editor = prefMgr.editor;
            if (editor != null) {
                editor.apply();
            }

            prefMgr.inflating = false;
            // A non-null key roots the screen at that nested preference. It must be a
            // PreferenceScreen, or IllegalArgumentException is thrown.
            if (bundle != null) {
                preference = prefScreen.y(bundle);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(f_2.m("Preference object with key ", bundle, " is not a PreferenceScreen"));
                }
            }

            PreferenceScreen newScreen = (PreferenceScreen) preference;
            PreferenceGroup prevScreen = preferenceNames.preferenceScreen;
            boolean shouldCallSuperMethod = false;
            // Only a different screen replaces the old one, and the old one is passed to n first.
            if (newScreen != prevScreen) {
                if (prevScreen != null) {
                    prevScreen.n();
                }

                prefMgr.preferenceScreen = newScreen;
                shouldCallSuperMethod = true;
            }

            if (shouldCallSuperMethod && newScreen != null) {
                havePreferences = true;
                if (initDone) {
                    Handler mHandler = handler;
                    // Message 1 is queued at most once, so repeated calls before it runs bind
                    // once.
                    if (!mHandler.hasMessages(1)) {
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            activity = g();
            imamPref = preferenceNames.preferenceScreen.y("imam");
            siralamaPref = preferenceNames.preferenceScreen.y("siralama");
            seshizPref = preferenceNames.preferenceScreen.y("seshiz");
            dosyaindirPref = preferenceNames.preferenceScreen.y("dosyaindir");
            guncellemePref = preferenceNames.preferenceScreen.y("guncelleme");
            // Stored as a string, default "2", 1-based. "2" shows hafiz[1]. A non-number throws
            // NumberFormatException, and "0" throws ArrayIndexOutOfBoundsException.
            int hafiz = Integer.parseInt(activity.getSharedPreferences(PreferenceNames.getDefaultName(activity), 0).getString("imam", "2"));
            updateHafiz(hafiz);
            U();
            int sortOrder = Integer.parseInt(getSortOrder(activity));
            // "1" selects siralama[0].
            siralamaPref.v(activity.getResources().getStringArray(R.array.siralama)[sortOrder - 1]);
            int speed = Integer.parseInt(activity.getSharedPreferences(PreferenceNames.getDefaultName(activity), 0).getString("seshiz", "4"));
            // The default "4" selects ses_hiz[3].
            seshizPref.v(activity.getResources().getStringArray(R.array.ses_hiz)[speed - 1]);
            // the speed setting is only switched on from API 23
            if (Build.VERSION.SDK_INT >= 23) {
                Preference speedPref = seshizPref;
                // F is changed only when it differs. Any pending adapter sync is removed before
                // posting, so at most one stays queued.
                if (!speedPref.F) {
                    speedPref.F = true;
                    PreferenceAdapter adapter = speedPref.P;
                    if (adapter != null) {
                        Handler mHandler = adapter.handler;
                        e_2 mCachedListener = adapter.syncRunnable;
                        mHandler.removeCallbacks(mCachedListener);
                        mHandler.post(mCachedListener);
                    }
                }
            } else {
                Preference speedPref = seshizPref;
                if (speedPref.F) {
                    speedPref.F = false;
                    PreferenceAdapter adapter = speedPref.P;
                    if (adapter != null) {
                        Handler mHandler = adapter.handler;
                        e_2 mCachedListener = adapter.syncRunnable;
                        mHandler.removeCallbacks(mCachedListener);
                        mHandler.post(mCachedListener);
                    }
                }
            }

            imamPref.n = new SettingsClickListener(this, 0);
            siralamaPref.n = new SettingsClickListener(this, 1);
            seshizPref.n = new SettingsClickListener(this, 2);
            guncellemePref.o = new SettingsClickListener(this, 3);
            dosyaindirPref.o = new SettingsClickListener(this, 4);
        }
    }

    /**
     * Saves the reader, then shows its name. position is 1-based.
     */
    public final void updateHafiz(int position) {
        FavoritesManager.saveReader(activity, position);
        String[] hafizlar = activity.getResources().getStringArray(R.array.hafiz);
        imamPref.v(hafizlar[position - 1]);
    }

    @Override
    public final void x(Menu menu, MenuInflater inflater) {
        // Clearing drops items already in this menu, so only this menu's items remain, with search
        // hidden.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
    }
}
