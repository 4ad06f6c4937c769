/*
 * Checks the job title suggestion screen: typed text becomes the query and lists matching titles,
 * a picked title replaces the query and closes the screen, an emptied field clears the list, a
 * failed load shows an error dialog whose retry loads again, and a late reply for earlier text
 * must not replace a newer list. The last test puts a small HTTP gate in front of the test server
 * so one reply can be held back on purpose.
 */
package com.norvavik.what;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.common.views.NorvavikEditText;
import com.norvavik.home.HomeActivity;
import com.norvavik.services.preferences.PreferenceService;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WhatSuggestionsTest extends AppTest {

  private static WhatSuggestionsActivity open() {
    WhatSuggestionsActivity.start(launchInto("jobs_UK", HomeActivity.class));
    return next(WhatSuggestionsActivity.class);
  }

  /**
   * Types the text and waits for laid-out rows; the tests type through this helper whenever they
   * need a filled list.
   */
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
    // Typing alone already sets the query, before any title is picked.
    assertEquals("dev", screen.services().search().getQuery());

    tap(list, 1);
    // Row 1 of the "dev" list is expected to be "Frontend Developer", which then replaces the
    // typed query.
    assertEquals("Frontend Developer", screen.services().search().getQuery());
    assertTrue(screen.isFinishing());
  }

  @Test public void emptiedFieldClearsTheList() {
    final WhatSuggestionsActivity screen = open();
    final RecyclerView list = loaded(screen, "dev");
    ((NorvavikEditText) screen.findViewById(R.id.et_what)).setText("");

    // Checked without a wait, so emptying the field must clear the adapter at once.
    assertEquals(0, list.getAdapter().getItemCount());
  }

  @Test public void failedLoadShowsErrorWhoseRetryLoadsAgain() {
    final WhatSuggestionsActivity screen = open();
    // The broken URL is set after the screen opens and before typing, so only the suggestion load
    // fails.
    preferencesFile().edit().putString(PreferenceService.API_URL, "http://localhost:1").commit();
    ((NorvavikEditText) screen.findViewById(R.id.et_what)).setText("nurse");
    final MaterialDialog dialog = dialog();

    preferencesFile().edit().putString(PreferenceService.API_URL, server.url()).commit();
    // With the URL restored, retry loads "nurse" again, which is expected to give a single row.
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    final RecyclerView list = screen.findViewById(R.id.recycler_view);
    await(() -> list.getChildCount() == 1);
  }

  @Test public void lateReplyForEarlierTextLeavesTheNewerList() throws Exception {
    final WhatSuggestionsActivity screen = open();
    // In front of the API: holds the reply for "n" until the reply for "nu" is shown.
    final CountDownLatch release = new CountDownLatch(1);
    final CountDownLatch heldSent = new CountDownLatch(1);
    final HttpServer gate = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    gate.setExecutor(Executors.newCachedThreadPool());
    gate.createContext("/", exchange -> {
      // Holds only a request whose query has the exact pair q=n; splitting on "&" keeps the
      // request for "nu", which carries q=nu, from matching.
      final boolean held = Arrays.asList(exchange.getRequestURI().getRawQuery().split("&")).contains("q=n");
      try {
        // The held request waits until the test opens release, which happens only after the "nu"
        // list is shown.
        if (held) release.await();
      } catch (InterruptedException e) {
        throw new java.io.IOException(e);
      }
      // Forwards the path and query to the test server and relays its status and body unchanged.
      final HttpURLConnection api = (HttpURLConnection) new URL(server.url() + exchange.getRequestURI()).openConnection();
      final byte[] body = api.getInputStream().readAllBytes();
      exchange.sendResponseHeaders(api.getResponseCode(), body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
      // Signals only after the held reply has been written, so the test knows the stale reply
      // reached the app.
      if (held) heldSent.countDown();
    });
    gate.start();
    // Pointing the API URL at the gate's own port sends every later request through the gate.
    preferencesFile().edit().putString(PreferenceService.API_URL, "http://localhost:" + gate.getAddress().getPort()).commit();

    ((NorvavikEditText) screen.findViewById(R.id.et_what)).setText("n");
    // Typing "n" and then "nu" sends two requests; loaded returns once the "nu" reply shows rows
    // while the "n" reply is still held.
    final RecyclerView list = loaded(screen, "nu");
    release.countDown();
    // Waits at most 5 s; the test goes on even if the signal never comes.
    heldSent.await(5, TimeUnit.SECONDS);
    final long end = System.currentTimeMillis() + 1000;
    // A further second gives the app time to handle the stale reply before the list is checked.
    await(() -> System.currentTimeMillis() > end);
    gate.stop(0);
    // One item is the size of the "nu" list here; the stale "n" reply must not have replaced it.
    assertEquals(1, list.getAdapter().getItemCount());
  }
}
