package com.rennolia.client.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks for a runtime permission and answers through MyPermissionListener itself, so no screen
 * needs onRequestPermissionsResult. Already granted answers onGranted at once; otherwise the
 * system dialog's answer comes back through the activity's result registry.
 */
public class OsPermissionManager {
    // Each request gets its own registry key, so several pending requests don't meet.
    private static final AtomicInteger nextKey = new AtomicInteger();

    /**
     * Fine or coarse location; either one granted counts as granted.
     */
    public void checkLocationPermission(Context context, MyPermissionListener listener) {
        request(context, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void checkGalleryPermission(Context context, MyPermissionListener listener) {
        request(context, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void request(Context context, MyPermissionListener listener, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                listener.onGranted();
                return;
            }
        }

        Activity found = GpsUtils.getActivity(context);
        ComponentActivity activity = found instanceof ComponentActivity ? (ComponentActivity) found : null;
        if (activity == null) {
            // Without an activity there is no dialog to show.
            listener.onDenied();
            return;
        }

        // Registered without a lifecycle, so it may be used at any time; unregistered on the answer.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(
                "OsPermissionManager#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    // Answered on a later turn of the main loop: while another request is still
                    // open the system cancels this one (empty result) at once, inside the caller,
                    // e.g. before the caller's view is attached.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (result.containsValue(true))
                            listener.onGranted();
                        else
                            listener.onDenied();
                    });
                }));
        launcher.get().launch(permissions);
    }

    public interface MyPermissionListener {
        void onGranted();

        void onDenied();
    }
}
