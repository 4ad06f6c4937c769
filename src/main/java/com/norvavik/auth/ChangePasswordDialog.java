/*
 * A two-step flow. An input dialog prefilled with the email sends the typed address to the API's
 * reset call. Success then opens a confirmation dialog, and failure goes to the screen's error
 * dialog.
 */
package com.norvavik.auth;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvavik.common.BaseActivity;
import com.norvavik.services.SafeObserver;

import retrofit.client.Response;

/**
 * Asks the API to reset the password of the account with the given email, which can be edited
 * first, and shows the answer.
 */
public final class ChangePasswordDialog {
  /**
   * Holds only static methods, so no instance is made.
   */
  private ChangePasswordDialog() {
  }

  public static void show(final String email, final Activity activity) {
    // The cast requires a BaseActivity for its translations and services; any other activity
    // throws ClassCastException here.
    final BaseActivity screen = (BaseActivity) activity;
    // With allowEmptyInput false, the dialog keeps its button disabled while the field is empty,
    // so reset is not called with an empty email.
    new MaterialDialog.Builder(activity)
        .title(screen.getString("login_forgot"))
        .input(screen.getString("login_email"), email, false, (dialog, input) -> reset(screen, input.toString()))
        .positiveText(screen.getString("buttons_ok"))
        .show();
  }

  private static void reset(final BaseActivity screen, final String email) {
    screen.services().auth().resetPassword(email).subscribe(new SafeObserver<Response>() {
      // The response body is not read; any success shows the same confirmation.
      @Override public void next(final Response response) {
        new MaterialDialog.Builder(screen)
            .content(screen.getString("login_reset_sent"))
            .positiveText(screen.getString("buttons_ok"))
            .show();
      }

      @Override public void onError(final Throwable e) {
        screen.showError(e, null);
      }
    });
  }
}
