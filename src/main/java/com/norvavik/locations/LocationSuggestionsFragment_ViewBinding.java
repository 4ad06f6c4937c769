/*
 * Wires the views of a LocationSuggestionsFragment layout into its fields and routes user input to
 * its methods. Taps on the clear-search and near-me views call clearSearch() and onNearMe(), and
 * each text change in the where-text field calls onTextChanged() with the new text. The
 * constructor keeps the fragment and every view that gets a listener, so that unbind() can null
 * the fragment's fields and detach those same listeners. unbind() works once per binding; a second
 * call throws.
 */
package com.norvavik.locations;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.R;
import com.google.android.material.textfield.TextInputLayout;

public class LocationSuggestionsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private LocationSuggestionsFragment target;

  private View clearSearchView;
  private View locationsNearMeLayoutView;
  private View whereTextView;
  /**
   * Kept so unbind() can pass this exact watcher instance to removeTextChangedListener, which only
   * removes the same object that was added.
   */
  private TextWatcher whereTextWatcher;

  @UiThread
  public LocationSuggestionsFragment_ViewBinding(LocationSuggestionsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.where = Utils.findRequiredViewAsType(source, R.id.locations_where, "field 'where'", TextInputLayout.class);
    target.nearMeView = Utils.findRequiredViewAsType(source, R.id.locations_near_me, "field 'nearMeView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear_search, "field 'clearSearch' and method 'clearSearch'");
    target.clearSearch = view;
    clearSearchView = view;
    // The debouncing listener collapses taps that arrive close together, so a quick double tap
    // reaches clearSearch() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.locations_near_me_layout, "field 'locationsNearMe' and method 'onNearMe'");
    target.locationsNearMe = view;
    locationsNearMeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearMe();
      }
    });
    // The where-text view is looked up only to attach the watcher and is not assigned to any
    // fragment field.
    view = Utils.findRequiredView(source, R.id.locations_where_text, "method 'onTextChanged'");
    whereTextView = view;
    whereTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards; the CharSequence is the field's full current text, not just
        // the changed span.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(whereTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSuggestionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.where = null;
    target.nearMeView = null;
    target.recyclerView = null;
    target.clearSearch = null;
    target.locationsNearMe = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    locationsNearMeLayoutView.setOnClickListener(null);
    locationsNearMeLayoutView = null;
    ((TextView) whereTextView).removeTextChangedListener(whereTextWatcher);
    whereTextWatcher = null;
    whereTextView = null;
  }
}
