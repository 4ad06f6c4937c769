/*
 * Backs the location suggestion list. Every position gets a ConcreteViewHolder around a
 * LocationSuggestionLayout row, and binding passes that position's item to the holder's update.
 */
package com.norvavik.locations;

import android.view.ViewGroup;

import com.norvavik.api.locations.Location;
import com.norvavik.common.views.recycler.BaseAdapter;
import com.norvavik.common.views.recycler.ConcreteViewHolder;

public class LocationSuggestionsAdapter extends BaseAdapter<ConcreteViewHolder<Location>, Location> {

  @Override
  public ConcreteViewHolder<Location> onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // viewType is ignored, so all rows share one layout.
    return new ConcreteViewHolder<>(LocationSuggestionLayout.inflate(parent));
  }

  @Override
  public void onBindViewHolder(final ConcreteViewHolder<Location> holder, final int position) {
    holder.update(getItem(position));
  }

}
