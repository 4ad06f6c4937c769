/*
 * Category filter: its value is stored under the key "category", its title is the session string
 * "labels_category", and its options come from the category arrays.
 */
package com.norvavik.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.norvavik.R;

public class CategoryLayout extends FilterLayout {

  public CategoryLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs, "category", "labels_category", R.array.category_labels, R.array.category_values);
  }
}
