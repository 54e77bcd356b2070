/*
 * List adapter that fills a presenter row with the name, email and number on two lines, and an
 * image resource. It reuses convertView when one is passed in and tags the row with its Presenter.
 */
package com.calteto.metropolis.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteto.metropolis.R;
import com.calteto.metropolis.model.Presenter;

import java.util.List;

public class PresentersAdapter extends ArrayAdapter<Presenter> {

    public PresentersAdapter(Context context, int resource,
            int textViewResourceId, List<Presenter> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Presenter item = getItem(position);
        // Only a new row is inflated; a recycled row already has the layout, and every field below
        // is overwritten, so no earlier item's data remains.
        if (convertView == null) {
            convertView = View.inflate(getContext(),
                    R.layout.list_item_presenters, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.presenter_name);
        name.setText(item.getName());

        TextView info = (TextView) convertView.findViewById(R.id.presenter_info);
        StringBuffer buf = new StringBuffer();
        // Email goes on the first line and the number on the second; a null value would appear as
        // the text "null".
        buf.append(item.getEmail() + "\n");
        buf.append(item.getNumber());
        info.setText(buf.toString());

        ImageView image = (ImageView) convertView.findViewById(R.id.presenter_image);
        image.setImageResource(item.getImage());

        convertView.setTag(item);
        return convertView;
    }

}
