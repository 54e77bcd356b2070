/*
 * Stand-in for the MapController of Google's device maps library: moves its MapView.
 */
package com.google.android.maps;

public class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.invalidate();
    }

    public void setZoom(int zoomLevel) {
        mapView.zoom = zoomLevel;
        mapView.invalidate();
    }
}
