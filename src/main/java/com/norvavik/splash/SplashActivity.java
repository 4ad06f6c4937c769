/*
 * Shows a localized splash message while a session is started, then moves the user on once at
 * least three seconds have passed since creation. onCreate records any deep link and the start
 * time, picks the message text and subscribes to the session request. A successful response posts
 * runNext on a shared main-thread handler, and next() then chooses between the auth screen, a
 * stored push event, home and country selection. A deprecated-version error offers the store
 * listing, and any other error offers a retry that starts the request again. onDestroy cancels
 * both the subscription and the queued runnable.
 */
package com.norvavik.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;

import com.norvavik.Norvavik;
import com.norvavik.R;
import com.norvavik.api.session.DeprecatedVersionException;
import com.norvavik.api.session.StartSessionResponse;
import com.norvavik.auth.AuthActivity;
import com.norvavik.common.BaseActivity;
import com.norvavik.common.analytics.Track;
import com.norvavik.home.HomeActivity;
import com.norvavik.notifications.PushEvent;
import com.norvavik.services.SafeObserver;
import com.norvavik.settings.CountrySelectionActivity;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

import rx.Subscription;

public class SplashActivity extends BaseActivity {
  /**
   * Static, so it outlives any one instance; a queued runNext must be removed in onDestroy or
   * next() would still run after the activity is destroyed.
   */
  private static final Handler HANDLER = new Handler();
  private static final int DELAY_MILLIS = 3000;

  public static void start(Context context) {
    Intent intent = new Intent(context, SplashActivity.class);
    // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP drops activities above
    // an existing instance in the task.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @BindView(R.id.splash_text) TextView splashText;

  private Subscription subscription;
  /**
   * -1 means the start time was never recorded; removeSplashWithDelay then falls back to the full
   * delay.
   */
  private long startTime = -1;
  /**
   * Kept as one instance because removeCallbacks matches by identity; a fresh method reference
   * would not cancel the one already posted.
   */
  private Runnable runNext = this::next;

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Sets the default night mode for the whole app, not only for this screen, before the layout
    // is inflated.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    setContentView(R.layout.activity_splash);
    Norvavik.component().inject(this);

    hideSystemUI();

    Track.initialiseDeepLinkingTracking(this);

    // The launch URI is stored as a string in preferences, where it survives this activity
    // finishing.
    if (getIntent().getData() != null) {
      services().preference().setDeepLinkData(getIntent().getData().toString());
    }

    services().ad().resetSessionForDetailsFlag();
    // Taken before the request starts, so the minimum splash time counts from creation rather than
    // from the response.
    startTime = System.currentTimeMillis();

    Track.View.splash();

    loadSplashMessage();
    loadData();
  }

  private void loadSplashMessage() {
    String currentContext;
    // Once a country is chosen the stored context wins over the device locale; for example
    // "jobs_de" becomes "de", which matches "DE" case-insensitively and picks the German text, as
    // "AT" also does.
    if (services().session().isCountrySet()) {
      currentContext = services().preference().getCurrentContext().replace("jobs_", "");
    } else {
      currentContext = Locale.getDefault().getCountry();
    }
    if ("NL".equalsIgnoreCase(currentContext)) {
      splashText.setText(getString(R.string.splash_text_nl));
    } else if ("BR".equalsIgnoreCase(currentContext)) {
      splashText.setText(getString(R.string.splash_text_br));
    } else if ("DE".equalsIgnoreCase(currentContext) || "AT".equalsIgnoreCase(currentContext)) {
      splashText.setText(getString(R.string.splash_text_de));
    } else if ("FR".equalsIgnoreCase(currentContext)) {
      splashText.setText(getString(R.string.splash_text_fr));
    } else if ("PL".equalsIgnoreCase(currentContext)) {
      splashText.setText(getString(R.string.splash_text_pl));
    } else if ("RU".equalsIgnoreCase(currentContext)) {
      splashText.setText(getString(R.string.splash_text_ru));
    } else if ("IT".equalsIgnoreCase(currentContext)) {
      splashText.setText(getString(R.string.splash_text_it));
    } else {
      splashText.setText(getString(R.string.splash_text));
    }
  }

