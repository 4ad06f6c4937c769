/*
 * Checks the location picker opened from the home screen's where field: typed text lists matching
 * places, a pick sets the search's where filter and closes the picker, and near me lists the
 * places nearest a device position or, without the location permission, asks for it. Positions are
 * fed in through Robolectric's shadow LocationManager.
 */
package com.norvavik.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.home.HomeActivity;

import org.junit.Test;

public class LocationSuggestionsTest extends AppTest {

  /**
   * Every test here reaches the picker from a fresh home screen in the UK context by tapping the
   * where field.
   */
  private static LocationSuggestionsActivity openFromHome() {
    click(launchInto("jobs_UK", HomeActivity.class).findViewById(R.id.where));
    return next(LocationSuggestionsActivity.class);
  }

  private static RecyclerView loaded(final LocationSuggestionsActivity picker) {
    final RecyclerView list = picker.findViewById(R.id.recycler_view);
    // Unlike HomeSearchTest.results, waits for laid-out rows, because the assertions read views
    // inside them.
    await(() -> list.getChildCount() > 0);
    return list;
  }

  /**
   * label is the id of a view inside the row, such as the primary or the secondary label.
   */
  private static String label(final RecyclerView list, final int position, final int label) {
    return text(list.getChildAt(position).findViewById(label));
  }

  @Test public void typedTextListsSuggestionsAndAPickSetsWhere() {
    final LocationSuggestionsActivity picker = openFromHome();
    ((EditText) picker.findViewById(R.id.locations_where_text)).setText("chester");
    final RecyclerView list = loaded(picker);
    // A name that starts with the typed text is expected ahead of one that only contains it:
    // Chester in row 0, Manchester in row 1.
    assertEquals("Chester", label(list, 0, R.id.location_primary_label));
    assertEquals("Cheshire", label(list, 0, R.id.location_secondary_label));
    assertEquals("Manchester", label(list, 1, R.id.location_primary_label));

    tap(list, 1);

    assertTrue(picker.isFinishing());
    assertEquals("Manchester", picker.services().search().getWhereFilter());
  }

  @Test public void nearMeTappedBeforeAPositionListsTheNearestOnceItArrives() {
    // Granting the permission before the picker opens lets near me go straight to location updates
    // instead of asking.
    shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    final LocationSuggestionsActivity picker = openFromHome();
    // Near me is tapped before any position exists, so the list has to fill in once the simulated
    // position arrives later.
    click(picker.findViewById(R.id.locations_near_me_layout));

    final Location position = new Location(LocationManager.GPS_PROVIDER);
    position.setLatitude(53.19);
    position.setLongitude(-2.89);
    position.setTime(System.currentTimeMillis());
    shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(position);

    final RecyclerView list = loaded(picker);
    // For the position set above, the test expects Chester as the nearest place and Manchester as
    // the next.
    assertEquals("Chester", label(list, 0, R.id.location_primary_label));
    assertEquals("Manchester", label(list, 1, R.id.location_primary_label));
  }

  @Test public void nearMeWithoutPermissionAsksForIt() {
    final LocationSuggestionsActivity picker = openFromHome();
    click(picker.findViewById(R.id.locations_near_me_layout));

    // With no location permission granted, near me shows a dialog whose text is the permission
    // alert.
    assertEquals(picker.getString("alerts_require_location_permission"), text(dialog().getContentView()));
  }
}
