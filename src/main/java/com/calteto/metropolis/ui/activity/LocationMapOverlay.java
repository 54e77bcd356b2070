package com.calteto.metropolis.ui.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * Marks the station's location on the map: the marker's bottom centre stands on the point.
 */
public class LocationMapOverlay extends Overlay {

    private Drawable marker;
    private GeoPoint point;

    public LocationMapOverlay(Drawable marker, GeoPoint point) {
        this.marker = marker;
        this.point = point;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // The map is 256 pixels wide at zoom 0 and doubles with each zoom level.
        double pixelsPerMicrodegree = 256 * Math.pow(2, mapView.getZoomLevel()) / 360E6;
        GeoPoint center = mapView.getMapCenter();
        int x = mapView.getWidth() / 2
                + (int) ((point.getLongitudeE6() - center.getLongitudeE6()) * pixelsPerMicrodegree);
        int y = mapView.getHeight() / 2
                - (int) ((point.getLatitudeE6() - center.getLatitudeE6()) * pixelsPerMicrodegree);
        canvas.save();
        canvas.translate(x - marker.getBounds().width() / 2, y - marker.getBounds().height());
        marker.draw(canvas);
        canvas.restore();
    }
}
