package com.rennolia.client.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Checks whether the location settings allow a high-accuracy fix. When they don't and the system
 * can fix that, it shows the turn-on dialog; its answer reaches the activity's onActivityResult
 * with requestCode cons.GPS_REQUEST.
 */
public class GpsUtils {
    private static final String TAG = "GpsUtils";
    private Context context;

    public GpsUtils(Context context) {
        this.context = context;
    }

    /**
     * The listener hears true when location is on, false otherwise (also while the turn-on dialog
     * is shown).
     */
    public void turnGPSOn(OnGpsListener onGpsListener) {
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
                .build();

        LocationServices.getSettingsClient(context)
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(response -> {
                    if (onGpsListener != null)
                        onGpsListener.gpsStatus(true);
                })
                .addOnFailureListener(e -> {
                    Activity activity = getActivity(context);
                    if (e instanceof ResolvableApiException && activity != null) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(activity, cons.GPS_REQUEST);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.d(TAG, "turnGPSOn: " + sendEx.getMessage());
                        }
                    } else {
                        Log.d(TAG, "turnGPSOn: " + e.getMessage());
                    }
                    if (onGpsListener != null)
                        onGpsListener.gpsStatus(false);
                });
    }

    /**
     * The activity a context stands for (unwrapping ContextWrappers), null when none.
     */
    static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
