package com.norvavik.common.views.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a row view that is a RecyclerItem of T.
 */
public class ConcreteViewHolder<T> extends RecyclerView.ViewHolder {

  public ConcreteViewHolder(final View itemView) {
    super(itemView);
  }

  @SuppressWarnings("unchecked")
  public void update(final T item) {
    ((RecyclerItem<T>) itemView).update(item);
  }
}
