/*
 * Tests the settings tab reached through MainActivity: summaries of stored values, a
 * non-cancelable reset dialog that clears listened marks, and list changes that save a value and
 * open FileDownn. open selects tab 2 and finds SettingsFragment among the child fragments of the
 * first top-level fragment. click performs a preference click and idles 100 ms so dialogs and
 * toasts appear. marks is the Settings file with the dinlendi marks, and prefs is the default
 * preference file with imam, siralama and seshiz.
 */
package uyg.kuranikerimdinlefree.com.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import helper.FavoritesManager;
import uyg.kuranikerimdinlefree.com.BackgroundWork;
import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.FileDownn;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    MainActivity activity;
    SharedPreferences marks;

    @Before
    public void start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.setupActivity(MainActivity.class);
        marks = activity.getSharedPreferences("Settings", 0);
    }

    @After
    public void finish() throws Exception {
        BackgroundWork.finish();
    }

    SettingsFragment open() {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // One second lets the pager switch pages and attach the fragment before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The settings fragment sits in the child manager of the first top-level fragment, not in
        // the activity's own manager.
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) return (SettingsFragment) f;
        }
        throw new AssertionError("no settings tab");
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        String s = "";
        // Every text ends with "|", so a check like contains("|Normal|") matches a whole text
        // rather than part of a longer one.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    void click(SettingsFragment f, String key) {
        f.findPreference(key).performClick();
        idle();
    }

    AlertDialog resetDialog(SettingsFragment f) {
        click(f, "guncelleme");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        assertEquals(activity.getString(R.string.guncelleme_alert_sum), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void settingsTabShowsSummariesAndResetClearsMarks() {
        // Marks all 114 suras so the reset is checked on each of them.
        for (int i = 1; i <= 114; i++) FavoritesManager.setListenedMark(i, activity, true);
        SettingsFragment f = open();
        String shown = texts(f.getListView());
        assertTrue(shown, shown.contains("|Hafız 2|") && shown.contains("|Mushaf sırası|") && shown.contains("|Normal|"));
        resetDialog(f).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The default is true, so a missing key also fails; reset must write false explicitly.
        for (int i = 1; i <= 114; i++) assertFalse(marks.getBoolean("dinlendi" + i, true));
        assertEquals(activity.getString(R.string.guncelleme_alert_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void summariesShowStoredValuesAndSaveTheReader() {
        // The stored 5, 3 and 6 must come back as the summaries below, and the reader must reach
        // FileDownn.KuranID.
        prefs().edit().putString("imam", "5").putString("siralama", "3").putString("seshiz", "6").commit();
        SettingsFragment f = open();
        assertEquals("Hafız 5", f.imamPref.getSummary());
        assertEquals("Alfabetik sıra", f.siralamaPref.getSummary());
        assertEquals("1.5 kat", f.seshizPref.getSummary());
        assertEquals(5, FileDownn.KuranID);
        assertEquals(activity.getFilesDir() + "/mp3/id", FavoritesManager.downloadFolder);
    }

    @Test
    public void cancelKeepsMarks() {
        FavoritesManager.setListenedMark(7, activity, true);
        AlertDialog dialog = resetDialog(open());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(marks.getBoolean("dinlendi7", false));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void changeStoresValueAndDownloadsOpenFileScreen() {
        SettingsFragment f = open();
        click(f, "siralama");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second entry, stored as "2"; choosing it also opens FileDownn.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("2", prefs().getString("siralama", null));
        assertEquals("İniş sırası", f.siralamaPref.getSummary());
        assertEquals(FileDownn.class.getName(), started());
        click(f, "imam");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        idle();
        assertEquals("Hafız 4", f.imamPref.getSummary());
        assertEquals(4, FileDownn.KuranID);
        click(f, "dosyaindir");
        assertEquals(FileDownn.class.getName(), started());
    }

    @Test
    public void menuHasNoSearch() {
        open();
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Passes when the search item is missing or hidden.
        assertFalse(menu.findItem(R.id.menu_search) != null && menu.findItem(R.id.menu_search).isVisible());
    }

    String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    SharedPreferences prefs() {
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
    }
}
