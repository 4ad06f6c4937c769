/*
 * Drives the splash screen, which starts a session for the stored country context and then opens
 * home, or the country picker when no context is stored. Other tests cover leaving during the
 * splash hold, a failed session start whose dialog retries, and a minimum version above the app's,
 * whose dialog sends the user to the store. Preferences and the API URL are set before each launch
 * so the splash screen starts with them.
 */
package com.norvavik.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.home.HomeActivity;
import com.norvavik.services.preferences.PreferenceService;
import com.norvavik.settings.CountrySelectionActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTest {

  @Test public void countrySetGoesHomeWithThatCountrysTexts() {
    preferences().setCurrentContext("jobs_DE");
    final SplashActivity splash = launch();
    // The splash text comes from the German string and home's search button shows the German
    // label, so the texts follow the context.
    assertEquals(splash.getString(R.string.splash_text_de), text(splash.findViewById(R.id.splash_text)));

    final HomeActivity home = next(HomeActivity.class);
    assertTrue(splash.isFinishing());
    assertEquals("Suchen", text(home.findViewById(R.id.search)));
  }

  @Test public void withoutCountryTheChosenOneIsSetAndHomeOpens() {
    final SplashActivity splash = launch();
    final CountrySelectionActivity countries = next(CountrySelectionActivity.class);
    // Choice 2 in the country list is expected to set the Polish context "jobs_PL".
    chooseCountry(splash, countries, 2);
    assertEquals("jobs_PL", preferences().getCurrentContext());

    next(HomeActivity.class);
    // The search label is read after the choice, so the Polish word shows that the session used
    // the chosen country.
    assertEquals("Szukaj", splash.getString("buttons_search"));
  }

  @Test public void leavingBeforeTheHoldEndsOpensNothing() throws InterruptedException {
    preferences().setCurrentContext("jobs_UK");
    final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    // Waits for the session reply first, so that the hold is already running when the screen is
    // torn down.
    await(() -> splash.get().services().session().hasSession());
    Thread.sleep(50); // the reply's hand-over to the main thread, which then holds the rest of the 3 s
    shadowOf(Looper.getMainLooper()).idle();

    // Destroys the screen inside the hold, then advances the main looper 4 s, past the 3 s hold;
    // no activity may start after the destroy.
    splash.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test public void failedStartShowsDialogWhoseRetryStartsAgain() {
    preferences().setCurrentContext("jobs_UK");
    // Nothing is expected to answer on localhost port 1, so the session start fails and the
    // failure dialog appears.
    preferencesFile().edit().putString(PreferenceService.API_URL, "http://localhost:1").commit();
    final SplashActivity splash = launch();
    final MaterialDialog dialog = dialog();
    assertEquals(splash.getString(R.string.start_session_failure), text(dialog.getTitleView()));

    // The URL points back at the test server before retry, so the retried start succeeds and home
    // opens.
    preferencesFile().edit().putString(PreferenceService.API_URL, server.url()).commit();
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
    next(HomeActivity.class);
  }

  @Test public void oldVersionShowsDeprecatedDialogWhoseButtonOpensTheStore() {
    // A minimum version of 2 is above the app's here, so the session start is refused and the
    // deprecated dialog appears.
    server.setMinimumVersion(2);
    final SplashActivity splash = launch();
    final MaterialDialog dialog = dialog();
    dialog.getActionButton(DialogAction.POSITIVE).performClick();

    final Intent store = shadowOf(splash).getNextStartedActivity();
    // The button opens the app's store page through a market URI and finishes the splash screen.
    assertEquals("market://details?id=com.norvavik", store.getDataString());
    assertTrue(splash.isFinishing());
  }
}
