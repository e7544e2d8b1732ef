// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK): told the GoogleMap
// of a MapView or SupportMapFragment stand-in once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
