/*
 * Last-seen filter: its value is stored under "last_seen", its title is "labels_last_seen", and
 * its options come from the last_seen arrays.
 */
package com.norvavik.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.norvavik.R;

public class LastSeenLayout extends FilterLayout {

  public LastSeenLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs, "last_seen", "labels_last_seen", R.array.last_seen_labels, R.array.last_seen_values);
  }
}
