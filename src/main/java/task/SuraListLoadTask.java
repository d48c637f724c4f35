/*
 * Runs buildSuraItems off the main thread. Then, on the main thread, it wraps the rows in a
 * FavoritesAdapter, attaches it to the fragment's list and hides the progress header.
 */
package task;

import android.os.AsyncTask;
import android.view.View;

import adapter.FavoritesAdapter;

import app.quran.list.SuraOrderFragment;

import database.FavoriteItem;

/**
 * Builds the sura list off the main thread, then shows it. Kind 3 is the sura list.
 */
public final class SuraListLoadTask extends AsyncTask<Void, Void, FavoriteItem[]> {
    public final SuraOrderFragment fragment;

    public SuraListLoadTask(SuraOrderFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    protected final FavoriteItem[] doInBackground(Void... params) {
        return SuraOrderFragment.buildSuraItems(fragment);
    }

    @Override
    protected final void onPostExecute(FavoriteItem[] items) {
        // ListItemClickListener case 5 and SearchQueryListener case 8 read fragment.adapter, so
        // they work on these rows once this has run.
        fragment.adapter = new FavoritesAdapter(fragment.hostActivity, items, true);
        fragment.suraList.setAdapter(fragment.adapter);
        fragment.progressHeader.setVisibility(View.GONE);
    }
}
