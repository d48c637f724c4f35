/*
 * Turns an array of FavoriteItem rows into list rows for a ListView. getCount, getItem and
 * getItemId index straight into rows, and getView inflates a fresh view for each position. A row
 * whose type is 1 becomes a single bold white line on the primary colour. Every other row uses the
 * platform two-line layout: the name with an optional end drawable, then the subtitle. rows is
 * public and not final, so a caller can swap in a new array; the list only redraws after the
 * adapter is notified of the change.
 */
package adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import database.FavoriteItem;

import uyg.kuranikerimdinlefree.com.R;

/**
 * Rows of the sura and favourites lists: juz headers (type 1) and suras (type 0) with their
 * subtitle, page and, for favourites, the star in sequence_.
 */
public final class FavoritesAdapter extends BaseAdapter {
    public final FragmentActivity activity;
    public FavoriteItem[] rows;
    /**
     * When true, each sura row's subtitle gets a separator, the sayfa string and the item's page
     * number appended.
     */
    public final boolean showPages;

    public FavoritesAdapter(FragmentActivity activity, FavoriteItem[] rows, boolean showPages) {
        this.activity = activity;
        this.rows = rows;
        this.showPages = showPages;
    }

    @Override
    public final int getCount() {
        return rows.length;
    }

    @Override
    public final Object getItem(int position) {
        return rows[position];
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so ids shift whenever rows changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FavoriteItem item = rows[position];
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Only the type decides the layout: any type other than 1, including unexpected ones, is
        // drawn as a sura row.
        if (item.type == 1) {
            TextView header = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            header.setText(item.name);
            header.setTypeface(null, Typeface.BOLD);
            header.setTextColor(Color.WHITE);
            header.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            return header;
        }
        View row = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView name = (TextView) row.findViewById(android.R.id.text1);
        name.setText(item.name);
        // icon is a nullable resource id placed in the end (right) slot; null is turned into 0,
        // which the platform treats as no drawable.
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.icon == null ? 0 : item.icon, 0);
        // Example: with showPages true and page 12, the second line reads subtitle, " · ", the
        // sayfa string, a space and 12; with showPages false the subtitle stands alone.
        String pages = showPages ? " · " + activity.getString(R.string.sayfa) + " " + item.page : "";
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.subtitle + pages);
        return row;
    }
}
