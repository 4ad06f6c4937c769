/*
 * Hours filter: its value is stored under "hours", its title is the session string "labels_hours",
 * and its options come from the hours arrays.
 */
package com.norvavik.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.norvavik.R;

public class HoursLayout extends FilterLayout {

  public HoursLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs, "hours", "labels_hours", R.array.hours_labels, R.array.hours_values);
  }
}
