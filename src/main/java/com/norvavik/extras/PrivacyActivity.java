package com.norvavik.extras;

import android.app.Activity;
import android.content.Intent;

/**
 * Shows the privacy policy of the current country, as the session gives it.
 */
public class PrivacyActivity extends TermsActivity {

  public static void start(final Activity activity) {
    activity.startActivity(new Intent(activity, PrivacyActivity.class));
  }

  @Override protected String pageKey() {
    return "extras_privacy";
  }

  @Override public String getActivityLabel() {
    return getString("titles_privacy");
  }
}
