/*
 * Starts the location client in onStart, with onLocationChanged as its callback, and stops it in
 * onStop, so positions arrive only while the fragment is started. Missing permission is requested
 * on each start, and the permission result is handed back to the client.
 */
package com.norvavik.common;

import com.norvavik.Norvavik;
import com.tengio.location.LocationClient;

import javax.inject.Inject;

/**
 * A fragment that follows the device position while started, asking for the permission when it
 * is missing.
 */
public abstract class LocationBaseFragment extends BaseFragment {
  @Inject LocationClient locationClient;

  /**
   * Uses the subclass's own component method, so locationClient is set along with the bus.
   */
  @Override protected void inject() {
    Norvavik.component().inject(this);
  }

  @Override public void onStart() {
    super.onStart();
    locationClient.start(requireContext(), this::onLocationChanged);
    // The client is started before the permission is asked for. The answer arrives later in
    // onRequestPermissionsResult.
    if (isRequiresPermission()) requestPermissions(LocationClient.PERMISSIONS, LocationClient.REQUEST_CODE);
  }

  @Override public void onStop() {
    locationClient.stop();
    super.onStop();
  }

  @Override public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
      final int[] grantResults) {
    // Passes the request code along, so the client can tell whether the answer belongs to its own
    // request.
    locationClient.onRequestPermissionResult(requestCode, grantResults);
  }

  public boolean isRequiresPermission() {
    return locationClient.requiresPermission(requireContext());
  }

  public abstract void onLocationChanged(double lat, double lon);
}
