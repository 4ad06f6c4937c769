/*
 * One row of the recent-search list. The static inflate creates it from layout_recent,
 * onFinishInflate finds its text view, and update shows the request's cached display title and
 * keeps the request as the view's tag.
 */
package com.norvavik.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvavik.R;
import com.norvavik.api.search.SearchRequest;

public class RecentSearchLayout extends FrameLayout {

  private TextView recentText;

  public RecentSearchLayout(final Context context) {
    super(context);
  }

  public RecentSearchLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public RecentSearchLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static RecentSearchLayout inflate(final ViewGroup parent) {
    // The view is not attached to the parent, so the caller must add it; HomeSearchFragment does
    // so with addView. The cast requires the layout's root to be this class.
    return (RecentSearchLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recent, parent, false);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    recentText = findViewById(R.id.recent_search_text);
  }

  public void update(final SearchRequest search) {

    // A null request leaves the row's tag and text as they were.
    if (search == null) {
      return;
    }

    setTag(search);
    recentText.setText(search.getCachedDisplayTitle());
  }
}
