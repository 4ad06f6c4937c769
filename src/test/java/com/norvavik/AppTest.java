package com.norvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvavik.services.preferences.PreferenceService;
import com.norvavik.settings.CountrySelectionActivity;
import com.norvavik.splash.SplashActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/**
 * Runs the app under Robolectric against the stub API server, which each test starts on a free
 * port and the app's setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected ApiServer server;

  @Before public void startServer() throws Exception {
    server = new ApiServer(0).start();
    preferencesFile().edit().putString(PreferenceService.API_URL, server.url()).commit();
  }

  @After public void stopServer() {
    server.stop();
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  protected static PreferenceService preferences() {
    return new PreferenceService(app());
  }

  protected static android.content.SharedPreferences preferencesFile() {
    return app().getSharedPreferences(PreferenceService.NAME, 0);
  }

  /**
   * Starts the app from its launcher activity.
   */
  protected static SplashActivity launch() {
    final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app(), SplashActivity.class);
    return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
  }

  /**
   * Starts the app in the given country and returns the screen the splash opens.
   */
  protected static <T extends Activity> T launchInto(final String country, final Class<T> screen) {
    preferences().setCurrentContext(country);
    launch();
    return next(screen);
  }

  /**
   * Creates the activity that was started last, checking its class.
   */
  protected static <T extends Activity> T next(final Class<T> screen) {
    await(() -> shadowOf(app()).peekNextStartedActivity() != null);
    final Intent intent = shadowOf(app()).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /**
   * Picks the country at the position on the country screen that the splash opened, and hands
   * the result back to the splash.
   */
  protected static void chooseCountry(final SplashActivity splash, final CountrySelectionActivity countries,
      final int position) {
    final ListView list = (ListView) ((ViewGroup) countries.findViewById(android.R.id.content)).getChildAt(0);
    list.performItemClick(null, position, position);
    await(countries::isFinishing);
    shadowOf(splash).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(), null);
  }

  /**
   * Runs the main looper, 100 ms of its clock at a time, until the condition holds.
   */
  protected static void await(final BooleanSupplier condition) {
    final long end = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) fail("timed out");
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  protected static MaterialDialog dialog() {
    await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
    return (MaterialDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * Taps the row at the position, as a finger would.
   */
  protected static void tap(final ViewGroup list, final int position) {
    final View row = list.getChildAt(position);
    final long now = SystemClock.uptimeMillis();
    final float x = row.getX() + row.getWidth() / 2f;
    final float y = row.getY() + row.getHeight() / 2f;
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  protected static String text(final View view) {
    return ((TextView) view).getText().toString();
  }

  protected static void click(final View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
