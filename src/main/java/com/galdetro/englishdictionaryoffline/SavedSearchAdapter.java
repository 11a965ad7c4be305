/*
 * Backs the saved-search list: each row shows one SavedSearch's query, a tap opens its translation
 * and a long press offers to remove it. items is shared by reference with the row listeners, which
 * index it by the position captured when the row was built.
 */
package com.galdetro.englishdictionaryoffline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SavedSearchAdapter extends BaseAdapter {

    ArrayList<SavedSearch> items = new ArrayList<SavedSearch>();
    private LayoutInflater inflater = null;
    Context context;

    public SavedSearchAdapter(SavedSearches activity, ArrayList<SavedSearch> items) {
        this.items = items;
        this.context = activity;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
         // A null list counts as empty, so the list view shows no rows instead of failing.
         if(items == null){
             return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int p) {
        return p;
    }

    @Override
    public long getItemId(int p) {
        return p;
    }


    public class ViewHolder {
        TextView textView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View rowView = inflater.inflate(R.layout.item_saved_search, null);
        holder.textView = rowView.findViewById(R.id.item_saved_search);
        SavedSearch item = items.get(position);
        holder.textView.setText(item.getQuery());

        rowView.setOnClickListener(new SavedSearchClickListener(this, position));
        rowView.setOnLongClickListener(new SavedSearchLongClickListener(this, item, position));
        return rowView;
    }


}
