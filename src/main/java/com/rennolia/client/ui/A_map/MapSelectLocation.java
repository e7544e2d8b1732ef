package com.rennolia.client.ui.A_map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rennolia.client.R;
import com.rennolia.client.databinding.ActivitySelectLocationBinding;
import com.rennolia.client.helper.listeners.LatLngListener;
import com.rennolia.client.ui.BaseActivity;

/**
 * Lets the user pick a point on the map. A tap places the marker there; without a tap the centre
 * of the map is taken. Confirm hands the point to the listener set before the start and closes.
 */
public class MapSelectLocation extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {
    /**
     * Static so the caller can register itself before startActivity. Used once, then cleared.
     */
    private static LatLngListener listener;
    private ActivitySelectLocationBinding binding;
    private GoogleMap mMap;
    private Marker marker;
    // null until the user taps the map
    private LatLng selectedLatLng;

    public static void setLatLngListener(LatLngListener latLngListener) {
        listener = latLngListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_location);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        binding.confirmBtn.setOnClickListener(v -> confirm());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(this);

        // Start at the device's last known position when location may be read.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null && selectedLatLng == null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0f));
                }
            });
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        selectedLatLng = latLng;
        if (marker == null)
            marker = mMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.delivery_location)));
        else
            marker.setPosition(latLng);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
    }

    private void confirm() {
        if (mMap == null) {
            Toast.makeText(this, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        LatLng latLng = selectedLatLng != null ? selectedLatLng : mMap.getCameraPosition().target;
        if (listener != null) {
            listener.lat_lng(latLng.latitude, latLng.longitude);
            listener = null;
        }
        finish();
    }
}
