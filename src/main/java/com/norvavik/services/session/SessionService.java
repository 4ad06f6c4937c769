/*
 * Keeps the last successful start-session answer in memory. Until one arrives, getString returns
 * the key itself and getLogins returns an empty Logins. Each start sends the app's version code.
 * Whether a country is set comes from PreferenceService, not from the session.
 */
package com.norvavik.services.session;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norvavik.api.session.StartSessionResponse;
import com.norvavik.services.RestService;
import com.norvavik.services.preferences.PreferenceService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Starts the session for the current country and serves its translations and login options.
 */
public class SessionService {
  private final Context context;
  private final PreferenceService preferences;
  private final RestService rest;
  private StartSessionResponse session;

  public SessionService(final Context context, final PreferenceService preferences, final RestService rest) {
    this.context = context;
    this.preferences = preferences;
    this.rest = rest;
  }

  public Observable<StartSessionResponse> startSession() {
    // The answer is stored in doOnNext before observeOn, so hasSession is already true when
    // main-thread subscribers receive it.
    return rest.api().startSession(versionCode())
        .doOnNext(response -> session = response)
        .observeOn(AndroidSchedulers.mainThread());
  }

  public boolean hasSession() {
    return session != null;
  }

  public String getString(final String key) {
    return session == null ? key : session.getString(key);
  }

  public StartSessionResponse.Logins getLogins() {
    return session == null ? new StartSessionResponse.Logins() : session.getLogins();
  }

  public boolean isCountrySet() {
    return preferences.getCurrentContext() != null;
  }

  private int versionCode() {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // The app's own package is always installed, so the checked exception is rethrown unchecked
      // instead of being handled.
      throw new IllegalStateException(e);
    }
  }
}
