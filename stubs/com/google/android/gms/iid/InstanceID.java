package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Play services' instance ID (the push host is not served): an id for this install
 * and a push token, both made once and kept in the preferences.
 */
public final class InstanceID {
  private final SharedPreferences preferences;

  private InstanceID(final Context context) {
    preferences = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
  }

  public static InstanceID getInstance(final Context context) {
    return new InstanceID(context.getApplicationContext());
  }

  public String getId() {
    return value("id");
  }

  public String getToken() {
    return value("token");
  }

  private synchronized String value(final String key) {
    if (!preferences.contains(key)) {
      preferences.edit().putString(key, UUID.randomUUID().toString()).commit();
    }
    return preferences.getString(key, null);
  }
}
