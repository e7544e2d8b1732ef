// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK): a marker on the GoogleMap
// stand-in, keeping its position, visibility, title and icon.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private boolean visible;
    private final String title;
    private final BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        visible = options.isVisible();
        title = options.getTitle();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }
}
