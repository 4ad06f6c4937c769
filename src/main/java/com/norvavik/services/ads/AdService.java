package com.norvavik.services.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags about saved ads: whether favourites wait for a login, and the per-session flag of the ad
 * details screen.
 */
public class AdService {
  private static final String FAVOURITE_FOR_LOGIN = "favourite_for_login";
  private static final String SESSION_FOR_DETAILS = "session_for_details";

  private final SharedPreferences preferences;

  public AdService(final Context context) {
    preferences = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
  }

  public boolean hasFavouriteForLogin() {
    return preferences.getBoolean(FAVOURITE_FOR_LOGIN, false);
  }

  public void resetSessionForDetailsFlag() {
    preferences.edit().remove(SESSION_FOR_DETAILS).apply();
  }
}