  private void loadData() {
    // Kept so onDestroy can cancel a response that arrives after the screen is gone; a retry
    // overwrites it with the new request.
    subscription = services().session().startSession()
        .subscribe(new SafeObserver<StartSessionResponse>() {
          @Override public void next(StartSessionResponse startSessionResponse) {
            removeSplashWithDelay();
          }

          @Override public void onError(Throwable throwable) {
            // Version errors supply their own title, text and button label from the exception,
            // while every other failure gets the fixed retry dialog.
            if (throwable instanceof DeprecatedVersionException) {
              showDeprecatedVersionDialog((DeprecatedVersionException) throwable);
            } else {
              showLoadingErrorDialog();
            }
          }
        });
  }

  private void showDeprecatedVersionDialog(DeprecatedVersionException versionException) {
    // Only the positive button opens the store; the negative and neutral actions just close this
    // screen.
    new MaterialDialog.Builder(this)
        .title(versionException.getTitle())
        .content(versionException.getDescription())
        .positiveText(versionException.getButton())
        .onPositive((dialog, which) -> sendUserToPlayStore())
        .onNegative((dialog, which) -> finish())
        .onNeutral((dialog, which) -> finish())
        .show();
  }

  private void sendUserToPlayStore() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id=com.norvavik"));
    startActivity(intent);
    // Finishing right after the store intent leaves no splash behind the listing.
    finish();
  }

  private void showLoadingErrorDialog() {
    // The dismiss listener runs on every dismissal, by the retry button or otherwise, so closing
    // this dialog always starts a new session request.
    new MaterialDialog.Builder(this)
        .title(R.string.start_session_failure)
        .content(R.string.start_session_failure_description)
        .positiveText(R.string.retry)
        .dismissListener(di -> loadData())
        .show();
  }

  @Override protected void onDestroy() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
    // Drops a queued runNext from the shared static handler so next() cannot fire after
    // destruction.
    HANDLER.removeCallbacks(runNext);
    super.onDestroy();
  }

  @Override protected boolean hasNoSession() {
    return false;
  }

  private void next() {
    // Clears any copy of runNext still queued, so the routing below runs once.
    HANDLER.removeCallbacks(runNext);
    // An auth callback, marked by the token_type extra, takes priority over every other route and
    // passes all extras on.
    if (getIntent().hasExtra("token_type")) {
      AuthActivity.start(this, services(), getIntent().getExtras());
      finish();
      return;
    }
    if (services().session().isCountrySet()) {
      // A stored push event is handled instead of going home; if the flag is set but no event
      // comes back, it falls through to home.
      if (services().preference().hasPushEvent()) {
        PushEvent notification = services().preference().getPushEvent();
        if (notification != null) {
          doSearch(notification);
          return;
        }
      }
      gotoHome();
    } else {
      // This activity stays open here, and onActivityResult continues the flow when selection
      // returns.
      gotoCountrySelection();
    }
  }

  private void doSearch(PushEvent notification) {
    onNotificationReceived(notification.getId(), true);
  }

  private void gotoHome() {
    HomeActivity.start(this);
    finish();
  }

  private void gotoCountrySelection() {
    CountrySelectionActivity.start(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result from country selection leads home; any other result closes the splash.
    if (CountrySelectionActivity.isRequestCode(requestCode)) {
      gotoHome();
    } else {
      finish();
    }
  }

  private void removeSplashWithDelay() {
    // Keeps the splash up for DELAY_MILLIS from creation: a response 1200 ms after onCreate gives
    // 3000 - 1200 = 1800 ms, and one after 3500 ms gives -500, a time already passed, so the
    // runnable runs as soon as the looper reaches it.
    long delay = startTime != -1 ? DELAY_MILLIS - (System.currentTimeMillis() - startTime)
        : DELAY_MILLIS;
    HANDLER.postDelayed(runNext, delay);
  }

  private void hideSystemUI() {
    // Below Jelly Bean only navigation hiding applies; from KitKat immersive mode is added, so the
    // bars stay hidden through touches until the user swipes them in.
    int flags = addFlagsForLevel16(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    flags = addFlagsForLevel19(flags);
    getWindow().getDecorView().setSystemUiVisibility(flags);
  }

  private int addFlagsForLevel19(int flags) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        ? flags | View.SYSTEM_UI_FLAG_IMMERSIVE
        : flags;
  }

  private int addFlagsForLevel16(int flags) {
    // From Jelly Bean on, the full-screen set is added to the given flags.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
        ? flags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
        : flags;
  }
}
