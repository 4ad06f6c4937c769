/*
 * Drives one launch as a test. The splash starts, and only when no country is stored does the run
 * pass through the country screen, picking the row whose context equals the country property,
 * before expecting the home screen. Each screen reached is written to standard output as its
 * class, title and visible texts.
 */
package com.norvavik;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavik.home.HomeActivity;
import com.norvavik.settings.CountrySelectionActivity;
import com.norvavik.splash.SplashActivity;

import java.util.Arrays;

import org.junit.Test;

/**
 * The README's start command: starts the app from its launcher activity against the stub API
 * server and prints each screen it reaches. A first start picks the country given as
 * -Dcountry=jobs_UK|jobs_DE|jobs_PL (default jobs_UK) on the country screen.
 */
public class StartApp extends AppTest {

  @Test public void start() {
    final SplashActivity splash = launch();
    print(splash);
    if (!splash.services().session().isCountrySet()) {
      final CountrySelectionActivity countries = next(CountrySelectionActivity.class);
      print(countries);
      final String[] contexts = countries.getResources().getStringArray(R.array.country_contexts);
      // chooseCountry also hands the country screen's result back to the splash, which then goes
      // on to open home.
      chooseCountry(splash, countries, Arrays.asList(contexts).indexOf(System.getProperty("country", "jobs_UK")));
    }
    print(next(HomeActivity.class));
  }

  private static void print(final Activity screen) {
    // Even an already-true condition idles the main looper once for 100 ms, so pending layout and
    // posted work finish before the screen is read.
    await(() -> true);
    final StringBuilder shown = new StringBuilder();
    collect(screen.getWindow().getDecorView(), shown);
    System.out.println("== " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"" + shown);
  }

  private static void collect(final View view, final StringBuilder shown) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      final TextView text = (TextView) view;
      // An empty text view prints its hint in brackets instead, so empty fields still show what
      // they are for.
      shown.append("\n  ").append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
    }
    if (view instanceof ListView) {
      final ListView list = (ListView) view;
      // Rows are printed from the adapter's items rather than from child views, so rows that were
      // never laid out still appear; the list's own children are not visited.
      for (int i = 0; i < list.getCount(); i++) shown.append("\n  - ").append(list.getItemAtPosition(i));
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
    }
  }
}
