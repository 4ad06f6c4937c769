package com.norvavik.services.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvavik.R;
import com.norvavik.notifications.PushEvent;

/**
 * The app's settings: the API address, the chosen country context, a deep link and the last push
 * that is waiting to be opened.
 */
public class PreferenceService {
  public static final String NAME = "norvavik";
  public static final String API_URL = "api_url";
  private static final String CONTEXT = "context";
  private static final String DEEP_LINK = "deep_link";
  private static final String PUSH_EVENT = "push_event";

  private final Context context;
  private final SharedPreferences preferences;
  private final Gson gson = new Gson();

  public PreferenceService(final Context context) {
    this.context = context;
    preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
  }

  public String getApiUrl() {
    return preferences.getString(API_URL, context.getString(R.string.api_url));
  }

  /**
   * The chosen country, such as "jobs_DE"; null until one is chosen.
   */
  public String getCurrentContext() {
    return preferences.getString(CONTEXT, null);
  }

  public void setCurrentContext(final String currentContext) {
    preferences.edit().putString(CONTEXT, currentContext).apply();
  }

  public void setDeepLinkData(final String data) {
    preferences.edit().putString(DEEP_LINK, data).apply();
  }

  public void persistPushEvent(final PushEvent event) {
    preferences.edit().putString(PUSH_EVENT, gson.toJson(event)).apply();
  }

  public boolean hasPushEvent() {
    return preferences.contains(PUSH_EVENT);
  }

  /**
   * The stored push, or null when none is stored or it cannot be read.
   */
  public PushEvent getPushEvent() {
    try {
      return gson.fromJson(preferences.getString(PUSH_EVENT, null), PushEvent.class);
    } catch (JsonSyntaxException e) {
      return null;
    }
  }

  public void removePushEvent() {
    preferences.edit().remove(PUSH_EVENT).apply();
  }
}
