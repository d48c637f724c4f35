/*
 * Keeps the app's shared state in static fields and reads or writes it through SharedPreferences
 * and the favourites database. Building an instance stores the application context that the
 * context-free methods rely on: share, isOnline, the long-id favourite calls and the counters. It
 * also loads the chosen reciter and creates the favourites table, so an instance must exist before
 * those methods run. Per-sura playback positions go in their own preferences file for each sura,
 * and everything else goes in "Settings". Each database method opens its own helper and closes it
 * before returning.
 */
package helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import database.FavoritesDatabaseHelper;

import prefs.PreferenceNames;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.FileDownn;

/**
 * The app's settings helper: the current sura (stored in "Settings" by MainActivity.saveChannel),
 * the reciter's folders, the favourites table, the per-sura marks and positions, and the ad
 * counters. Its state is static; each new instance takes the application context.
 */
public class FavoritesManager {
    // Reciter folders by FileDownn.KuranID 1 to 6
    public static final String[] READER_FOLDERS = {"ki", "aa", "dk", "mi", "id", "sm"};
    /**
     * Appended with the sura number to name the per-sura file. Example: sura 5 uses
     * "Settings_sure5".
     */
    public static final String settingsSuffix = "_sure";
    /**
     * Set by every constructor. Until the first instance exists it is null, and the methods that
     * use it would throw.
     */
    public static Context context;
    /**
     * saveReader sets this field and downloadDir to the same path; both stay empty until it runs.
     */
    public static String downloadFolder = "";
    public static String downloadDir = "";
    public static boolean adsEnabled = true;
    public static String primaryAdFlag = "1";
    public static String secondaryAdFlag = "1";
    public static String tertiaryAdFlag = "1";
    public static String quaternaryAdFlag = "1";

    public FavoritesManager(Context c) {
        context = c.getApplicationContext();
        // The reciter is stored as a string under "imam" in the default preferences, with "2" as
        // the default. Example: "2" selects READER_FOLDERS[1], "aa". A value that is not a number
        // makes parseInt throw.
        saveReader(c, Integer.parseInt(c.getSharedPreferences(PreferenceNames.getDefaultName(c), 0).getString("imam", "2")));
        // Creates the favourites table here, on the main thread: otherwise the sura list's
        // background load and the favourites load can both try to create it on first start.
        FavoritesDatabaseHelper helper = new FavoritesDatabaseHelper(c);
        helper.getWritableDatabase();
        helper.close();
    }

    /**
     * Mode 0 is private to the app. All state except the per-sura positions lives in this file.
     */
    static SharedPreferences settings(Context c) {
        return c.getSharedPreferences("Settings", 0);
    }

    /** The reciter (1-based) picks the folder that downloads and playback use. */
    public static void saveReader(Context c, int reader) {
        // reader must be 1 to 6; 0 or 7 indexes outside READER_FOLDERS and throws. fileUrl and
        // getSubtitle read KuranID as well, so they follow the latest call.
        FileDownn.KuranID = reader;
        // Example: reader 3 gives the files directory plus "/mp3/dk".
        downloadFolder = downloadDir = getBaseDir(c) + "mp3/" + READER_FOLDERS[reader - 1];
    }

    public static String getBaseDir(Context c) {
        return c.getFilesDir().getPath() + "/";
    }

    /** Address of one of the current reciter's files on the audio server. */
    public static String fileUrl(Context c, String fileName) {
        // Example: with KuranID 2 and "7.mp3", the address is audio_base_url followed by
        // "/aa/7.mp3".
        return c.getString(R.string.audio_base_url) + "/" + READER_FOLDERS[FileDownn.KuranID - 1] + "/" + fileName;
    }

    // -1 when no sura has been chosen yet
    public static long getCurrentSura(Context c) {
        return settings(c).getLong("sure_no", -1);
    }

    public static String getTitle(Context c) {
        return settings(c).getString("kanal_adi", "");
    }

