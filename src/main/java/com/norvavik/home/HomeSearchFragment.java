/*
 * Runs the home search tab: a primary search field and a list of recent searches. Recent searches
 * load in onStart and again on every SaveSearchEvent received while the bus is registered
 * (onResume to onPause), and onStop cancels the pending load. Each load rebuilds the rows from
 * scratch. Starting a search validates the field, stores its value and opens SearchActivity.
 * Tapping a recent row selects it through useRecentSearch and then opens SearchActivity.
 */
package com.norvavik.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvavik.R;
import com.norvavik.api.search.SearchRequest;
import com.norvavik.common.BaseFragment;
import com.norvavik.common.views.KeyboardController;
import com.norvavik.locations.LocationSuggestionsActivity;
import com.norvavik.search.SearchActivity;
import com.norvavik.search.views.PrimarySearchLayout;
import com.norvavik.services.SafeObserver;
import com.norvavik.services.database.SaveSearchEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Subscription;

public class HomeSearchFragment extends BaseFragment {

  @BindView(R.id.search) Button search;
  @BindView(R.id.primary_search) PrimarySearchLayout primarySearchLayout;
  @BindView(R.id.recent) LinearLayout recentLayout;
  @BindView(R.id.recent_searches_title) TextView recentTitle;
  @BindView(R.id.clear) TextView clear;
  @BindView(R.id.recent_search_header) RelativeLayout recentSearchHeader;

  private Subscription subscription;

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home_search, container, false);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recentTitle.setText(getString("labels_recent_searches"));
    clear.setText(getString("buttons_clear"));
    search.setText(getString("buttons_search"));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloaded on every resume, so the field reflects stored values changed while another screen
    // was on top.
    primarySearchLayout.loadExistingValue();
    registerBus();
  }

  @Override
  public void onPause() {
    super.onPause();
    unregisterBus();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Loading in onStart pairs with the unsubscribe in onStop.
    loadRecentSearches();
  }

  private void loadRecentSearches() {
    // Each load replaces the field, so onStop cancels only the latest request.
    subscription = services().search().getRecentSearches()
        .subscribe(new SafeObserver<List<SearchRequest>>(subscription) {

          @Override
          public void next(final List<SearchRequest> searches ) {
            onSaveSearchesLoaded(searches);
          }

        });
  }

  private void onSaveSearchesLoaded(final List<SearchRequest> recentSearches) {

    // Clearing first makes a reload replace the rows instead of adding to them. For example, two
    // loads of 3 searches leave 3 rows, not 6.
    recentLayout.removeAllViews();
    setRecentSearchVisibility(recentSearches);

    for (final SearchRequest search : recentSearches) {
      final RecentSearchLayout layout = RecentSearchLayout.inflate(recentLayout);
      layout.update(search);
      recentLayout.addView(layout);
      // The lambda captures this iteration's search, so each row opens its own request.
      layout.setOnClickListener(view -> onSaveSearchSelected(search));
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  @OnClick(R.id.clear)
  public final void clear() {
    services().search().clearRecentSearches();
    recentLayout.removeAllViews();
    // INVISIBLE hides the header but keeps its layout space, which matches what
    // setRecentSearchVisibility does for an empty list.
    recentSearchHeader.setVisibility(View.INVISIBLE);
  }

  @OnClick(R.id.search)
  public final void search() {

    // The keyboard is hidden before validation, so it also closes when the method returns early
    // with an error.
    new KeyboardController().hide(this);

    if (!primarySearchLayout.isValid()) {
      primarySearchLayout.showError(getString("alerts_please_enter_w_or_w"));
      return;
    }

    // The value is stored before SearchActivity starts, so the next screen finds the current
    // input.
    primarySearchLayout.persistValue();
    SearchActivity.start(getActivity(), "New Search");
  }

  @Subscribe
  public final void onSaveSearch(final SaveSearchEvent event) {
    loadRecentSearches();
  }

  @Subscribe
  public final void onPrimarySearchEvent(final PrimarySearchLayout.PrimarySearchEvent event) {

    switch (event.getType()) {

      case LOCATION_CLICK:
        // The typed value is stored before leaving, so loadExistingValue can restore it on return.
        primarySearchLayout.persistValue();
        LocationSuggestionsActivity.start(getActivity(), primarySearchLayout);
        break;

      // Reuses search(), so the search key goes through the same validation as the button.
      case SEARCH_CLICK:
        search();
        break;
    }
  }

  private void onSaveSearchSelected(final SearchRequest request) {
    services().search().useRecentSearch(request);
    SearchActivity.start(getActivity(), "From a Recent Search");
  }

  /**
   * An empty list hides the header with INVISIBLE; any entry shows it.
   */
  private void setRecentSearchVisibility(List<SearchRequest> recentSearch) {
    if (recentSearch.isEmpty()) {
      recentSearchHeader.setVisibility(View.INVISIBLE);
    } else {
      recentSearchHeader.setVisibility(View.VISIBLE);
    }
  }

}
