/*
 * ArrayAdapter over a fixed show array that writes each show into the text view whose id the
 * caller supplies, not a fixed id. Through SectionListAdapter the row always arrives already
 * inflated, so this class only fills it.
 */
package com.calteto.metropolis.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calteto.metropolis.R;

/**
 * One programme_item row per show: its time and title, with the presenters on a second line.
 */
public class StandardArrayAdapter extends ArrayAdapter<SectionListItem> {

    private int textViewResourceId;

    public StandardArrayAdapter(Context context, int textViewResourceId, SectionListItem[] items) {
        super(context, R.layout.programme_item, textViewResourceId, items);
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the row root's layout parameters from XML are not
            // applied to any parent.
            convertView = View.inflate(getContext(), R.layout.programme_item, null);
        }
        SectionListItem item = getItem(position);
        String text = item.getTime() + "  " + item.getTitle();
        // An empty presenter string keeps the row to one line, such as "09:00  News"; a null
        // presenter would make isEmpty throw.
        if (!item.getPresenter().isEmpty()) {
            text += "\n" + item.getPresenter();
        }
        ((TextView) convertView.findViewById(textViewResourceId)).setText(text);
        return convertView;
    }
}
