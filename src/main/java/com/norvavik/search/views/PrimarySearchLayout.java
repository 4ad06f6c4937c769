/*
 * Once XML inflation finishes, fills itself from layout_primary_search with the what field and the
 * where label. It also wires both controls to post PrimarySearchEvent on the bus and leaves the
 * handling to whoever subscribes. loadExistingValue fills both controls from the search service,
 * and persistValue writes back only the query. isValid accepts the form when either control has
 * text. Injection happens in onFinishInflate, so bus and services stay null until then.
 */
package com.norvavik.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavik.Norvavik;
import com.norvavik.R;
import com.norvavik.common.views.NorvavikEditText;
import com.norvavik.services.EventBus;
import com.norvavik.services.Services;

import javax.inject.Inject;

/**
 * The what and where fields of a search. The where field is picked on its own screen, so a tap
 * on it posts LOCATION_CLICK; the keyboard's search action posts SEARCH_CLICK.
 */
public class PrimarySearchLayout extends LinearLayout {

  /**
   * The event carries only which control triggered it; subscribers on the bus decide what to do.
   */
  public static class PrimarySearchEvent {
    public enum Type { LOCATION_CLICK, SEARCH_CLICK }

    private final Type type;

    PrimarySearchEvent(final Type type) {
      this.type = type;
    }

    public Type getType() {
      return type;
    }
  }

  @Inject EventBus bus;
  @Inject Services services;

  private NorvavikEditText what;
  private TextView where;
  private TextView error;

  public PrimarySearchLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Everything is set up here rather than in the constructor, so this layout works only when
   * inflated from XML; the constructor alone leaves every field null.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    Norvavik.component().inject(this);
    inflate(getContext(), R.layout.layout_primary_search, this);
    what = findViewById(R.id.what);
    where = findViewById(R.id.where);
    error = findViewById(R.id.primary_error);

    what.setDrawable(R.drawable.ic_what);
    what.setHint(services.session().getString("labels_what_placeholder"));
    what.setImeOption(EditorInfo.IME_ACTION_SEARCH);
    what.setEditorActionListener((view, actionId, event) -> {
      // Any other editor action returns false, so the field handles it as usual.
      if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
      bus.post(new PrimarySearchEvent(PrimarySearchEvent.Type.SEARCH_CLICK));
      return true;
    });
    where.setHint(services.session().getString("labels_where_placeholder"));
    where.setOnClickListener(view -> bus.post(new PrimarySearchEvent(PrimarySearchEvent.Type.LOCATION_CLICK)));
  }

  public void loadExistingValue() {
    what.setText(services.search().getQuery());
    loadLocation();
  }

  /**
   * Refreshes only the where label from the service and leaves the text in the what field
   * untouched.
   */
  public void loadLocation() {
    where.setText(services.search().getWhereFilter());
  }

  /**
   * The where value is stored by its own screen, so only the what is kept here.
   */
  public void persistValue() {
    services.search().setQuery(what.getText());
  }

  public boolean isValid() {
    // For example, an empty what with where "X" is valid, while both empty is not.
    return !TextUtils.isEmpty(what.getText()) || !TextUtils.isEmpty(where.getText());
  }

  public void showError(final String message) {
    error.setText(message);
    // A new message replaces any earlier one, and the label is made visible on every call.
    error.setVisibility(VISIBLE);
  }

  /**
   * Hands callers the where label for them to animate.
   */
  public View viewForAnimation() {
    return where;
  }
}
