/*
 * Shows one text page in a plain TextView and titles the screen. Both the page and the title are
 * looked up by key through BaseActivity's getString, and a subclass shows another page by
 * overriding pageKey and getActivityLabel.
 */
package com.norvavik.extras;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norvavik.common.BaseActivity;

/**
 * Shows the terms of use of the current country, as the session gives them.
 */
public class TermsActivity extends BaseActivity {

  public static void start(final Activity activity) {
    activity.startActivity(new Intent(activity, TermsActivity.class));
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final TextView page = new TextView(this);
    // pageKey is called here in onCreate, so a subclass override takes effect.
    page.setText(getString(pageKey()));
    setContentView(page);
  }

  protected String pageKey() {
    return "extras_terms";
  }

  @Override public String getActivityLabel() {
    return getString("titles_terms");
  }
}
