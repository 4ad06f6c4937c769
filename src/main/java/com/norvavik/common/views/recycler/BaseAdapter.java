/*
 * Keeps its own list of rows, which setItems replaces and getItem and getItemCount read for the
 * RecyclerView.
 */
package com.norvavik.common.views.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of items that is replaced as a whole.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
  private final List<T> items = new ArrayList<>();

  public void setItems(final List<T> items) {
    this.items.clear();
    // A null list leaves the adapter empty, which is how clear works.
    if (items != null) this.items.addAll(items);
    // Any row may have changed, so all of them are redrawn.
    notifyDataSetChanged();
  }

  public void clear() {
    setItems(null);
  }

  public T getItem(final int position) {
    return items.get(position);
  }

  @Override public int getItemCount() {
    return items.size();
  }
}
