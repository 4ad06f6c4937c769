package com.google.android.gms.maps.model;

/**
 * Stand-in for Play services' LatLng (not served by the registries): a position in degrees.
 */
public final class LatLng {
  public final double latitude;
  public final double longitude;

  public LatLng(final double latitude, final double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
