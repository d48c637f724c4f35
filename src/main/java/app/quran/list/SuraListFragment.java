/*
 * Shows the user's favorite suras as a list grouped under thirty juz headers, with a search box
 * that narrows the list by sura name. onCreateView stores the host activity, list view, progress
 * header and a DatabaseSession in static fields and starts FavoritesLoadTask. buildSuraRows turns
 * favoriteRecords into header and sura rows. filterFavoriteItems does the same for records whose
 * search name contains the query typed into the SearchView set up in onCreateOptionsMenu. Rows
 * land under the correct header only when records are ordered so their start pages never decrease,
 * because each juz takes entries from where the previous one stopped.
 */
package app.quran.list;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import listener.ListItemClickListener;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import helper.SuraData;

import adapter.FavoritesAdapter;
import listener.SearchQueryListener;
import compat.TextCursorHelper;
import database.DatabaseSession;
import database.FavoriteItem;
import database.TimestampRecord;
import helper.FavoritesManager;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;

/**
 * These static fields are shared by every instance, and each call to onCreateView replaces them. Both list
 * builders read hostActivity and favoriteRecords from here.
 */
public class SuraListFragment extends Fragment {
    public static FavoritesAdapter adapter;

    /**
     * Each record's sura is used as a 1-based sura number that indexes the name arrays at
     * sura - 1, so it must lie within their range.
     */
    public static ArrayList favoriteRecords = new ArrayList();
    /**
     * Both static builders read resources and favorite state through this activity, so
     * onCreateView must have set it before either runs.
     */
    public static FragmentActivity hostActivity;
    public static DatabaseSession store;
    public static ListView suraList;
    public static RelativeLayout progressHeader;
    /**
     * filterFavoriteItems sets this to true and nothing in this class sets it back.
     */
    public boolean searchActive = false;
    public ArrayList filteredFavorites = new ArrayList();

    /**
     * Returns suraNumbers.size() + 30 slots, one header per juz plus one row per record. Example:
     * with records for suras 1 and 2 that both start before SuraData.juzStartPages[1], slot 0 is
     * the juz 1 header, slots 1 and 2 hold the suras, and slots 3 to 31 hold the headers for juz 2
     * to 30.
     */
    public static FavoriteItem[] buildSuraRows() {
        // Only index 0 is read, as the icon for rows whose sura is a favorite.
        int[] starIcons = {R.drawable.ic_star_red, R.drawable.ic_star_red_l, R.drawable.ic_star_red, R.drawable.ic_star_red};
        ArrayList suraNumbers = new ArrayList();
        if (favoriteRecords.size() != 0) {
            for (int index = 0; index < favoriteRecords.size(); index++) {
                // Copies each sura so that the juz loop can address records by the 1-based entry
                // counter.
                suraNumbers.add(Integer.valueOf((int) ((TimestampRecord) favoriteRecords.get(index)).sura));
            }
        }
        FavoriteItem[] items = new FavoriteItem[suraNumbers.size() + 30];
        int position = 0;
        int juzIndex = 0;
        // entry is not reset between juz, so each record is emitted once, under the first header
        // whose bound exceeds its start page.
        int entry = 1;
        // One header per juz, each followed by its entries
        while (juzIndex < 30) {
            // The header takes slot position, and this juz's rows fill slots from here onward.
            int nextPosition = position + 1;
            int juz = juzIndex + 1;
            items[position] = new FavoriteItem(SuraData.juzLabel(hostActivity) + " " + juz, juz, SuraData.juzStartPages[juzIndex]);
            // 605 marks the end of the last juz
            int nextJuzPage = juzIndex == 29 ? 605 : SuraData.juzStartPages[juz];
            for (; entry <= suraNumbers.size(); entry++) {
                // Stops at the first entry that starts on or after the next juz page and leaves
                // entry unchanged, so the next header picks up that entry.
                if (SuraData.suraStartPages[((Integer) suraNumbers.get(entry - 1)).intValue() - 1] >= nextJuzPage) {
                    break;
                }
                int suraNumber = ((Integer) suraNumbers.get(entry - 1)).intValue();
                String name = hostActivity.getResources().getStringArray(R.array.sura_names)[suraNumber - 1];
                // Calling getClass() on a null settingsHelper throws NullPointerException, so rows
                // are built only once it is set.
                MainActivity.settingsHelper.getClass();
                // Favorites get the star drawable and other suras get a null icon.
                if (!FavoritesManager.isFavorite(hostActivity, suraNumber)) {
                    items[nextPosition] = new FavoriteItem(name, SuraData.suraSubtitle(hostActivity, suraNumber), suraNumber, SuraData.suraStartPages[suraNumber - 1], null);
                    nextPosition++;
                } else {
                    items[nextPosition] = new FavoriteItem(name, SuraData.suraSubtitle(hostActivity, suraNumber), suraNumber, SuraData.suraStartPages[suraNumber - 1], Integer.valueOf(starIcons[0]));
                    nextPosition++;
                }
            }
            juzIndex = juz;
            // Moves past this header and its rows, so the next header follows directly.
            position = nextPosition;
        }
        return items;
    }

