/*
 * Stand-in for ActionBarSherlock's maps plugin, which no registry serves. The action bar is the
 * platform's own, the one ActionBarSherlock itself hands on to on Android 4 and later.
 */
package com.actionbarsherlock.app;

import android.app.ActionBar;

import com.google.android.maps.MapActivity;

public abstract class SherlockMapActivity extends MapActivity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
