/*
 * Static logging helpers: each screen view and user event writes one info line under the Track
 * tag.
 */
package com.norvavik.common.analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics host service: screens and events go to the log.
 */
public final class Track {
  private static final String TAG = "Track";

  private Track() {
  }

  public static void initialiseDeepLinkingTracking(final Activity activity) {
    // Logs the intent's data URI, which is null when the activity was not opened with one.
    Log.i(TAG, "deep link " + activity.getIntent().getData());
  }

  /**
   * Inside Track, View means this nested holder, not android.view.View. The private constructor
   * leaves only its static methods.
   */
  public static final class View {
    private View() {
    }

    public static void login() {
      Log.i(TAG, "view login");
    }

    public static void registration() {
      Log.i(TAG, "view registration");
    }

    public static void splash() {
      Log.i(TAG, "view splash");
    }

    public static void locationSelector() {
      Log.i(TAG, "view location selector");
    }

    public static void filters() {
      Log.i(TAG, "view filters");
    }
  }

  public static final class Event {
    private Event() {
    }

    public static void usedCurrentLocation() {
      Log.i(TAG, "event used current location");
    }

    public static void modifiedFilters() {
      Log.i(TAG, "event modified filters");
    }
  }
}
