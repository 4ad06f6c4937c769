/*
 * Asks the API for location suggestions, either from typed text or from a map position, and
 * delivers each answer on the Android main thread.
 */
package com.norvavik.services.location;

import com.google.android.gms.maps.model.LatLng;
import com.norvavik.api.locations.LocationResponse;
import com.norvavik.services.RestService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LocationSuggestionsService {
  private final RestService rest;

  public LocationSuggestionsService(final RestService rest) {
    this.rest = rest;
  }

  public Observable<LocationResponse> suggestLocation(final String query) {
    return rest.api().locations(query).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The places nearest the given position.
   */
  public Observable<LocationResponse> suggestLocation(final LatLng latLng) {
    // Latitude and longitude reach the API as two separate numbers, latitude first.
    return rest.api().locations(latLng.latitude, latLng.longitude).observeOn(AndroidSchedulers.mainThread());
  }
}
