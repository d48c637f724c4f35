/*
 * Filters one of two lists as the user types. Each change rebuilds the adapter's rows with the
 * owning fragment's filter, then notifies the adapter. Submitting runs the same path, and
 * returning true marks the event as handled.
 */
package listener;

import androidx.appcompat.widget.SearchView;

import app.quran.list.SuraListFragment;
import app.quran.list.SuraOrderFragment;

/**
 * The search box of the two lists: 7 filters the favourites, 8 the sura list.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int list;
    public final Object fragment;

    public SearchQueryListener(int list, Object fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        switch (list) {
            case 7:
                // The favourites adapter is static, so ListItemClickListener case 4 indexes these
                // filtered rows. notifyDataSetChanged must follow, or the list keeps drawing the
                // old rows.
                SuraListFragment.adapter.rows = SuraListFragment.filterFavoriteItems((SuraListFragment) fragment, query);
                SuraListFragment.adapter.notifyDataSetChanged();
                break;
            case 8:
                SuraOrderFragment suraOrder = (SuraOrderFragment) fragment;
                suraOrder.adapter.rows = SuraOrderFragment.filterSuraItems(suraOrder, query);
                suraOrder.adapter.notifyDataSetChanged();
                break;
        }
        return true;
    }
}
