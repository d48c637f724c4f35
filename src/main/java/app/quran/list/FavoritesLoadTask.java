/*
 * Reloads the favorite sura list and shows it in SuraListFragment's list view. onPreExecute reads
 * the favors table on the UI thread into favoriteRecords, doInBackground builds a new
 * FavoritesAdapter from buildSuraRows, and onPostExecute installs it, hides the loading views and
 * restores the saved scroll position. All state is shared through static fields of
 * SuraListFragment and MainActivity, so those must be set before execute is called.
 */
package app.quran.list;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import adapter.FavoritesAdapter;

import database.DatabaseSession;
import database.FavoritesDatabaseHelper;
import database.TimestampRecord;

import uyg.kuranikerimdinlefree.com.activty.MainActivity;

/**
 * onPreExecute runs the query on the UI thread before doInBackground starts. This means
 * SuraListFragment.favoriteRecords is already replaced when buildSuraRows first runs.
 */
public final class FavoritesLoadTask extends AsyncTask {
    public FavoritesLoadTask() {
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Only the adapter is built off the UI thread; views are touched later, in onPostExecute.
        SuraListFragment.adapter = new FavoritesAdapter(SuraListFragment.hostActivity, SuraListFragment.buildSuraRows(), true);
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        MainActivity.bannerLayout.setVisibility(View.VISIBLE);
        MainActivity.loadingLayout.setVisibility(View.GONE);
        SuraListFragment.progressHeader.setVisibility(View.GONE);
        SuraListFragment.suraList.setAdapter(SuraListFragment.adapter);
        // Rows are built a second time after the adapter is attached, and then the list is told to
        // redraw.
        SuraListFragment.adapter.rows = SuraListFragment.buildSuraRows();
        SuraListFragment.adapter.notifyDataSetChanged();
        // Any failure in this block leaves the list at its current scroll position.
        try {
            SharedPreferences sharedPreferences = SuraListFragment.hostActivity.getSharedPreferences("api.appislamfree.kkd.SonSureSayfa3", 0);
            // The saved sura number is 1-based, so the default 1 scrolls to position 0 and sura 5
            // scrolls to position 4.
            int savedSura = sharedPreferences.getInt("api.appislamfree.kkd.SonSureSayfa3", 1);
            SuraListFragment.suraList.setSelectionFromTop(savedSura - 1, 0);
        } catch (Exception unused) {
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // If the query fails, favoriteRecords ends up with the rows read before the failure, possibly
        // none.
        SuraListFragment.favoriteRecords = new ArrayList();
        DatabaseSession databaseSession = SuraListFragment.store;
        // Throws NullPointerException here if store is null.
        databaseSession.getClass();
        // A new helper opens the database on each run and is stored in the session; it is closed
        // at the end of this method.
        databaseSession.database = (databaseSession.helper = new FavoritesDatabaseHelper(databaseSession.context)).getWritableDatabase();
        ArrayList records = new ArrayList();
        Cursor cursor = null;
        try {
            // Selects rows with _id above 0, ordered by sura number ascending; an empty table
            // leaves records empty.
            cursor = databaseSession.database.rawQuery("SELECT * FROM favors WHERE _id>0 ORDER BY sure_no asc ", null);
            if (cursor.moveToFirst()) {
                do {
                    // Only the sura number is kept; the other columns are read and discarded
                    TimestampRecord record = new TimestampRecord();
                    cursor.getLong(cursor.getColumnIndex("kanal_ekleme_tar"));
                    record.sura = cursor.getLong(cursor.getColumnIndex("sure_no"));
                    cursor.getLong(cursor.getColumnIndex("kanal_grup"));
                    cursor.getString(cursor.getColumnIndex("kanal_adi"));
                    cursor.getString(cursor.getColumnIndex("kanal_url"));
                    cursor.getString(cursor.getColumnIndex("kanal_frekans"));
                    cursor.getString(cursor.getColumnIndex("kanal_kbps"));
                    cursor.getString(cursor.getColumnIndex("kanal_ulke_adi"));
                    cursor.getString(cursor.getColumnIndex("kanal_grup_adi"));
                    cursor.getString(cursor.getColumnIndex("kanal_logo_url"));
                    cursor.getString(cursor.getColumnIndex("kanal_il_adi"));
                    cursor.getInt(cursor.getColumnIndex("media"));
                    cursor.getString(cursor.getColumnIndex("kanal_grup_kisa_ad"));
                    cursor.getInt(cursor.getColumnIndex("logo"));
                    cursor.getString(cursor.getColumnIndex("meta_url"));
                    records.add(record);
                } while (cursor.moveToNext());
            }
            // On success the cursor is closed here; after a failure the catch closes it.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception unused) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // The fragment's list is replaced as a whole, not merged.
        SuraListFragment.favoriteRecords = records;
        SuraListFragment.store.helper.close();
    }
}
