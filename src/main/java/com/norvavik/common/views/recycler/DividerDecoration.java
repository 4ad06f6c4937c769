package com.norvavik.common.views.recycler;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration {
  private DividerDecoration() {
  }

  /**
   * A line between the rows of a vertical list.
   */
  public static RecyclerView.ItemDecoration get(final Context context) {
    return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
  }
}
