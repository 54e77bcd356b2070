/*
 * Adapter over the names in the stations string array. It inflates a new row for every position
 * and colors the row whose index is stored under SELECTED_STATION in default SharedPreferences
 * gold.
 */
package com.calteto.metropolis.ui.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calteto.metropolis.R;
import com.calteto.metropolis.util.Constants;

public class StationAdapter extends BaseAdapter {

    private Context context;
    private String[] dataObjects;

    public StationAdapter(Context context) {
        this.context = context;
        dataObjects = context.getResources().getStringArray(R.array.stations);
    }

    @Override
    public int getCount() {
        return dataObjects.length;
    }

    @Override
    public Object getItem(int position) {
        return dataObjects[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused and a new row is inflated on each call, so no row carries the
        // gold color over from an earlier position.
        View retval = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.station_item, null);
        // get selected station from sharedPreferences
        int selectedStation = PreferenceManager
                .getDefaultSharedPreferences(context).getInt(
                        Constants.SELECTED_STATION, 12);
        // get the view of the station at the given position
        TextView title = (TextView) retval.findViewById(R.id.title);
        title.setText(dataObjects[position]);
        // if the station is selected then change its text color
        if (position == selectedStation) {
            // The preference is read on each getView, so the gold row follows the latest saved
            // index. With nothing saved, index 12 counts as selected, and an array of 12 or fewer
            // names then has no gold row.
            title.setTextColor(context.getResources().getColor(R.color.gold));
        }
        return retval;
    }
}
