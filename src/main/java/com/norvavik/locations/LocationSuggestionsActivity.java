/*
 * Hosts LocationSuggestionsFragment, where the user picks the search location. start opens it with
 * a shared-element transition from the primary search field. Each onStart clears the search
 * filters, the bus is registered between onResume and onPause, and saving is delegated to the
 * fragment. Going up hides the keyboard before the usual up navigation.
 */
package com.norvavik.locations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.norvavik.R;
import com.norvavik.common.EditActivity;
import com.norvavik.common.analytics.Track;
import com.norvavik.common.views.KeyboardController;
import com.norvavik.search.views.PrimarySearchLayout;

public class LocationSuggestionsActivity extends EditActivity {

  private LocationSuggestionsFragment fragment;

  public static void start(final Activity source, final PrimarySearchLayout layout) {

    // The shared element is the view returned by viewForAnimation, under the transition name
    // "location", which the target layout's view must use too.
    final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
        source,
        layout.viewForAnimation(),
        "location"
    );

    final Intent intent = new Intent(source, LocationSuggestionsActivity.class);
    ActivityCompat.startActivity(source, intent, options.toBundle());
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_location_suggestions);

    // The fragment is declared in activity_location_suggestions and found by id, and onSave
    // depends on this lookup.
    fragment = (LocationSuggestionsFragment) getSupportFragmentManager().findFragmentById(R.id.suggestions);

    Track.View.locationSelector();
  }

  @Override
  public String getActivityLabel() {
    return getString("labels_where");
  }

  @Override
  protected void onUpPressed() {
    new KeyboardController().hide(this);
    super.onUpPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
    registerBus();
  }

  @Override
  public void onPause() {
    unregisterBus();
    super.onPause();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs every time the activity becomes visible, including when it returns from another screen.
    services().search().clearFilters();
  }

  @Override
  protected boolean onSave() {
    fragment.save();
    return true;
  }

}
