/*
 * Shows the country labels in a plain ListView; the clicked position picks the context string at
 * the same index of a parallel resource array. The screen is started for a result under its own
 * request code, which callers check with isRequestCode. It finishes with RESULT_OK only after the
 * session for the new context has started.
 */
package com.norvavik.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvavik.R;
import com.norvavik.api.session.StartSessionResponse;
import com.norvavik.common.BaseActivity;
import com.norvavik.services.SafeObserver;

/**
 * Lists the countries the app serves. Picking one makes it the current context and starts the
 * session again for it before the screen closes.
 */
public class CountrySelectionActivity extends BaseActivity {
  private static final int REQUEST_CODE = 3571;

  public static void start(final Activity activity) {
    activity.startActivityForResult(new Intent(activity, CountrySelectionActivity.class), REQUEST_CODE);
  }

  public static boolean isRequestCode(final int requestCode) {
    return requestCode == REQUEST_CODE;
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ListView countries = new ListView(this);
    countries.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
        getResources().getStringArray(R.array.country_labels)));
    // Labels and contexts must keep the same length and order, because one position indexes both
    // arrays.
    countries.setOnItemClickListener((parent, view, position, id) ->
        select(getResources().getStringArray(R.array.country_contexts)[position]));
    setContentView(countries);
  }

  private void select(final String context) {
    // The chosen context is saved before startSession is called and stays saved even if the start
    // fails.
    services().preference().setCurrentContext(context);
    services().session().startSession().subscribe(new SafeObserver<StartSessionResponse>() {
      @Override public void next(final StartSessionResponse response) {
        setResult(RESULT_OK);
        finish();
      }

      @Override public void onError(final Throwable e) {
        // The retry handed to showError runs select again with the same context, saving it a
        // second time and starting a new session request.
        showError(e, () -> select(context));
      }
    });
  }

  @Override public String getActivityLabel() {
    return getString("titles_country");
  }
}
