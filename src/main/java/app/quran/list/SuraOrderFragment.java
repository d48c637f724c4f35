/*
 * Lists all 114 suras under thirty juz headers in one of three orders taken from the stored sort
 * setting, with a search box that filters by sura name. onCreateView and onResume read that
 * setting into displayOrder and start SuraListLoadTask with this fragment. buildSuraItems turns
 * displayOrder into rows, and filterSuraItems builds rows for names matching a query from the
 * SearchView set up in onCreateOptionsMenu. Unlike SuraListFragment, every field here belongs to
 * the instance, so two instances do not share views or results.
 */
package app.quran.list;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.core.content.ContextCompat;
import task.SuraListLoadTask;

import helper.SuraData;

import adapter.FavoritesAdapter;
import listener.SearchQueryListener;
import compat.TextCursorHelper;
import database.FavoriteItem;
import database.TimestampRecord;
import helper.FavoritesManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.fragment.SettingsFragment;

public class SuraOrderFragment extends Fragment {
    public boolean searchActive = false;
    public FragmentActivity hostActivity;
    public ListView suraList;
    /**
     * Value 1 lists suras by number, 2 through SuraData.revelationOrder and 3 through
     * SuraData.alphabeticalOrder. lastDisplayOrder holds the order the last load was started with.
     */
    public byte displayOrder = 1, lastDisplayOrder = 1;
    /**
     * True for any order other than 1.
     */
    public boolean secondaryOrder = false;
    public RelativeLayout progressHeader;
    public SharedPreferences prefs;

    /**
     * filterSuraItems replaces this list on every call.
     */
    public ArrayList filteredRefs = new ArrayList();
    public FavoritesAdapter adapter;

