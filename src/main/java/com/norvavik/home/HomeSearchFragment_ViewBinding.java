/*
 * Uses ButterKnife's Utils to bind the HomeSearchFragment's view fields to views by id and wires
 * the search and clear views to the fragment's search and clear methods; unbind undoes all of this
 * exactly once. The constructor throws if a required view is missing or has the wrong type, and
 * the field name in the description appears in that message. Both click listeners are debounced,
 * so rapid repeated taps do not call the fragment again and again.
 */
package com.norvavik.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.R;
import com.norvavik.search.views.PrimarySearchLayout;

public class HomeSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeSearchFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View searchView;
  private View clearView;

  public HomeSearchFragment_ViewBinding(HomeSearchFragment target, View source) {
    this.target = target;

    target.primarySearchLayout = Utils.findRequiredViewAsType(source, R.id.primary_search, "field 'primarySearchLayout'", PrimarySearchLayout.class);
    target.recentLayout = Utils.findRequiredViewAsType(source, R.id.recent, "field 'recentLayout'", LinearLayout.class);
    target.recentTitle = Utils.findRequiredViewAsType(source, R.id.recent_searches_title, "field 'recentTitle'", TextView.class);
    target.recentSearchHeader = Utils.findRequiredViewAsType(source, R.id.recent_search_header, "field 'recentSearchHeader'", RelativeLayout.class);
    View view;
    // The view is looked up once and serves both as the field and as the click target, so the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", Button.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override public void unbind() {
    HomeSearchFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.primarySearchLayout = null;
    target.recentLayout = null;
    target.recentTitle = null;
    target.clear = null;
    target.recentSearchHeader = null;

    // Removing the listeners stops the views from holding the fragment, because each anonymous
    // listener captures it.
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
