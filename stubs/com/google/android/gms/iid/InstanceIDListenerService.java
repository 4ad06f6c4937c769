package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Play services' instance ID listener (the push host is not served): the host starts
 * it when the push token changes.
 */
public abstract class InstanceIDListenerService extends Service {

  @Override public int onStartCommand(final Intent intent, final int flags, final int startId) {
    onTokenRefresh();
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  public abstract void onTokenRefresh();

  @Override public IBinder onBind(final Intent intent) {
    return null;
  }
}
