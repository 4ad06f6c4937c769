/*
 * Contract for location updates: register one callback for coordinates, unregister to stop, with
 * constants for distance and timing.
 */
package com.norvavik.services.location;

import com.google.android.gms.maps.model.LatLng;

public interface LocationService {

    float THRESHOLD_METER = 50;
    long INTERVAL_MS = 500;
    long FAST_INTERVAL_MS = 200;


    void register(final OnLocationChange callback);
    void unregister();

    interface OnLocationChange {
        void onLocationChanged(LatLng latLng);
    }
}
