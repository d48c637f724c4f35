package app.quran.list;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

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
    public final Object doInBackground(Object[] objArr) {
        Void[] params = (Void[]) objArr;
        // This runs off the UI thread and only assigns the static adapter. All view changes wait
        // for onPostExecute.
        SuraListFragment.adapter = new FavoritesAdapter(SuraListFragment.hostActivity, SuraListFragment.buildSuraRows(), true);
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        Void result = (Void) obj;
        MainActivity.bannerLayout.setVisibility(0);
        MainActivity.loadingLayout.setVisibility(8);
        SuraListFragment.progressHeader.setVisibility(8);
        SuraListFragment.suraList.setAdapter(SuraListFragment.adapter);
        // The rows are built again on the UI thread before notifyDataSetChanged.
        SuraListFragment.adapter.rows = SuraListFragment.buildSuraRows();
        SuraListFragment.adapter.notifyDataSetChanged();
        try {
            // The saved sura is 1-based and defaults to 1. For example, stored 5 scrolls row 4 to
            // the top. Any exception leaves the list unscrolled.
            SharedPreferences sharedPreferences = SuraListFragment.hostActivity.getSharedPreferences("api.appislamfree.kkd.SonSureSayfa3", 0);
            int i = sharedPreferences.getInt("api.appislamfree.kkd.SonSureSayfa3", 1);
            SuraListFragment.suraList.setSelectionFromTop(i - 1, 0);
        } catch (Exception unused) {
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // If the query fails, favoriteRecords ends up with the rows read before the failure, possibly
        // none.
        SuraListFragment.favoriteRecords = new ArrayList();
        DatabaseSession databaseSession = SuraListFragment.store;
        databaseSession.getClass();
        // Each run creates a new helper and opens a writable database. The helper is closed at the
        // end of this method.
        databaseSession.database = (databaseSession.helper = new FavoritesDatabaseHelper(databaseSession.context)).getWritableDatabase();
        DatabaseSession databaseSession2 = SuraListFragment.store;
        databaseSession2.getClass();
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = null;
        try {
            // Only rows with _id above 0 are read, in ascending sure_no order.
            rawQuery = databaseSession2.database.rawQuery("SELECT * FROM favors WHERE _id>0 ORDER BY sure_no asc ", null);
            if (rawQuery.moveToFirst()) {
                do {
                    // Only the sura number is kept; the other columns are read and discarded
                    TimestampRecord timestampRecord = new TimestampRecord();
                    // If any of these columns is missing, getColumnIndex returns -1 and the read
                    // throws. The catch then ends the loop and keeps only the rows added so far.
                    rawQuery.getLong(rawQuery.getColumnIndex("kanal_ekleme_tar"));
                    timestampRecord.sura = rawQuery.getLong(rawQuery.getColumnIndex("sure_no"));
                    rawQuery.getLong(rawQuery.getColumnIndex("kanal_grup"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_adi"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_url"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_frekans"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_kbps"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_ulke_adi"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_grup_adi"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_logo_url"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_il_adi"));
                    rawQuery.getInt(rawQuery.getColumnIndex("media"));
                    rawQuery.getString(rawQuery.getColumnIndex("kanal_grup_kisa_ad"));
                    rawQuery.getInt(rawQuery.getColumnIndex("logo"));
                    rawQuery.getString(rawQuery.getColumnIndex("meta_url"));
                    arrayList.add(timestampRecord);
                } while (rawQuery.moveToNext());
            }
            // This closes the cursor on success. The catch below closes it on failure.
            if (!rawQuery.isClosed()) {
                rawQuery.close();
            }
        } catch (Exception unused) {
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
        }
        SuraListFragment.favoriteRecords = arrayList;
        // This is reached on failure too, because exceptions are caught above.
        SuraListFragment.store.helper.close();
    }
}
