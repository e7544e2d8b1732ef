// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location): keeps
// the priority a caller sets; the stand-in clients answer from the last known location whatever it says.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = PRIORITY_HIGH_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
