/*
 * Contract type filter: its value is stored under "contract_type", its title is
 * "labels_contract_type", and its options come from the contract_type arrays.
 */
package com.norvavik.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.norvavik.R;

public class ContractTypeLayout extends FilterLayout {

  public ContractTypeLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs, "contract_type", "labels_contract_type", R.array.contract_type_labels, R.array.contract_type_values);
  }
}