    /**
     * For orders 1 to 3, this fills 144 slots, which is 114 suras plus 30 headers. Any other
     * displayOrder returns null.
     */
    public static FavoriteItem[] buildSuraItems(SuraOrderFragment fragment) {
        byte order = fragment.displayOrder;
        int[] suraPages = SuraData.suraStartPages;
        int[] juzPages = SuraData.juzStartPages;
        FavoriteItem[] items = null;
        if (order == 1) {
            // Example: 30 headers plus 114 suras gives 144 slots, and the last sura reaches juz 30
            // because its bound is 605.
            items = new FavoriteItem[144];
            int[] starIcons = {R.drawable.ic_star_red, R.drawable.ic_star_red_l, R.drawable.ic_star_red, R.drawable.ic_star_red};
            FragmentActivity activity = fragment.requireActivity();
            int position = 0;
            // sura is never reset between juz, so each sura appears once, under the first header
            // whose bound exceeds its SuraData.suraStartPages value.
            int sura = 1;
            for (int juz = 1; juz <= 30; juz++) {
                int nextPosition = position + 1;
                items[position] = new FavoriteItem(SuraData.juzLabel(activity) + " " + juz, juz, juzPages[juz - 1]);
                // 605 marks the end of the last juz
                int nextJuzPage = juz == 30 ? 605 : juzPages[juz];
                position = nextPosition;
                for (; sura <= 114; sura++) {
                    if (suraPages[sura - 1] >= nextJuzPage) {
                        break;
                    }
                    String name = "";
                    // The loop keeps sura within 1 to 114, so this guard always passes here.
                    if (sura >= 1 && sura <= 114) {
                        name = "" + activity.getResources().getStringArray(R.array.sura_names)[sura - 1];
                    }
                    MainActivity.settingsHelper.getClass();
                    // Favorite status comes from fragment.hostActivity, which onCreateView sets.
                    if (FavoritesManager.isFavorite(fragment.hostActivity, sura)) {
                        items[position] = new FavoriteItem(name, SuraData.suraSubtitle(activity, sura), sura, suraPages[sura - 1], Integer.valueOf(starIcons[0]));
                        position += 1;
                    } else {
                        items[position] = new FavoriteItem(name, SuraData.suraSubtitle(activity, sura), sura, suraPages[sura - 1], null);
                        position += 1;
                    }
                }
            }
        } else {
            if (order == 2) {
                items = new FavoriteItem[144];
                int[] starIcons = {R.drawable.ic_star_red, R.drawable.ic_star_red_l, R.drawable.ic_star_red, R.drawable.ic_star_red};
                FragmentActivity activity = fragment.requireActivity();
                int position = 0;
                // entry is a list position, and SuraData.revelationOrder[entry - 1] maps it to a sura number.
                // sura_namesinis must follow the same order so each name matches its number.
                int entry = 1;
                for (int juz = 1; juz <= 30; juz++) {
                    int nextPosition = position + 1;
                    items[position] = new FavoriteItem(SuraData.juzLabel(activity) + " " + juz, juz, juzPages[juz - 1]);
                    int nextJuzPage = juz == 30 ? 605 : juzPages[juz];
                    for (; entry <= 114; entry++) {
                        // Rows are grouped by suraPages[entry - 1], the start page of the sura
                        // whose number equals the list position. Each header therefore gets as
                        // many rows as it does in order 1, while each row shows the sura mapped to
                        // that position. Example: entry 1 is tested against the page of sura 1,
                        // whatever SuraData.revelationOrder[0] holds.
                        if (suraPages[entry - 1] >= nextJuzPage) {
                            break;
                        }
                        String name = "";
                        if (entry >= 1 && entry <= 114) {
                            name = "" + activity.getResources().getStringArray(R.array.sura_namesinis)[entry - 1];
                        }
                        // The mapped number, not the position, decides the subtitle, the page and
                        // the favorite star.
                        int suraNumber = SuraData.revelationOrder[entry - 1];
                        MainActivity.settingsHelper.getClass();
                        if (FavoritesManager.isFavorite(fragment.hostActivity, suraNumber)) {
                            items[nextPosition] = new FavoriteItem(name, SuraData.suraSubtitle(activity, suraNumber), suraNumber, suraPages[suraNumber - 1], Integer.valueOf(starIcons[0]));
                            nextPosition += 1;
                        } else {
                            items[nextPosition] = new FavoriteItem(name, SuraData.suraSubtitle(activity, suraNumber), suraNumber, suraPages[suraNumber - 1], null);
                            nextPosition += 1;
                        }
                    }
                    // Moves past this header and its rows, so the next header takes the following
                    // slot.
                    position = nextPosition;
                }
            } else if (order == 3) {
                items = new FavoriteItem[144];
                int[] starIcons = {R.drawable.ic_star_red, R.drawable.ic_star_red_l, R.drawable.ic_star_red, R.drawable.ic_star_red};
                FragmentActivity activity = fragment.requireActivity();
                int entry = 1;
                int position = 0;
                for (int juz = 1; juz <= 30; juz++) {
                    int nextPosition = position + 1;
                    items[position] = new FavoriteItem(SuraData.juzLabel(activity) + " " + juz, juz, juzPages[juz - 1]);
                    int nextJuzPage = juz == 30 ? 605 : juzPages[juz];
                    // Grouping here also uses the page at the list position, so header row counts
                    // match those of order 1.
                    while (entry <= 114 && suraPages[entry - 1] < nextJuzPage) {
                        String name = "";
                        if (entry >= 1 && entry <= 114) {
                            name = "" + activity.getResources().getStringArray(R.array.sura_namesalfabetik)[entry - 1];
                        }
                        // SuraData.alphabeticalOrder[entry - 1] maps the list position to a sura number.
                        // sura_namesalfabetik must follow the same order.
                        int suraNumber = SuraData.alphabeticalOrder[entry - 1];
                        MainActivity.settingsHelper.getClass();
                        if (FavoritesManager.isFavorite(fragment.hostActivity, suraNumber)) {
                            items[nextPosition] = new FavoriteItem(name, SuraData.suraSubtitle(activity, suraNumber), suraNumber, suraPages[suraNumber - 1], Integer.valueOf(starIcons[0]));
                            nextPosition++;
                            entry++;
                        } else {
                            items[nextPosition] = new FavoriteItem(name, SuraData.suraSubtitle(activity, suraNumber), suraNumber, suraPages[suraNumber - 1], null);
                            nextPosition++;
                            entry++;
                        }
                    }
                    position = nextPosition;
                }
            }
        }
        return items;
    }

