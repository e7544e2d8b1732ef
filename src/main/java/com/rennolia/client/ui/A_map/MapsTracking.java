/*
 * Shows a map with a fixed delivery location, taken from intent extras, and a driver marker that
 * follows live coordinates from the Firebase Realtime Database under tracking/<driver id>.
 * onCreate reads the extras and applies the stored language, then requests the map. onMapReady
 * places both markers and starts the listener, which moves the driver marker on each update;
 * onDestroy detaches that listener. The tracking, call and chat steps all use the driver id, name,
 * phone, image and token that init reads once.
 */
package com.rennolia.client.ui.A_map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.maps.android.ui.IconGenerator;
import com.rennolia.client.R;
import com.rennolia.client.databinding.ActivityMapsTrackingBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.cons;
import com.rennolia.client.ui.A_chat.Chat;

import java.util.Locale;

public class MapsTracking extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener {
    private static final String TAG = "MapsTracking000";
    private ActivityMapsTrackingBinding binding;
    private GoogleMap mMap;
    /**
     * Delivery coordinates from the lat and lng extras; when absent, both default to 0.0 and the
     * map centers on latitude 0, longitude 0.
     */
    private double lat = 0.0, lng = 0.0;
    /**
     * Driver marker, created hidden in onMapReady; startTracking returns without listening while
     * this is null, so tracking cannot begin before the map exists.
     */
    private Marker marker;
    private boolean tracking = false;
    private String driver_name = "", driver_phone = "", driver_id = "", driver_img = "", driver_fcmToken = "", order_id = "", order_number = "";
    private ConnectionDetector connectionDetector;
    /**
     * Listener returned by addValueEventListener, kept so onDestroy can detach the same instance;
     * stays null if tracking never started.
     */
    private ValueEventListener trackingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init and setLocale run, because both write into its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maps_tracking);
        init();
        setLocale();

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later through this callback, so markers and tracking wait until the map
        // has loaded.
        mapFragment.getMapAsync(this);

        binding.callBtn.setOnClickListener(this);
        binding.chatBtn.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
    }

    /**
     * Copies intent extras into fields and fills the header views; the client_ extras land in the
     * driver_ fields. An absent string extra becomes null, and onMapReady and call both test for
     * that before use.
     */
    private void init() {
        connectionDetector = new ConnectionDetector(this);
        if (getIntent() != null) {
            lat = getIntent().getDoubleExtra("lat", 0.0);
            lng = getIntent().getDoubleExtra("lng", 0.0);
            tracking = getIntent().getBooleanExtra("tracking", false);
            driver_id = getIntent().getStringExtra("client_id");
            driver_name = getIntent().getStringExtra("client_name");
            driver_phone = getIntent().getStringExtra("client_phone");
            driver_img = getIntent().getStringExtra("client_img");
            driver_fcmToken = getIntent().getStringExtra("client_fcmToken");

            String address = getIntent().getStringExtra("address");
            order_id = getIntent().getStringExtra("order_id");
            order_number = getIntent().getStringExtra("order_number");
            double total = getIntent().getDoubleExtra("total", 0.0);

            binding.driverNameTv.setText(driver_name);
            binding.orderNumTv.setText(order_number);
            binding.addressTv.setText(address);
            // Locale.US fixes the decimal point whatever language is set, so a total of 12.5 shows
            // as 12.50.
            binding.totalTV.setText(String.format(Locale.US, "%.2f", total));
            // If the image fails to load, Glide shows the app icon instead.
            Glide.with(this).load(driver_img).error(R.drawable.app_icon).into(binding.driverImg);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng latLng = new LatLng(lat, lng);

        // Each marker gets its own generator so their backgrounds differ; makeIcon with empty text
        // renders only the background as the marker bitmap.
        IconGenerator clientIconFactory = new IconGenerator(this);
        IconGenerator driverIconFactory = new IconGenerator(this);
        clientIconFactory.setBackground(getDrawable(R.drawable.ic_marker));
        driverIconFactory.setBackground(getDrawable(R.drawable.driver_marker));

        //add client marker
        mMap.addMarker(new MarkerOptions().position(latLng)
                .title(getString(R.string.delivery_location)).icon(BitmapDescriptorFactory.fromBitmap(clientIconFactory.makeIcon(""))));

        //add driver marker
        marker = mMap.addMarker(new MarkerOptions().position(new LatLng(0, 0))
                .title(driver_name).visible(false).icon(BitmapDescriptorFactory.fromBitmap(driverIconFactory.makeIcon("")))
        );

        //set position camera
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng).zoom(14.0f).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Without a driver id there is no database path to follow, so the screen shows an error
        // and closes instead of listening.
        if (driver_id != null && !driver_id.equals("")) {
            startTracking();
        } else {
            Toast.makeText(this, R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void startTracking() {
        if (marker == null) {
            return;
        }
        try {
            // addValueEventListener delivers the current value once and then every change at
            // tracking/<driver id>. It returns the same listener, which is stored for removal in
            // onDestroy.
            trackingListener = FirebaseDatabase.getInstance().getReference().child("tracking").child(driver_id)
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A missing node leaves the marker unchanged, still hidden if no
                            // position has arrived yet.
                            if (!snapshot.exists()) {
                                return;
                            }
                            if (snapshot.child("lat").exists() && snapshot.child("lng").exists()) {
                                // Both values go through Number because the database can return
                                // whole numbers as Long and others as Double; a lat of 30 and a
                                // lng of 31.2 both become doubles here.
                                LatLng driverLatLng = new LatLng(((Number) snapshot.child("lat").getValue()).doubleValue(), ((Number) snapshot.child("lng").getValue()).doubleValue());
                                marker.setPosition(driverLatLng);
                                marker.setVisible(true);

                                Log.d(TAG, "driver lat: " + snapshot.child("lat").getValue());
                                Log.d(TAG, "driver lng: " + snapshot.child("lng").getValue());
                            } else {
                                Log.d(TAG, "lat not exist!!!");
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            // After cancellation, for example when read access is denied, no
                            // further updates arrive; only this log entry records it.
                            Log.d(TAG, "onCancelled: " + error.getMessage());
                        }
                    });
        } catch (Exception e) {
            // A failure while attaching is shown to the user and logged; the map stays up with the
            // driver marker hidden.
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d(TAG, "startTracking: " + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Removal must use the same path as registration. driver_id is non-empty here, because
        // trackingListener is set only after onMapReady checks it.
        super.onDestroy();
        // The marker belongs to this screen, so the driver is no longer followed once it is gone.
        if (trackingListener != null)
            FirebaseDatabase.getInstance().getReference().child("tracking").child(driver_id).removeEventListener(trackingListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn: finish(); break;
            // Opens the dialer with the driver phone filled in.
            case R.id.callBtn: call(driver_phone); break;
            case R.id.chatBtn:
                // Chat opens only with a network connection and receives the order and driver
                // fields under upper-case keys.
                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, Chat.class);
                    intent.putExtra("ORDER_ID", order_id);
                    intent.putExtra("ORDER_NUMBER", order_number);
                    intent.putExtra("USER_ID", driver_id);
                    intent.putExtra("USER_NAME", driver_name);
                    intent.putExtra("USER_IMG", driver_img);
                    intent.putExtra("USER_fcmToken", driver_fcmToken);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; a null or empty phone does nothing.
     */
    private void call(String phone) {
        if (phone != null && !phone.equals("")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
        }
    }

    /**
     * Reads the saved language, defaulting to cons.EN, and sets it as the default locale and on
     * the base context resources, so strings looked up afterward, such as those in onMapReady and
     * the toasts, use it.
     */
    public void setLocale() {
        SharedPreferences preferences = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        String language = preferences.getString(cons.language, cons.EN);
        // Only for cons.EN is the back button turned 180 degrees; every other language keeps the
        // drawable as drawn.
        if (language.equals(cons.EN)) {
            binding.backBtn.setRotation(180f);
        }

        Locale locale = new Locale(language);
        Configuration config = new Configuration(getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
