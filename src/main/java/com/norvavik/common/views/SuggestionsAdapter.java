/*
 * Shows each Suggestion held by BaseAdapter as one row of the platform's simple_list_item_1
 * layout, writing the suggestion's value into that row.
 */
package com.norvavik.common.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavik.api.what.Suggestion;
import com.norvavik.common.views.recycler.BaseAdapter;

/**
 * One row of text per suggestion.
 */
public class SuggestionsAdapter extends BaseAdapter<RecyclerView.ViewHolder, Suggestion> {

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // ViewHolder is abstract, so an empty anonymous subclass is made; attachToRoot false leaves
    // adding the row to the RecyclerView.
    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    ((TextView) holder.itemView).setText(getItem(position).getValue());
  }
}