    /**
     * Scans every entry of sura_names_search, so results come in sura-number order. It then groups
     * them under juz headers in suraNumbers.size() + 30 slots. Matching is case-insensitive, and
     * an empty query matches all 114 suras, giving 144 slots.
     */
    public static FavoriteItem[] filterSuraItems(SuraOrderFragment fragment, String query) {
        fragment.getClass();
        int[] starIcons = {R.drawable.ic_star_red, R.drawable.ic_star_red_l, R.drawable.ic_star_red, R.drawable.ic_star_red};
        ArrayList suraNumbers = new ArrayList();
        fragment.filteredRefs = new ArrayList();
        // The string array is fetched again on every pass, both for the bound and for the test.
        for (int index = 0; index < fragment.hostActivity.getResources().getStringArray(R.array.sura_names_search).length; index++) {
            if (fragment.hostActivity.getResources().getStringArray(R.array.sura_names_search)[index].toLowerCase().contains(query.toLowerCase())) {
                TimestampRecord record = new TimestampRecord();
                // The array index is 0-based, so adding 1 gives the 1-based sura number that the
                // page and name lookups expect.
                record.sura = index + 1;
                fragment.filteredRefs.add(record);
            }
        }
        // This is set even when nothing matched, which leaves only the 30 headers.
        fragment.searchActive = true;
        if (fragment.filteredRefs.size() != 0) {
            for (int index = 0; index < fragment.filteredRefs.size(); index++) {
                suraNumbers.add(Integer.valueOf((int) ((TimestampRecord) fragment.filteredRefs.get(index)).sura));
            }
        }
        FavoriteItem[] items = new FavoriteItem[suraNumbers.size() + 30];
        int[] suraPages = SuraData.suraStartPages;
        int[] juzPages = SuraData.juzStartPages;
        int position = 0;
        int juzIndex = 0;
        int entry = 1;
        while (juzIndex < 30) {
            int juz = juzIndex + 1;
            int nextPosition = position + 1;
            items[position] = new FavoriteItem(SuraData.juzLabel(fragment.hostActivity) + " " + juz, juz, juzPages[juzIndex]);
            int nextJuzPage = juzIndex == 29 ? 605 : juzPages[juz];
            // Because the last bound is 605, every remaining entry whose SuraData.suraStartPages value is below 605
            // lands under juz 30.
            while (entry <= suraNumbers.size() && suraPages[((Integer) suraNumbers.get(entry - 1)).intValue() - 1] < nextJuzPage) {
                int suraNumber = ((Integer) suraNumbers.get(entry - 1)).intValue();
                String name = fragment.hostActivity.getResources().getStringArray(R.array.sura_names)[suraNumber - 1];
                MainActivity.settingsHelper.getClass();
                if (FavoritesManager.isFavorite(fragment.hostActivity, suraNumber)) {
                    items[nextPosition] = new FavoriteItem(name, SuraData.suraSubtitle(fragment.hostActivity, suraNumber), suraNumber, suraPages[suraNumber - 1], Integer.valueOf(starIcons[0]));
                    nextPosition++;
                    entry++;
                } else {
                    items[nextPosition] = new FavoriteItem(name, SuraData.suraSubtitle(fragment.hostActivity, suraNumber), suraNumber, suraPages[suraNumber - 1], null);
                    nextPosition++;
                    entry++;
                }
            }
            juzIndex = juz;
            position = nextPosition;
        }
        return items;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        return menuItem.getItemId() == R.id.menu_search;
    }

    @Override
    public final void onResume() {
        // Byte.parseByte throws NumberFormatException if the stored value is not a whole number
        // between -128 and 127.
        byte order = Byte.parseByte(SettingsFragment.getSortOrder(requireActivity()));
        this.displayOrder = order;
        // A reload starts only when the setting differs from the order last loaded, so returning
        // to the screen unchanged keeps the current list.
        if (this.lastDisplayOrder != order) {
            this.lastDisplayOrder = order;
            this.secondaryOrder = order != 1;
            new SuraListLoadTask(this, 3).execute(new Void[0]);
        }
        super.onResume();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        // Clearing first leaves the search action as the only item in the menu.
        menuInflater.inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        // Integer.MAX_VALUE lets the expanded search field take the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint(getResources().getString(R.string.menu_search));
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
        searchView.setOnQueryTextListener(new SearchQueryListener(8, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View root = layoutInflater.inflate(R.layout.quran_list, viewGroup, false);
        this.hostActivity = requireActivity();
        this.suraList = (ListView) root.findViewById(R.id.list);
        this.progressHeader = (RelativeLayout) root.findViewById(R.id.header_prog);
        // Recording the stored order here means onResume starts another load only if the setting changes
        // afterwards.
        byte order = Byte.parseByte(SettingsFragment.getSortOrder(requireActivity()));
        this.lastDisplayOrder = order;
        this.displayOrder = order;
        this.secondaryOrder = order != 1;
        setHasOptionsMenu(true);
        // Loading runs asynchronously, so the list is empty until the task finishes.
        new SuraListLoadTask(this, 3).execute(new Void[0]);

        // The click listener receives this fragment so that it can read the rows it shows.
        this.suraList.setOnItemClickListener(new ListItemClickListener(5, this));
        return root;
    }
}
