/*
 * One row in the location suggestion list. LocationSuggestionsAdapter binds it through
 * RecyclerItem.update, which renders the primary label from HTML and the secondary label as plain
 * text.
 */
package com.norvavik.locations;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavik.R;
import com.norvavik.api.locations.Location;
import com.norvavik.common.views.recycler.RecyclerItem;

public class LocationSuggestionLayout extends RelativeLayout implements RecyclerItem<Location> {

  private TextView primaryLabel;
  private TextView secondaryLabel;

  public LocationSuggestionLayout(final Context context) {
    super(context);
  }

  public LocationSuggestionLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public LocationSuggestionLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static View inflate(final ViewGroup parent) {
    // Returns a plain View, which the adapter wraps in a ConcreteViewHolder.
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_location_suggestion, parent, false);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The labels are found only in onFinishInflate, so update relies on the row being inflated
    // from XML; otherwise these fields stay null.
    primaryLabel = findViewById(R.id.location_primary_label);
    secondaryLabel = findViewById(R.id.location_secondary_label);
  }

  @Override
  public void update(final Location location) {

    // Html.fromHtml turns the markup in the primary label into styled text.
    primaryLabel.setText(Html.fromHtml(location.getHtmlPrimaryLabel()));

    secondaryLabel.setText(location.getSecondaryLabel());
  }

}
