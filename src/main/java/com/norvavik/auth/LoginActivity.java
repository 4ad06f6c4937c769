/*
 * Runs the login screen: it reacts to AuthEvent posts on the event bus while resumed and shows a
 * hint when the ad service reports a favourite waiting for login. A LOGIN event calls
 * services().auth().login. Success passes the response and the typed password to finishLogin, and
 * failure goes to onLoginError, which chooses between a credentials dialog, the API error and a
 * generic message. The pending request lives in one field that onPause cancels.
 */
package com.norvavik.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvavik.R;
import com.norvavik.api.auth.AuthResponse;
import com.norvavik.auth.views.LoginLayout;
import com.norvavik.common.analytics.Track;
import com.norvavik.services.SafeObserver;
import com.norvavik.services.exceptions.ApiAuthException;
import com.norvavik.services.exceptions.ApiException;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookException;
import com.squareup.otto.Subscribe;

import rx.Subscription;

public class LoginActivity extends BaseAuthActivity {

  @BindView(R.id.layout_login) LoginLayout loginLayout;
  @BindView(R.id.or) TextView or;
  @BindView(R.id.message) TextView message;

  private Subscription subscription;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    or.setText(getString("login_or"));

    Track.View.login();

    // The hint text is shown only when hasFavouriteForLogin is true; otherwise the view is GONE
    // and takes no space.
    if (services().ad().hasFavouriteForLogin()) {
      message.setText(getString("favourites_empty_step3"));
      message.setVisibility(View.VISIBLE);
    } else {
      message.setVisibility(View.GONE);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    registerBus();
  }

  @Override
  public void onPause() {
    // Unsubscribing here stops a login result still in flight from reaching finishLogin or the
    // error handling while the screen is paused.
    if (subscription != null) subscription.unsubscribe();
    unregisterBus();
    super.onPause();
  }

  /**
   * Cancelling leaves the screen unchanged.
   */
  @Override
  public final void onCancel() {

  }

  @Override
  public final void onError(FacebookException e) {
    super.onError(e);
  }

  @Subscribe
  public final void onButtonClick(AuthEvent e) {

    final AuthEvent.Credentials credentials = e.getCredentials();

    switch (e.getType()) {

      case LOGIN:

        // The new subscription replaces the field, so onPause always cancels the most recent login
        // request.
        subscription = services().auth().login(credentials.getUserName(), credentials.getPassWord())
            .subscribe(new SafeObserver<AuthResponse>(subscription) {

              @Override
              public void next(final AuthResponse authResponse) {
                // The password comes from the captured credentials because it is not taken from
                // the response.
                finishLogin(authResponse, credentials.getPassWord());
              }

              @Override
              public void onError(final Throwable e) {
                onLoginError(e);
              }

            });

        break;

      case FORGOT_PASSWORD:

        ChangePasswordDialog.show(credentials.getUserName(), this);
        break;

      case GOTO_REGISTER:

        // Finishing after starting AuthActivity removes this screen from the back stack.
        AuthActivity.start(this);
        finish();
        break;
    }
  }

  private void onLoginError(final Throwable e) {

    // Order matters: ApiAuthException is tested first, so it gets the invalid-credentials dialog
    // even where it is also an ApiException.
    if (e instanceof ApiAuthException) {
      showErrorDialog();
    }

    else if (e instanceof ApiException) {
      showError(e, null);
    }

    else {
      showError(services().session().getString("system_operation_failed"), null);
    }
  }

  @Override
  public String getActivityLabel() {
    return getString("titles_login");
  }

  private void showErrorDialog() {

    // The single OK button only dismisses the dialog, and the user stays on the login form.
    new MaterialDialog.Builder(this)
        .title(getString("login_login_account"))
        .content(getString("login_invalid_credentials"))
        .positiveText(getString("buttons_ok"))
        .callback(new MaterialDialog.ButtonCallback() {

          @Override
          public void onPositive(final MaterialDialog dialog) {
            dialog.dismiss();
          }

        })
        .build()
        .show();
  }

}
