/*
 * Array adapter that first strips empty strings from the given list in place, then renders each
 * remaining string into the text1 view of a freshly inflated row and tags the row with that
 * string.
 */
package com.calteto.metropolis.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PresenterContactsAdapter extends ArrayAdapter<String> {

    private List<String> objects;
    private int textViewResourceId;

    public PresenterContactsAdapter(Context context, int textViewResourceId,
            List<String> objects) {
        super(context, textViewResourceId, objects);
        this.objects = objects;
        // Removal changes the caller's list in place, so the caller sees the blanks gone too.
        findAndRemoveEmpty(this.objects);
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(getContext(), textViewResourceId, null);
        TextView tv = (TextView) v.findViewById(android.R.id.text1);
        tv.setText(objects.get(position));
        v.setTag(objects.get(position));
        return v;
    }

    /**
     * Stepping i back after remove re-checks the element that slid into index i: ["a","",""," b"]
     * with both blanks removed leaves ["a"," b"]. A null entry throws at equals.
     */
    private void findAndRemoveEmpty(List<String> objects) {
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i).equals("")) {
                objects.remove(i);
                i--;
            }
        }
    }

}
