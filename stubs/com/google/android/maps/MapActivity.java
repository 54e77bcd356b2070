/*
 * Stand-in for the MapActivity of Google's device maps library, which no registry serves.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

    protected abstract boolean isRouteDisplayed();
}
