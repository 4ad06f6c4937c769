/*
 * Shows the results of the current search. onCreate sets up the list and the total label and makes
 * one request through the search service. After the filter screen returns, the search runs again
 * when FilterActivity.needToRefresh accepts the result. Each request is kept in subscription: a
 * new load drops the previous request, and onDestroy drops the last one. A success fills the total
 * and the rows and then posts SaveSearchEvent on the bus. A failure is passed to BaseActivity's
 * showError with load as the action to run again.
 */
package com.norvavik.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.R;
import com.norvavik.api.search.Ad;
import com.norvavik.api.search.SearchResponse;
import com.norvavik.common.BaseActivity;
import com.norvavik.common.views.recycler.BaseAdapter;
import com.norvavik.common.views.recycler.DividerDecoration;
import com.norvavik.services.SafeObserver;
import com.norvavik.services.database.SaveSearchEvent;

import rx.Subscription;

/**
 * The results of the current search. Each answered search is stored in the recent searches; the
 * filter action opens the filters and reloads after they are saved.
 */
public class SearchActivity extends BaseActivity {
  /**
   * Intent extra key for where the search was started from; the value is only logged.
   */
  private static final String SOURCE = "source";

  public static void start(final Activity activity, final String source) {
    activity.startActivity(new Intent(activity, SearchActivity.class).putExtra(SOURCE, source));
  }

  /**
   * Created together with the activity, so it already exists when onCreate attaches it to the
   * list.
   */
  private final ResultsAdapter adapter = new ResultsAdapter();
  private TextView total;
  private Subscription subscription;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    total = findViewById(R.id.total);
    final RecyclerView results = findViewById(R.id.recycler_view);
    results.setLayoutManager(new LinearLayoutManager(this));
    results.addItemDecoration(DividerDecoration.get(this));
    results.setAdapter(adapter);
    // If the extra is absent, the log line reads "search from null".
    Log.i("SearchActivity", "search from " + getIntent().getStringExtra(SOURCE));
    load();
  }

  private void load() {
    // Passing the current subscription lets SafeObserver unsubscribe it before the new request
    // starts, so a late answer to an older load cannot overwrite newer results; the field then
    // holds the new request.
    subscription = services().search().search().subscribe(new SafeObserver<SearchResponse>(subscription) {
      @Override public void next(final SearchResponse response) {
        total.setText(String.valueOf(response.getTotal()));
        adapter.setItems(response.getAds());
        // Posted once for each successful response, after the rows are set; the event is built
        // with no arguments.
        bus.post(new SaveSearchEvent());
      }

      @Override public void onError(final Throwable e) {
        // The method reference hands showError a way to call load again, and that call replaces
        // this request with a fresh one.
        showError(e, SearchActivity.this::load);
      }
    });
  }

  @Override protected void onDestroy() {
    // Stops a request that is still running, so its callbacks cannot reach the views of an
    // activity that has finished.
    if (subscription != null) subscription.unsubscribe();
    super.onDestroy();
  }

  @Override public String getActivityLabel() {
    return getString("titles_results");
  }

  @Override public boolean onCreateOptionsMenu(final Menu menu) {
    // The item uses R.id.action_filter, which is the id that onOptionsItemSelected checks for.
    menu.add(Menu.NONE, R.id.action_filter, Menu.NONE, getString("titles_filters"))
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    // Any other item is left to the base class.
    if (item.getItemId() != R.id.action_filter) return super.onOptionsItemSelected(item);
    FilterActivity.start(this);
    return true;
  }

  @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // load runs again only when FilterActivity.needToRefresh returns true for these codes.
    if (FilterActivity.needToRefresh(requestCode, resultCode)) load();
  }

  /**
   * One two-line row per ad: its title, then company and place.
   */
  private static class ResultsAdapter extends BaseAdapter<RecyclerView.ViewHolder, Ad> {

    /**
     * Inflates the platform's two-line row layout; the holder is an empty anonymous subclass
     * because ViewHolder is abstract.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(android.R.layout.simple_list_item_2, parent, false)) { };
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      // For company "C" and location "L" the second line reads "C, L"; a null part shows as
      // "null".
      final Ad ad = getItem(position);
      ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(ad.getTitle());
      ((TextView) holder.itemView.findViewById(android.R.id.text2))
          .setText(ad.getCompany() + ", " + ad.getLocation());
    }
  }
}
