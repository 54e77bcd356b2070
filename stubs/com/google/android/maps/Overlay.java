/*
 * Stand-in for the Overlay of Google's device maps library: what a MapView draws over the map.
 */
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }
}
