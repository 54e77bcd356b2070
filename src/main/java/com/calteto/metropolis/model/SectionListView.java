/*
 * Adds nothing to ListView; its one constructor is the two-argument form that layout inflation
 * calls.
 */
package com.calteto.metropolis.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The programme's list, inflated from layout_main.
 */
public class SectionListView extends ListView {

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
