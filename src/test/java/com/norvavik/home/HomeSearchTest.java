/*
 * Drives the home screen's search form through its views and checks what follows: a search opens
 * the results screen and is listed under recents, an empty form shows an error and starts nothing,
 * and a recent row runs its search again while clear empties the list. The static helpers search
 * and results are also used by FilterTest, and they hand back the results screen only once its
 * list holds at least one item.
 */
package com.norvavik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.common.views.NorvavikEditText;
import com.norvavik.search.SearchActivity;

import org.junit.Test;

public class HomeSearchTest extends AppTest {

  /**
   * Fills the what field, presses search and takes the results screen that opens; a query matching
   * nothing would leave the wait in results unmet.
   */
  public static SearchActivity search(final HomeActivity home, final String what) {
    ((NorvavikEditText) home.findViewById(R.id.what)).setText(what);
    click(home.findViewById(R.id.search));
    return results(next(SearchActivity.class));
  }

  public static SearchActivity results(final SearchActivity search) {
    final RecyclerView list = search.findViewById(R.id.recycler_view);
    // Waits on the adapter's item count rather than on laid-out children, so the screen counts as
    // loaded as soon as its data has arrived.
    await(() -> list.getAdapter().getItemCount() > 0);
    return search;
  }

  /**
   * Reads the text of the first child of a recents row; position counts laid-out children of the
   * container, with 0 the top row.
   */
  static String row(final ViewGroup list, final int position) {
    return text(((ViewGroup) list.getChildAt(position)).getChildAt(0));
  }

  @Test public void searchShowsTheResultsAndListsItInRecents() {
    final HomeActivity home = launchInto("jobs_UK", HomeActivity.class);
    final SearchActivity search = search(home, "Developer");

    assertEquals("2", text(search.findViewById(R.id.total)));
    final ViewGroup recent = home.findViewById(R.id.recent);
    // Recents fill in asynchronously, so the test waits for the single row instead of reading it
    // at once.
    await(() -> recent.getChildCount() == 1);
    assertEquals("Developer", row(recent, 0));
    assertEquals(View.VISIBLE, home.findViewById(R.id.recent_search_header).getVisibility());
  }

  @Test public void emptyFormShowsErrorAndOpensNothing() {
    final HomeActivity home = launchInto("jobs_UK", HomeActivity.class);
    click(home.findViewById(R.id.search));

    assertEquals(home.getString("alerts_please_enter_w_or_w"), text(home.findViewById(R.id.primary_error)));
    // Besides the error text, no activity may have been started, so the click must not open the
    // results screen.
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test public void recentSearchRunsAgainAndClearEmptiesTheList() {
    final HomeActivity home = launchInto("jobs_UK", HomeActivity.class);
    search(home, "Nurse");
    search(home, "Barista");
    final ViewGroup recent = home.findViewById(R.id.recent);
    await(() -> recent.getChildCount() == 2);
    // The newest search is listed first: after "Nurse" and then "Barista", row 0 is "Barista" and
    // row 1 is "Nurse".
    assertEquals("Barista", row(recent, 0));

    // Tapping the older row runs that search again, which makes it the current query and moves it
    // to the top of recents.
    click(recent.getChildAt(1));
    results(next(SearchActivity.class));
    assertEquals("Nurse", home.services().search().getQuery());
    await(() -> "Nurse".equals(row(recent, 0)));

    click(home.findViewById(R.id.clear));
    assertEquals(0, recent.getChildCount());
    assertEquals(View.INVISIBLE, home.findViewById(R.id.recent_search_header).getVisibility());
    // The stored recents are read through their observable too, so clear must empty the storage
    // and not only the view.
    assertEquals(0, home.services().search().getRecentSearches().toBlocking().first().size());
  }
}