    /**
     * Matches case-insensitively against the search names and copies only the sura of each hit
     * into new records in filteredFavorites. It then lays out rows as buildSuraRows does. An empty
     * query matches every record because contains("") is true. If nothing matches, the array holds
     * only the 30 headers.
     */
    public static FavoriteItem[] filterFavoriteItems(SuraListFragment fragment, String query) {
        // Calling getClass() on a null fragment throws NullPointerException before any state is
        // changed.
        fragment.getClass();
        int[] starIcons = {R.drawable.ic_star_red, R.drawable.ic_star_red_l, R.drawable.ic_star_red, R.drawable.ic_star_red};
        ArrayList suraNumbers = new ArrayList();
        // A fresh list on every call keeps hits from an earlier query from piling up.
        fragment.filteredFavorites = new ArrayList();
        for (int index = 0; index < favoriteRecords.size(); index++) {
            // toLowerCase() without arguments uses the default locale for both sides of the match.
            if (hostActivity.getResources().getStringArray(R.array.sura_names_search)[(int) ((TimestampRecord) favoriteRecords.get(index)).sura - 1].toLowerCase().contains(query.toLowerCase())) {
                TimestampRecord record = new TimestampRecord();
                record.sura = ((TimestampRecord) favoriteRecords.get(index)).sura;
                fragment.filteredFavorites.add(record);
            }
        }
        // This is set even when no record matched.
        fragment.searchActive = true;
        if (fragment.filteredFavorites.size() != 0) {
            for (int index = 0; index < fragment.filteredFavorites.size(); index++) {
                suraNumbers.add(Integer.valueOf((int) ((TimestampRecord) fragment.filteredFavorites.get(index)).sura));
            }
        }
        FavoriteItem[] items = new FavoriteItem[suraNumbers.size() + 30];
        int position = 0;
        int juz = 0;
        int entry = 1;
        // Same layout as buildSuraRows, but juz is incremented first. Inside the loop it is
        // 1-based, so SuraData.juzStartPages[juz - 1] is the current header value and SuraData.juzStartPages[juz] the bound.
        while (juz < 30) {
            juz += 1;
            items[position] = new FavoriteItem(SuraData.juzLabel(hostActivity) + " " + juz, juz, SuraData.juzStartPages[juz - 1]);
            position += 1;
            int nextJuzPage = juz == 30 ? 605 : SuraData.juzStartPages[juz];
            for (; entry <= suraNumbers.size(); entry++) {
                if (SuraData.suraStartPages[((Integer) suraNumbers.get(entry - 1)).intValue() - 1] >= nextJuzPage) {
                    break;
                }
                int suraNumber = ((Integer) suraNumbers.get(entry - 1)).intValue();
                String name = hostActivity.getResources().getStringArray(R.array.sura_names)[suraNumber - 1];
                MainActivity.settingsHelper.getClass();
                if (!FavoritesManager.isFavorite(hostActivity, suraNumber)) {
                    items[position] = new FavoriteItem(name, SuraData.suraSubtitle(hostActivity, suraNumber), suraNumber, SuraData.suraStartPages[suraNumber - 1], null);
                    position += 1;
                } else {
                    items[position] = new FavoriteItem(name, SuraData.suraSubtitle(hostActivity, suraNumber), suraNumber, SuraData.suraStartPages[suraNumber - 1], Integer.valueOf(starIcons[0]));
                    position += 1;
                }
            }
        }
        return items;
    }

    /**
     * Only the search action counts as handled, and every other item returns false without
     * reaching the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        return menuItem.getItemId() == R.id.menu_search;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first leaves the search action as the only item in the menu.
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        // Integer.MAX_VALUE lets the expanded search field take the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint(getResources().getString(R.string.menu_search));
        // If the close button is missing or not an ImageView, the default icon stays.
        try {
            ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close_white_24dp);
        } catch (Exception iconError) {
        }
        // Any failure in colouring or in cursor reflection is swallowed, so the query listener
        // below is still attached.
        try {
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
            autoCompleteTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_white));
            autoCompleteTextView.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_white));
            if (Build.VERSION.SDK_INT >= 29) {
                TextCursorHelper.applyCursor(autoCompleteTextView);
            } else {
                // Older platforms only expose the cursor drawable through a private field
                Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
                declaredField.setAccessible(true);
                declaredField.set(autoCompleteTextView, Integer.valueOf(R.drawable.cursor));
            }
        } catch (Exception styleError) {
        }
        // The listener receives this fragment so that it can reach the filter and the list.
        searchView.setOnQueryTextListener(new SearchQueryListener(7, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View root = layoutInflater.inflate(R.layout.quran_list, viewGroup, false);
        hostActivity = requireActivity();
        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
        suraList = (ListView) root.findViewById(R.id.list);
        progressHeader = (RelativeLayout) root.findViewById(R.id.header_prog);
        // Each view creation replaces the shared static session with a new one.
        store = new DatabaseSession(requireActivity());
        // Loading runs asynchronously, so the list stays empty until the task delivers rows.
        new FavoritesLoadTask().execute(new Void[0]);
        suraList.setOnItemClickListener(new ListItemClickListener(4, this));
        return root;
    }
}
