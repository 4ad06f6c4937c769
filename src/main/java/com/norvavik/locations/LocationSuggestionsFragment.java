/*
 * Lets the user choose the search location by text or by device position. Non-empty typed text
 * requests suggestions from services().locationSuggestions() and fills the list. Tapping a row
 * stores that Location as the where filter and closes the activity. The Done key and the
 * activity's save write the typed text instead. The near-me row uses the latest position from
 * onLocationChanged, and a tap made before any position arrives is kept until one does. One
 * subscription field holds the latest request, and onPause cancels it.
 */
package com.norvavik.locations;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norvavik.R;
import com.norvavik.api.locations.LocationResponse;
import com.norvavik.common.LocationBaseFragment;
import com.norvavik.common.analytics.Track;
import com.norvavik.common.views.KeyboardController;
import com.norvavik.common.views.recycler.DividerDecoration;
import com.norvavik.common.views.recycler.RecyclerItemClickListener;
import com.norvavik.services.SafeObserver;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

import rx.Subscription;

public class LocationSuggestionsFragment extends LocationBaseFragment
    implements RecyclerItemClickListener.OnItemClickListener {

  @BindView(R.id.locations_where) TextInputLayout where;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.locations_near_me_layout) View locationsNearMe;
  @BindView(R.id.locations_near_me) TextView nearMeView;
  @BindView(R.id.clear_search) View clearSearch;

  private LocationSuggestionsAdapter adapter;
  /**
   * The Handler is bound to the looper of the thread that creates the fragment, and its posts run
   * adapter updates there.
   */
  private final Handler handler = new Handler();
  private Subscription subscription;
  private LatLng latLng;
  /**
   * Set by a near-me tap without a position, and consumed by the next onLocationChanged.
   */
  private boolean executeLocationSuggestion;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_locations, container, false);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new LocationSuggestionsAdapter();

    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(DividerDecoration.get(getActivity()));

    recyclerView.addOnItemTouchListener(
        new RecyclerItemClickListener(getActivity(), this)
    );

    nearMeView.setText(getString("labels_near_my_location"));
    where.setHint(getString("labels_where_placeholder"));
    where.getEditText().setText(services().search().getWhereFilter());

    where.getEditText().setOnEditorActionListener((textView, actionId, event) -> {
      // Done saves and closes the screen. Other actions return false so the default handling still
      // runs.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        save();
        getActivity().finish();
        return true;
      }
      return false;
    });

    // Puts the cursor after prefilled text. For example, a four-letter filter gets selection 4. An
    // empty field is skipped.
    if (TextUtils.isEmpty(where.getEditText().getText())) return;
    where.getEditText().setSelection(where.getEditText().getText().length());
  }

  @OnTextChanged(value = R.id.locations_where)
  public void onTextChanged(final CharSequence text) {

    // Empty text only hides the clear button and loads nothing. clearSearch requests the empty
    // query itself.
    if (TextUtils.isEmpty(text)) {
      clearSearch.setVisibility(View.GONE);
    } else {
      loadData(text.toString());
      clearSearch.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.clear_search)
  public final void clearSearch() {
    where.getEditText().setText("");
    // Setting the text to empty first triggers onTextChanged, which hides the clear button. The
    // explicit load then asks for suggestions with the empty query.
    loadData("");
    new KeyboardController().show(where.getEditText());
  }

  @OnClick(R.id.locations_near_me_layout)
    public void onNearMe() {
    // latLng stays null until the first onLocationChanged. Without a position the tap is kept
    // for that first position, and the permission message shows when permission is missing.
    if (latLng == null) {
      executeLocationSuggestion = true;
      if (isRequiresPermission()) {
        showError(
            services().session().getString("alerts_require_location_permission"),
            null
        );
      }
      return;
    }

    where.getEditText().setText("");
    Track.Event.usedCurrentLocation();
    loadData(latLng);
    }

  private void loadData(final String query) {
    // Each call replaces the field, so onPause cancels the latest query.
    subscription = services().locationSuggestions()
        .suggestLocation(query)
        .subscribe(new SafeObserver<LocationResponse>(subscription) {

          @Override
          public void next(final LocationResponse response) {
            // Posting through the handler makes the adapter change run on the handler's thread.
            handler.post(() -> adapter.setItems(response.getLocations()));
          }

          @Override
          public void onError(final Throwable e) {
            // The retry action repeats the same query text.
            showError(e, () -> LocationSuggestionsFragment.this.loadData(query));
          }
        });
  }

  private void loadData (final LatLng latLng) {
    subscription = services().locationSuggestions()
        .suggestLocation(latLng)
        .subscribe(new SafeObserver<LocationResponse>(subscription) {
          @Override
          public void next(final LocationResponse response) {
            handler.post(() -> adapter.setItems(response.getLocations()));
          }

          @Override
          public void onError(final Throwable e) {
            showError(e, () -> LocationSuggestionsFragment.this.loadData(latLng));
          }
         });
  }

  @Override
  public final void onItemClick(final View view, final int position) {
    new KeyboardController().hide(this);
    // Stores the Location object itself, unlike save, which stores the typed text.
    services().search().setWhereFilter(adapter.getItem(position));
    getActivity().finish();
  }

  @Override
  public void onLocationChanged(double lat, double lon) {
    latLng = new LatLng(lat, lon);
    // onNearMe runs before the flag is reset. Because latLng is now set, it loads at once instead
    // of setting the flag again.
    if (executeLocationSuggestion) {
      onNearMe();
      executeLocationSuggestion = false;
    }
  }

  @Override
  public void onPause() {
    // A cancelled request is not restarted on resume; the next text change or near-me tap loads
    // again.
    if (subscription != null) subscription.unsubscribe();
    super.onPause();
  }

  public void save() {
    new KeyboardController().hide(this);
    final String original = services().search().getWhereFilter();
    final String current = where.getEditText().getText().toString();
    // Unchanged text writes nothing. For example, stored "north" with text "north" returns, text
    // "" removes the filter, and text "south" sets it to "south".
    if (current.equals(original)) {
      return;
    }

    if (TextUtils.isEmpty(current)) {
      services().search().removeWhereFilter();
    } else {
      services().search().setWhereFilter(current);
    }
  }
}
