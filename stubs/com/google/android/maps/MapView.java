/*
 * Stand-in for the MapView of Google's device maps library, whose map service can't be had here.
 * It keeps its centre, zoom and overlays and draws a plain placeholder where the map would be,
 * with its overlays on top.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);

    public MapView(Context context, String apiKey) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(200, 220, 190));
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this, false);
        }
    }
}
