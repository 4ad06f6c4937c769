package com.norvavik.what;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.common.views.NorvavikEditText;
import com.norvavik.home.HomeActivity;
import com.norvavik.services.preferences.PreferenceService;

import org.junit.Test;

public class WhatSuggestionsTest extends AppTest {

  private static WhatSuggestionsActivity open() {
    WhatSuggestionsActivity.start(launchInto("jobs_UK", HomeActivity.class));
    return next(WhatSuggestionsActivity.class);
  }

  private static RecyclerView loaded(final WhatSuggestionsActivity screen, final String typed) {
    ((NorvavikEditText) screen.findViewById(R.id.et_what)).setText(typed);
    final RecyclerView list = screen.findViewById(R.id.recycler_view);
    await(() -> list.getChildCount() > 0);
    return list;
  }

  @Test public void typedTextListsTitlesAndAPickBecomesTheQuery() {
    final WhatSuggestionsActivity screen = open();
    final RecyclerView list = loaded(screen, "dev");
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("dev", screen.services().search().getQuery());

    tap(list, 1);
    assertEquals("Frontend Developer", screen.services().search().getQuery());
    assertTrue(screen.isFinishing());
  }

  @Test public void emptiedFieldClearsTheList() {
    final WhatSuggestionsActivity screen = open();
    final RecyclerView list = loaded(screen, "dev");
    ((NorvavikEditText) screen.findViewById(R.id.et_what)).setText("");

    assertEquals(0, list.getAdapter().getItemCount());
  }

  @Test public void failedLoadShowsErrorWhoseRetryLoadsAgain() {
    final WhatSuggestionsActivity screen = open();
    preferencesFile().edit().putString(PreferenceService.API_URL, "http://localhost:1").commit();
    ((NorvavikEditText) screen.findViewById(R.id.et_what)).setText("nurse");
    final MaterialDialog dialog = dialog();

    preferencesFile().edit().putString(PreferenceService.API_URL, server.url()).commit();
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    final RecyclerView list = screen.findViewById(R.id.recycler_view);
    await(() -> list.getChildCount() == 1);
  }
}
