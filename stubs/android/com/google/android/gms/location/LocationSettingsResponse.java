// Stand-in for com.google.android.gms.location.LocationSettingsResponse (Google Play services
// location): the result of a successful SettingsClient.checkLocationSettings.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
