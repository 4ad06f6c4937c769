package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for the crash-report host service (not served): recorded exceptions go to the log.
 */
public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(final Throwable throwable) {
    Log.w("FirebaseCrashlytics", "recorded", throwable);
  }
}
