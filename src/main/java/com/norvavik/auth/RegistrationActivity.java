/*
 * Runs the registration screen on the same pattern as login. AuthEvent posts arrive through the
 * bus between onResume and onPause. Only REGISTER and GOTO_LOGIN are handled, and other event
 * types are ignored. REGISTER calls services().auth().register, and on success it passes the
 * response and typed password to finishLogin. On failure, onRegistrationError turns an HTTP 400
 * into an inline email error and sends everything else to the shared error display.
 */
package com.norvavik.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvavik.R;
import com.norvavik.api.auth.AuthResponse;
import com.norvavik.auth.views.RegistrationLayout;
import com.norvavik.common.analytics.Track;
import com.norvavik.services.SafeObserver;
import com.norvavik.services.exceptions.ApiException;
import com.facebook.FacebookException;
import com.squareup.otto.Subscribe;

import rx.Subscription;

public class RegistrationActivity extends BaseAuthActivity {

  @BindView(R.id.layout_registration) RegistrationLayout layout;
  @BindView(R.id.or) TextView or;
  @BindView(R.id.message) TextView message;

  private Subscription subscription;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    or.setText(getString("login_or"));

    Track.View.registration();

    if (services().ad().hasFavouriteForLogin()) {
      message.setText(getString("favourites_empty_step3"));
      message.setVisibility(View.VISIBLE);
    } else {
      message.setVisibility(View.GONE);
    }

  }

  @Override
  public String getActivityLabel() {
    return getString("login_create_an_account");
  }

  @Override
  public void onResume() {
    super.onResume();
    registerBus();
  }

  @Override
  public void onPause() {
    // Cancelling in onPause drops a registration result still in flight, so neither finishLogin
    // nor the error handler runs on a paused screen.
    if (subscription != null) subscription.unsubscribe();
    unregisterBus();
    super.onPause();
  }

  @Override
  public final void onCancel() {

  }

  @Override
  public final void onError(FacebookException e) {
    super.onError(e);
  }

  @Subscribe
  public final void onButtonClick(AuthEvent e) {

    switch (e.getType()) {

      case REGISTER:

        final AuthEvent.Credentials credentials = e.getCredentials();

        // Unlike login, this observer is built without the previous subscription.
        subscription = services().auth().register(credentials.getUserName(), credentials.getPassWord())
            .subscribe(new SafeObserver<AuthResponse>() {

              @Override
              public void next(final AuthResponse authResponse) {
                finishLogin(authResponse, credentials.getPassWord());
              }

              @Override
              public void onError(final Throwable e) {
                onRegistrationError(e);
              }

            });

        break;

      case GOTO_LOGIN:

        // Finishing after starting AuthActivity keeps this screen off the back stack.
        AuthActivity.start(this);
        finish();
        break;
    }
  }

  private void onRegistrationError(final Throwable e) {

    if (e instanceof ApiException) {
      // The HTTP status comes from the Retrofit response inside the ApiException. For example, 400
      // shows the email-exists message on the layout's email field, while 500 goes to showError
      // with the exception.
      final int code = ((ApiException) e).getRetrofitError().getResponse().getStatus();
      if (code == 400) {
        layout.showEmailError(getString("login_error_email_exists"));
      } else {
        showError(e, null);
      }
    } else {
      // As on login, anything that is not an ApiException gets the generic localized message.
      showError(services().session().getString("system_operation_failed"), null);
    }
  }

}
