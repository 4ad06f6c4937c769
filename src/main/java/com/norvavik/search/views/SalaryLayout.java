/*
 * Salary filter: its value is stored under "salary", its title is "labels_salary", and its options
 * come from the salary arrays.
 */
package com.norvavik.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.norvavik.R;

public class SalaryLayout extends FilterLayout {

  public SalaryLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs, "salary", "labels_salary", R.array.salary_labels, R.array.salary_values);
  }
}
