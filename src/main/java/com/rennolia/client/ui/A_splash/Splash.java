/*
 * Launch screen that applies the stored language, sends push-notification launches straight to
 * chat or the notification list, and otherwise picks the next screen (welcome, login or main)
 * before any network work. It then tries for one location fix and passes the coordinates to
 * SplashViewModel for a place lookup. It moves on to the chosen screen only when the view model's
 * place value comes back non-empty; a null value shows the error panel instead. Permission and GPS
 * callbacks re-enter getCurrentLocation, so the lookup can run more than once in one start.
 */
package com.rennolia.client.ui.A_splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.rennolia.client.R;
import com.rennolia.client.databinding.ActivitySplashBinding;
import com.rennolia.client.helper.ConnectionDetector;
import com.rennolia.client.helper.GpsUtils;
import com.rennolia.client.helper.OsPermissionManager;
import com.rennolia.client.helper.cons;
import com.rennolia.client.ui.A_NotificationsActivity.NotificationsActivity;
import com.rennolia.client.ui.A_chat.Chat;
import com.rennolia.client.ui.A_login.LoginActivity;
import com.rennolia.client.ui.A_main.MainActivity;
import com.rennolia.client.ui.A_welcome.WelcomeActivity;
import com.rennolia.client.ui.BaseActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Implements the permission listener so OsPermissionManager can report the answer to the location
 * request through onGranted and onDenied.
 */
public class Splash extends BaseActivity implements OsPermissionManager.MyPermissionListener {
    private static final String TAG = "Splash123";
    private ActivitySplashBinding binding;
    /**
     * Next screen chosen in onCreate; it is left null on a notification launch.
     */
    private Intent intent;
    private String language;
    private SplashViewModel viewModel;
    /**
     * Coordinates sent to the place lookup; they keep their last value whenever a request gives no
     * fix.
     */
    private double lat = 0.0, lng = 0.0;
    private boolean isGPS;
    private ConnectionDetector connectionDetector;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Set by setUpNotifications before the routing below reads it; while true, onCreate skips both
     * the next-screen choice and the location request.
     */
    private boolean isFromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        SharedPreferences sharedPreferences = getSharedPreferences(cons.SH_UserData, MODE_PRIVATE);
        // Falls back to the device language when nothing is stored, and only AR and EN are
        // accepted, so a stored or device value such as "fr" becomes EN.
        language = sharedPreferences.getString(cons.language, Locale.getDefault().getLanguage());
        if (!(language.equals(cons.AR) || language.equals(cons.EN)))
            language = cons.EN;

        setLocale(language);

        // Must run before the first-time check, because it sets isFromNotification and may already
        // have started another activity and called finish.
        setUpNotifications();


        SharedPreferences firstTimePreferences = getSharedPreferences(cons.SH_IsFirstTime, MODE_PRIVATE);
        boolean isFirstTime = firstTimePreferences.getBoolean(cons.isFirstTime, true);
        String userId = sharedPreferences.getString(cons._id, "");

