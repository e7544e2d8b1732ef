/*
 * Callback interface whose lat_lng method receives two double values.
 */
package com.rennolia.client.helper.listeners;

public interface LatLngListener {
    void lat_lng(double lat, double lng);
}
