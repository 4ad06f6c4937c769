/*
 * Connects the three view fields of WhatSuggestionsActivity to their views by id, and clears them
 * again. The one-argument constructor looks the views up in the activity's window decor view, and
 * each lookup throws when the id is missing or the view has another type. unbind nulls the fields,
 * and a second call throws IllegalStateException because target is already null.
 */
package com.norvavik.what;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavik.R;
import com.norvavik.common.views.NorvavikEditText;

public class WhatSuggestionsActivity_ViewBinding implements Unbinder {
  private WhatSuggestionsActivity target;

  public WhatSuggestionsActivity_ViewBinding(WhatSuggestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhatSuggestionsActivity_ViewBinding(WhatSuggestionsActivity target, View source) {
    this.target = target;

    target.what = Utils.findRequiredViewAsType(source, R.id.et_what, "field 'what'", NorvavikEditText.class);
    target.suggestions = Utils.findRequiredViewAsType(source, R.id.ll_suggestions, "field 'suggestions'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    WhatSuggestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.what = null;
    target.suggestions = null;
    target.recyclerView = null;
  }
}