        // Only this if/else chain is guarded. A first launch shows the welcome screen and clears
        // the flag at once, so the next start goes to login when no user id is stored, or to main
        // when one is.
        if (!isFromNotification)
            if (isFirstTime) {
                intent = new Intent(this, WelcomeActivity.class);
                SharedPreferences.Editor editor = firstTimePreferences.edit();
                editor.putBoolean(cons.isFirstTime, false);
                editor.apply();
                sharedPreferences.edit().apply();
            } else if (userId.equals("")) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        //Now we just need to load the Animation Resource File
        Animation myAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        binding.logo.setAnimation(myAnimation);
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        // The view model sets the error text just before emitting null, so the error label reads
        // the message for this failure; any non-empty value starts the screen chosen above and
        // finishes the splash.
        viewModel.mutableLiveData_getPlace.observe(this, place_id -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.linearNoData.setVisibility(View.GONE);
            binding.logo.setVisibility(View.VISIBLE);
            if (place_id != null) {
                if (!TextUtils.isEmpty(place_id)) {
                    startActivity(intent);
                    finish();
                }

            } else {
                binding.errorTv.setText(viewModel.mutableLiveData_errorMsg.getValue());
                binding.linearNoData.setVisibility(View.VISIBLE);
                binding.logo.setVisibility(View.GONE);
            }
        });

        // The callback only stores the reported GPS state in isGPS.
        new GpsUtils(this).turnGPSOn(isGPS -> this.isGPS = isGPS);
        // The place is looked up once the location answers; with no fix (or none to wait for) it is
        // looked up at the initial 0.0, 0.0.
        if (!isFromNotification)
            getCurrentLocation();
    }

    /**
     * Changes the process default locale and the base context's resource configuration, so string
     * resources looked up afterwards use the chosen language.
     */
    public void setLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Configuration config = new Configuration(getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Relies on viewModel, which onCreate assigns before any path reaches here. Without internet
     * it toasts and finishes the splash without navigating anywhere; otherwise the coordinates go
     * as "lat" and "lng" in the request map.
     */
    private void getPlace(double lat, double lng) {
        connectionDetector = new ConnectionDetector(this);
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(Splash.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        viewModel.getPlace(this, map);
    }

    /**
     * Each call leads to one place lookup: at once while permission is missing, or when the fix
     * request completes otherwise.
     */
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new OsPermissionManager().checkLocationPermission(this, this);
            // No fix comes before the answer, so the start goes on from 0.0, 0.0; a fix after a
            // grant looks the place up again.
            getPlace(lat, lng);
        } else {

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // The token never reports cancellation, so the request runs until a fix or a failure
            // arrives; the listeners are bound to this activity and are dropped when it stops.
            fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, new CancellationToken() {
                @Override
                public boolean isCancellationRequested() {
                    return false;
                }

                @NonNull
                @Override
                public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
                    // A fresh, unrelated token is returned, so a listener passed here is never
                    // called.
                    return new CancellationTokenSource().getToken();
                }
            }).addOnSuccessListener(this, location -> {
                // A null fix (after a toast) or a failed request looks up the place at 0.0, 0.0.
                if (location != null) {
                    this.lat = location.getLatitude();
                    this.lng = location.getLongitude();
                } else {
                    Toast.makeText(Splash.this, "location = null", Toast.LENGTH_SHORT).show();
                }
                getPlace(lat, lng);
            }).addOnFailureListener(this, e -> getPlace(lat, lng));
        }
    }

    /**
     * Unlike the branch in getCurrentLocation, no failure listener is attached, so a failed
     * request here ends without a further lookup.
     */
    @Override
    public void onGranted() {
        // Same single-fix request as in getCurrentLocation, issued once permission is granted. A
        // null fix adds no lookup: the one at 0.0, 0.0 ran when permission was asked.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(Splash.this);
        fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY,
                new CancellationToken() {
                    @Override
                    public boolean isCancellationRequested() {
                        return false;
                    }

                    @NonNull
                    @Override
                    public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
                        return new CancellationTokenSource().getToken();
                    }
                }).addOnSuccessListener(this, location -> {
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                getPlace(lat, lng);
            } else {
                Toast.makeText(Splash.this, "location = null", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The Settings action only calls getCurrentLocation again, which asks for permission once more
     * and runs another lookup at the current coordinates.
     */
    @Override
    public void onDenied() {
        Snackbar.make(binding.parentLayout, R.string.access_location_is_nedded, BaseTransientBottomBar.LENGTH_LONG)
                .setAction(R.string.settings, view -> getCurrentLocation())
                .show();
    }

    /**
     * Returning from the GPS request with success restarts the fix, so a place lookup can run
     * again even after one has already started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == cons.GPS_REQUEST) {
            isGPS = true; // flag maintain before get location
            getCurrentLocation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A launch counts as coming from a push message when the extras hold "google.message_id". A
     * message with "chat_order_id" opens that order's chat, and any other message opens the
     * notification list; the splash finishes either way. Extras without that key leave
     * isFromNotification false, so the normal flow runs.
     */
    private void setUpNotifications() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) return;
            Set<String> keys = bundle.keySet();
            if (keys.contains("google.message_id")) {
                isFromNotification = true;
                if (keys.contains("chat_order_id")) {
                    Intent intent = new Intent(this, Chat.class);
                    intent.putExtra("ORDER_ID", bundle.getString("chat_order_id"));
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(this, NotificationsActivity.class));
                    finish();
                }
            }

            // Logs every extra, those of ordinary launches included.
            for (String key : keys) {
                Log.d(TAG, key + ":" + bundle.get(key));
            }
        } catch (Exception e) {
            // Resetting the flag lets onCreate fall back to the normal start; if an activity was
            // already started, the splash is finishing but still runs that flow.
            isFromNotification = false;
            Log.d(TAG, "Exception: " + e.getMessage());
        }

    }


}
