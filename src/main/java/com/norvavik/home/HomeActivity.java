/*
 * Starts a plain screen that only inflates activity_home, with its title taken from the
 * "titles_search" key; start is the way in from another activity.
 */
package com.norvavik.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvavik.R;
import com.norvavik.common.BaseActivity;

/**
 * The home screen, holding the search form and the recent searches.
 */
public class HomeActivity extends BaseActivity {

  public static void start(final Activity activity) {
    activity.startActivity(new Intent(activity, HomeActivity.class));
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
  }

  @Override public String getActivityLabel() {
    return getString("titles_search");
  }
}
