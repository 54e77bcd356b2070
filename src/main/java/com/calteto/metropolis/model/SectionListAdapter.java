/*
 * Wraps a StandardArrayAdapter: count and items come straight from it, and every row it builds
 * gets its section_title set from the item's day and shown only where the day differs from the
 * previous position's. Since days are compared only with their neighbours, the items must be
 * ordered by day or a day's title appears more than once.
 */
package com.calteto.metropolis.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calteto.metropolis.R;

/**
 * Shows the linked adapter's rows at the same positions, with the day's name above the first show
 * of each day.
 */
public class SectionListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private StandardArrayAdapter linkedAdapter;

    public SectionListAdapter(LayoutInflater inflater, StandardArrayAdapter linkedAdapter) {
        this.inflater = inflater;
        this.linkedAdapter = linkedAdapter;
    }

    @Override
    public int getCount() {
        return linkedAdapter.getCount();
    }

    @Override
    public SectionListItem getItem(int position) {
        return linkedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an id belongs to whatever item sits at that position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated here and handed to the linked adapter as its recycled view, so the
        // linked adapter fills this row instead of inflating its own; the layout must contain
        // section_title.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.programme_item, parent, false);
        }
        View view = linkedAdapter.getView(position, convertView, parent);
        String section = getItem(position).getSection();
        TextView sectionTitle = (TextView) view.findViewById(R.id.section_title);
        sectionTitle.setText(section);
        // Example: days Monday, Monday, Tuesday give visible, gone, visible. The section must not
        // be null, or equals throws here.
        boolean firstOfDay = position == 0 || !section.equals(getItem(position - 1).getSection());
        sectionTitle.setVisibility(firstOfDay ? View.VISIBLE : View.GONE);
        return view;
    }
}
