/*
 * Creates or edits a saved address from a point on a map. onCreate reads the edit extras,
 * subscribes one observer to both the add and the edit result and asks for the map; onMapReady
 * shows the stored point or moves to the last known position, and each tap moves the single marker
 * and records the point. save checks title, map and connection, turns the point into address text,
 * shows the loading dialog and calls addNewAddress or editAddress; the observer closes the dialog
 * and, on success, notifies refreshListener and finishes.
 */
package com.rennolia.client.ui.A_map;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rennolia.client.R;
import com.rennolia.client.databinding.ActivityMapAddAddressBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.helper.dialog.LoadingDialog;
import com.rennolia.client.helper.listeners.RefreshListener;
import com.rennolia.client.pojo.address.AddressModel;
import com.rennolia.client.ui.BaseActivity;
import com.rennolia.client.ui.addresses.AddressesViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Adds an address book entry, or edits one when started with the extras lat, lng and id. The point
 * is the tapped one (the edited address to begin with), else the centre of the map; the address
 * text comes from the Geocoder.
 */
public class MapAddAddress extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener, View.OnClickListener {
    private static final String TAG = "MapAddAddress";
    /**
     * Assigned by the caller before the start; refresh() is called after a successful save.
     */
    public static RefreshListener refreshListener;
    private ActivityMapAddAddressBinding binding;
    private AddressesViewModel viewModel;
    private ConnectionDetector connectionDetector;
    /**
     * One dialog instance: it is shown in save just before the request and dismissed by the result
     * observer, whichever request ran.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    private GoogleMap mMap;
    /**
     * Created on the first showPoint and moved afterwards, so the map never shows more than one
     * marker.
     */
    private Marker marker;
    // null until a point is tapped or, when editing, given by the extras
    private LatLng selectedLatLng;
    // null when adding
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_add_address);
        connectionDetector = new ConnectionDetector(this);
        setBackBtnDirection();

        // Editing is decided by the "id" extra alone; a missing lat or lng falls back to 0.0, so
        // an id without coordinates starts at (0.0, 0.0).
        if (getIntent() != null && getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
            selectedLatLng = new LatLng(getIntent().getDoubleExtra("lat", 0.0), getIntent().getDoubleExtra("lng", 0.0));
        }

        viewModel = new ViewModelProvider(this).get(AddressesViewModel.class);
        // The view model shows the server message itself; null means the save failed.
        Observer<AddressModel> saved = addressModel -> {
            loadingDialog.dismiss();
            if (addressModel != null)
                onSaved();
        };
        // Both requests end the same way, so one observer serves add and edit.
        viewModel.mutableLiveData_add.observe(this, saved);
        viewModel.mutableLiveData_edit.observe(this, saved);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady; until then mMap is null, which save checks.
        mapFragment.getMapAsync(this);

        binding.backBtn.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(this);

        // When editing, the stored point wins and the device location is not asked for.
        if (selectedLatLng != null) {
            showPoint(selectedLatLng);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A new address starts at the device's last known position.
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> {
                // The location arrives asynchronously; if the user has tapped meanwhile,
                // selectedLatLng is set and the camera stays on the tapped point.
                if (location != null && selectedLatLng == null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0f));
                }
            });
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        selectedLatLng = latLng;
        showPoint(latLng);
    }

    /**
     * Needs mMap, and it is only called from onMapReady and onMapClick, both of which run after
     * the map exists.
     */
    private void showPoint(LatLng latLng) {
        if (marker == null)
            marker = mMap.addMarker(new MarkerOptions().position(latLng));
        else
            marker.setPosition(latLng);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.saveBtn:
                save();
                break;
        }
    }

    private void save() {
        String title = binding.titleEt.getText().toString().trim();
        // The title is trimmed first, so a title of only spaces counts as empty.
        if (title.isEmpty()) {
            binding.titleEt.setError(getString(R.string.empty));
            return;
        }
        // When editing, selectedLatLng comes from the extras, so saving works even before the map
        // has loaded; a new address needs the map for its centre.
        if (mMap == null && selectedLatLng == null) {
            Toast.makeText(this, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a tap the camera centre is saved, for example the last known position the camera
        // moved to in onMapReady.
        LatLng latLng = selectedLatLng != null ? selectedLatLng : mMap.getCameraPosition().target;
        String address = getAddressFromLocation(latLng.latitude, latLng.longitude);
        // Geocoding failed and a toast was shown; no request is sent and the loading dialog is
        // never opened.
        if (address == null)
            return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("lat", latLng.latitude);
        map.put("lng", latLng.longitude);
        map.put("address", address);
        loadingDialog.showAlertDialog(this);
        // id decides the request: null adds a new address, otherwise the same map plus "id" edits
        // the existing one.
        if (id == null) {
            viewModel.addNewAddress(this, map);
        } else {
            map.put("id", id);
            viewModel.editAddress(this, map);
        }
    }

    /**
     * "area,addressLine" when the Geocoder knows the area, else the address line; null (after a
     * toast) when no address is found.
     */
    private String getAddressFromLocation(double lat, double lng) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // At most one result is asked for; an empty list makes get(0) throw, which the catch
            // below turns into the toast and null.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            String address = addresses.get(0).getAddressLine(0);
            String area = addresses.get(0).getLocality();
            // For example, locality "A" and address line "B" give "A,B", with no space after the
            // comma.
            return (area != null) ? (area + "," + address) : address;
        } catch (Exception e) {
            Log.d(TAG, "getAddressFromLocation - Error: " + e.getMessage());
            Toast.makeText(this, R.string.we_could_not_detect_your_location, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * refreshListener is static and set by the caller, so it may be null; the screen closes either
     * way.
     */
    private void onSaved() {
        if (refreshListener != null)
            refreshListener.refresh();
        finish();
    }

    private void setBackBtnDirection() {
        SharedPreferences preferences = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        // With no saved language the default is cons.EN, so the arrow is rotated 180 degrees.
        String language = preferences.getString(cons.language, cons.EN);
        // As in the other screens, only English turns the back arrow round.
        if (language.equals(cons.EN)) {
            binding.backBtn.setRotation(180f);
        }
    }
}
