/*
 * Shows TranslationItem rows as checked text rows. items is public and filled or replaced by its
 * owner. getCount, getItem and getView index it directly, so notifyDataSetChanged must follow any
 * change.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

import listener.TranslationListener;

/**
 * The audio-file list: bold section headers, and files with the active one checked.
 */
public final class TranslationAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<TranslationItem> items = new ArrayList<TranslationItem>();

    public TranslationAdapter(Context context, TranslationListener listener) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position is the id, so ids shift whenever items changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TranslationItem item = items.get(position);
        // convertView is not reused: each call inflates a new row, so no check state or typeface
        // from an earlier item carries over.
        CheckedTextView view = (CheckedTextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_checked, parent, false);
        view.setText(item.name);
        view.setTypeface(null, item.header ? Typeface.BOLD : Typeface.NORMAL);
        view.setChecked(item.active);
        return view;
    }
}
