/*
 * Base class for ListView adapters that show one row layout per item. getView inflates the layout
 * only when the ListView offers no recycled row, then passes the row and its item to the
 * subclass's bind. Because rows are reused, bind must set every view it uses. setText finds a
 * TextView by id in the row and sets its text.
 */
package com.galnelio.eap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The list adapters' shared part: one row layout per item, filled by bind. A null list is empty.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    private int layout;

    public SimpleListAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    protected abstract void bind(View view, T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            // attachToRoot is false, because the ListView adds the returned row itself.
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(view, list.get(i));
        return view;
    }

    protected static void setText(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
