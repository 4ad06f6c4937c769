package com.norvavik.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvavik.Norvavik;
import com.norvavik.services.EventBus;
import com.norvavik.services.Services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * One search filter: its title and a choice among the options in the app's arrays, each a label
 * and the value the API takes. The stored value is kept by SearchService under the filter's key.
 */
public abstract class FilterLayout extends LinearLayout {
  @Inject EventBus bus;
  @Inject Services services;

  private final String key;
  private final List<String> labels;
  private final List<String> values;
  private final Spinner spinner;

  protected FilterLayout(final Context context, final AttributeSet attrs, final String key,
      final String titleKey, final int labelsArray, final int valuesArray) {
    super(context, attrs);
    Norvavik.component().inject(this);
    this.key = key;
    labels = new ArrayList<>(Arrays.asList(getResources().getStringArray(labelsArray)));
    values = new ArrayList<>(Arrays.asList(getResources().getStringArray(valuesArray)));
    setOrientation(VERTICAL);
    final TextView title = new TextView(context);
    title.setText(services.session().getString(titleKey));
    addView(title);
    spinner = new Spinner(context);
    spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
    addView(spinner);
  }

  /**
   * Selects the stored value; an unknown or missing one selects the first option.
   */
  public void loadExistingValue() {
    spinner.setSelection(Math.max(0, values.indexOf(services.search().getFilter(key))));
  }

  public void persistValue() {
    services.search().setFilter(key, values.get(spinner.getSelectedItemPosition()));
  }

  /**
   * Stops offering the option with this value.
   */
  protected void removeOption(final String value) {
    final String selected = values.get(spinner.getSelectedItemPosition());
    final int index = values.indexOf(value);
    if (index < 0) return;
    values.remove(index);
    labels.remove(index);
    ((ArrayAdapter<?>) spinner.getAdapter()).notifyDataSetChanged();
    spinner.setSelection(Math.max(0, values.indexOf(selected)));
  }
}
