/*
 * Wraps the API's account calls: each builds a Credentials body, calls the API through RestService
 * and moves results onto the Android main thread so subscribers can update views.
 */
package com.norvavik.services.auth;

import com.norvavik.api.auth.AuthResponse;
import com.norvavik.api.auth.Credentials;
import com.norvavik.services.RestService;

import retrofit.client.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AuthService {
  private final RestService rest;

  public AuthService(final RestService rest) {
    this.rest = rest;
  }

  public Observable<AuthResponse> login(final String user, final String password) {
    return rest.api().login(new Credentials(user, password)).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<AuthResponse> register(final String user, final String password) {
    return rest.api().register(new Credentials(user, password)).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Response> resetPassword(final String user) {
    // Credentials gets a null password here, so the user alone identifies whose password is reset.
    return rest.api().resetPassword(new Credentials(user, null)).observeOn(AndroidSchedulers.mainThread());
  }
}