    public static String getFileName(Context c) {
        return settings(c).getString("dosya", "");
    }

    public static String getUrl(Context c) {
        return settings(c).getString("kanal_url", "");
    }

    public static String getStreamUrl(Context c) {
        // The file name is the current sura number plus ".mp3"; for example, sura 7 gives "7.mp3".
        return fileUrl(c, getCurrentSura(c) + ".mp3");
    }

    /** The reciter's name, or "" with no current sura. */
    public static String getSubtitle(Context c) {
        // The hafiz array is indexed in the same order as READER_FOLDERS, so KuranID 1 is its
        // first entry.
        return getCurrentSura(c) == -1 ? "" : c.getResources().getStringArray(R.array.hafiz)[FileDownn.KuranID - 1];
    }

    /** Where the current sura was revealed and its verse count, or "" with no current sura. */
    public static String getSuraInfo(Context c) {
        long sura = getCurrentSura(c);
        return sura == -1 ? "" : SuraData.suraSubtitle(c, (int) sura);
    }

    public static void setListenedMark(int sura, Context c, boolean listened) {
        // Each sura gets its own key, for example "dinlendi12" for sura 12; commit writes before
        // returning.
        settings(c).edit().putBoolean("dinlendi" + sura, listened).commit();
    }

    /** Read back by AudioService.startPlayback from the same per-sura file. */
    public static void saveMediaPosition(int sura, Context c, int position) {
        c.getSharedPreferences("Settings" + settingsSuffix + sura, 0).edit().putInt("set_mediaplayer_pos", position).commit();
    }

    public static void setFinished(Context c, boolean finished) {
        settings(c).edit().putBoolean("set_finished", finished).commit();
    }

    public static void setPaused(Context c, boolean paused) {
        settings(c).edit().putBoolean("set_paused", paused).commit();
    }

    public static void share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The context is the application context rather than an activity, so the new-task flag is
        // required to start the chooser from it.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isOnline() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no network, which counts as offline.
        return network != null && network.isConnected();
    }

    public static boolean isFavorite(Context c, int sura) {
        FavoritesDatabaseHelper helper = new FavoritesDatabaseHelper(c);
        // The sura number is bound as a query argument. Any matching row counts, so duplicate rows
        // still give true.
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT _id FROM favors WHERE sure_no=?", new String[]{String.valueOf(sura)});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        helper.close();
        return found;
    }

    public static boolean isFavorite(long sura) {
        return isFavorite(context, (int) sura);
    }

    /**
     * The insert does not look for an existing row, so adding the same sura twice stores two rows.
     */
    public static void addFavorite(long sura, String name, String url, String fileName, String kbps, String reciter) {
        ContentValues values = new ContentValues();
        values.put("sure_no", sura);
        values.put("kanal_adi", name);
        values.put("kanal_url", url);
        values.put("kanal_frekans", fileName);
        values.put("kanal_kbps", kbps);
        values.put("kanal_grup_adi", reciter);
        // The time added is stored in milliseconds since the epoch.
        values.put("kanal_ekleme_tar", System.currentTimeMillis());
        FavoritesDatabaseHelper helper = new FavoritesDatabaseHelper(context);
        helper.getWritableDatabase().insert("favors", null, values);
        helper.close();
    }

    public static void removeFavorite(long sura) {
        FavoritesDatabaseHelper helper = new FavoritesDatabaseHelper(context);
        // Deletes every row for the sura, duplicates included.
        helper.getWritableDatabase().delete("favors", "sure_no=?", new String[]{String.valueOf(sura)});
        helper.close();
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    /** Counts one visit of the screen named by key. */
    public static void logEvent(String key) {
        // Reads the current count and stores it plus one; a key never seen before becomes 1.
        settings(context).edit().putLong(key, getCounter(key) + 1).commit();
    }

    public static long getCounter(String key) {
        return settings(context).getLong(key, 0);
    }
}
