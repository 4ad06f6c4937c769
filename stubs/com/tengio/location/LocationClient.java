package com.tengio.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the tengio location library (not served): device positions from Android's
 * LocationManager, once the location permission is granted.
 */
public class LocationClient {
  public static final int REQUEST_CODE = 7301;
  public static final String[] PERMISSIONS = {
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  public interface Listener {
    void onLocationChanged(double lat, double lon);
  }

  private final LocationListener locationListener = this::deliver;
  private Context context;
  private Listener listener;

  public boolean requiresPermission(final Context context) {
    return ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(context, PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Delivers the last known position and then each new one; without the permission, updates
   * begin when onRequestPermissionResult reports it granted.
   */
  public void start(final Context context, final Listener listener) {
    this.context = context.getApplicationContext();
    this.listener = listener;
    if (!requiresPermission(context)) requestUpdates();
  }

  public void stop() {
    if (context != null) manager().removeUpdates(locationListener);
    listener = null;
  }

  public void onRequestPermissionResult(final int requestCode, final int[] grantResults) {
    if (requestCode == REQUEST_CODE && listener != null && !requiresPermission(context)) requestUpdates();
  }

  @SuppressLint("MissingPermission")
  private void requestUpdates() {
    final LocationManager manager = manager();
    for (final String provider : manager.getProviders(true)) {
      final Location last = manager.getLastKnownLocation(provider);
      if (last != null) deliver(last);
      manager.requestLocationUpdates(provider, 500, 50, locationListener, Looper.getMainLooper());
    }
  }

  private void deliver(final Location location) {
    if (listener != null) listener.onLocationChanged(location.getLatitude(), location.getLongitude());
  }

  private LocationManager manager() {
    return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }
}
