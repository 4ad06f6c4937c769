package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Play services' GCM listener (the push host is not served): a push message arrives
 * as a start of this service, its extras being the message data and "from" its sender.
 */
public abstract class GcmListenerService extends Service {

  @Override public int onStartCommand(final Intent intent, final int flags, final int startId) {
    final Bundle data = intent.getExtras() == null ? new Bundle() : intent.getExtras();
    onMessageReceived(data.getString("from"), data);
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  public abstract void onMessageReceived(String from, Bundle data);

  @Override public IBinder onBind(final Intent intent) {
    return null;
  }
}
