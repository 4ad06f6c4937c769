/*
 * Checks the filter screen: a saved salary is stored and the results screen searches again with
 * it, saving with no what or where shows the form error and stores nothing, and the number of sort
 * choices depends on the country context.
 */
package com.norvavik.search;

import static com.norvavik.home.HomeSearchTest.results;
import static com.norvavik.home.HomeSearchTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.home.HomeActivity;

import org.junit.Test;

public class FilterTest extends AppTest {

  /**
   * Assumes the row of each filter holds its spinner at index 1; another layout there would make
   * the cast fail.
   */
  private static Spinner choice(final Activity filters, final int filter) {
    return (Spinner) ((ViewGroup) filters.findViewById(filter)).getChildAt(1);
  }

  @Test public void savedFiltersAreStoredAndSentWithTheNextSearch() {
    final SearchActivity search = search(launchInto("jobs_UK", HomeActivity.class), "Developer");
    assertEquals("2", text(search.findViewById(R.id.total)));
    shadowOf(search).clickMenuItem(R.id.action_filter);
    final FilterActivity filters = next(FilterActivity.class);
    // Position 3 of the salary spinner is expected to store "50000".
    choice(filters, R.id.salary).setSelection(3);
    shadowOf(filters).clickMenuItem(R.id.action_save);

    assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
    assertEquals("50000", filters.services().search().getFilter("salary"));
    // Hands the filter screen's result back to the results screen, as a return would, so it
    // searches again and the total drops from 2 to 1.
    shadowOf(search).receiveResult(filters.getIntent(), Activity.RESULT_OK, null);
    await(() -> "1".equals(text(search.findViewById(R.id.total))));
  }

  @Test public void saveWithoutWhatOrWhereStoresNothing() {
    final HomeActivity home = launchInto("jobs_UK", HomeActivity.class);
    // Opened straight from home, where the what and where fields are still empty.
    FilterActivity.start(home);
    final FilterActivity filters = next(FilterActivity.class);
    choice(filters, R.id.salary).setSelection(3);
    shadowOf(filters).clickMenuItem(R.id.action_save);

    // Save is refused: the screen stays open and no salary is stored.
    assertFalse(filters.isFinishing());
    assertEquals(filters.getString("alerts_please_enter_w_or_w"), text(filters.findViewById(R.id.primary_error)));
    assertNull(filters.services().search().getFilter("salary"));
  }

  @Test public void sortBySalaryIsNotOfferedInPolandAndGermany() {
    // Each pair is a context and the expected number of sort choices; UK offers 3, while Poland
    // and Germany offer one fewer, without sort by salary.
    final String[][] countries = {{"jobs_UK", "3"}, {"jobs_PL", "2"}, {"jobs_DE", "2"}};
    for (String[] country : countries) {
      FilterActivity.start(launchInto(country[0], HomeActivity.class));
      assertEquals(country[1], String.valueOf(choice(next(FilterActivity.class), R.id.sort).getCount()));
    }
  }
}
