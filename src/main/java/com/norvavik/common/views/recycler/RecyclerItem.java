package com.norvavik.common.views.recycler;

/**
 * A row view that shows one item.
 */
public interface RecyclerItem<T> {
  void update(T item);
}
