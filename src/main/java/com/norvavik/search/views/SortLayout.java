/*
 * Sort filter under the key "sort"; disableSortBySalary drops the option whose value is "salary"
 * and keeps the current choice if it remains.
 */
package com.norvavik.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.norvavik.R;

public class SortLayout extends FilterLayout {

  public SortLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs, "sort", "labels_sort", R.array.sort_labels, R.array.sort_values);
  }

  public void disableSortBySalary() {
    removeOption("salary");
  }
}
