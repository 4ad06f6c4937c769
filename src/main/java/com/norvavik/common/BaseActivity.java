package com.norvavik.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvavik.Norvavik;
import com.norvavik.search.SearchActivity;
import com.norvavik.services.EventBus;
import com.norvavik.services.Services;
import com.norvavik.splash.SplashActivity;
import com.tengio.location.LocationClient;

import javax.inject.Inject;

/**
 * Base of the app's screens: injected services, bus and location client, bound views, session
 * texts and error dialogs. A screen opened without a started session goes back through the splash.
 */
public abstract class BaseActivity extends AppCompatActivity {
  @Inject Services services;
  @Inject protected EventBus bus;
  @Inject LocationClient locationClient;

  private Unbinder unbinder = Unbinder.EMPTY;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    Norvavik.component().inject(this);
    super.onCreate(savedInstanceState);
    if (hasNoSession()) {
      SplashActivity.start(this);
      finish();
    }
  }

  @Override public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    unbinder = ButterKnife.bind(this);
  }

  @Override protected void onStart() {
    super.onStart();
    final String label = getActivityLabel();
    if (label != null) setTitle(label);
  }

  @Override protected void onDestroy() {
    unbinder.unbind();
    unbinder = Unbinder.EMPTY;
    super.onDestroy();
  }

  public Services services() {
    return services;
  }

  public LocationClient locationClient() {
    return locationClient;
  }

  public void registerBus() {
    bus.register(this);
  }

  public void unregisterBus() {
    bus.unregister(this);
  }

  /**
   * The session's translation of the key for the current country.
   */
  public String getString(final String key) {
    return services.session().getString(key);
  }

  /**
   * The screen's title; null keeps the one from the manifest.
   */
  public String getActivityLabel() {
    return null;
  }

  protected boolean hasNoSession() {
    return !services.session().hasSession();
  }

  public void showError(final Throwable throwable, final Runnable retry) {
    final String message = throwable.getMessage();
    showError(message == null ? getString("system_operation_failed") : message, retry);
  }

  /**
   * Shows the message in a dialog; with a retry, its button runs it.
   */
  public void showError(final String message, final Runnable retry) {
    if (isFinishing()) return;
    new MaterialDialog.Builder(this)
        .title(getString("alerts_error"))
        .content(message)
        .positiveText(getString(retry == null ? "buttons_ok" : "buttons_retry"))
        .onPositive((dialog, which) -> {
          if (retry != null) retry.run();
        })
        .show();
  }

  /**
   * A push announced new jobs for the current search: the stored push is consumed and the search
   * opens; with finish, this screen closes.
   */
  public void onNotificationReceived(final String id, final boolean finish) {
    services.preference().removePushEvent();
    SearchActivity.start(this, "Push Notification " + id);
    if (finish) finish();
  }
}
