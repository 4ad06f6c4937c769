/*
 * Drives the login form through the account screen against the stub server. A right password ends
 * with the account and token saved, a wrong one with an error dialog, and bad input with field
 * errors before any request. openForm, type and account are shared with the registration tests.
 */
package com.norvavik.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.common.views.NorvavikEditText;
import com.norvavik.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

  /**
   * Starts the app as the account system does and opens one of the account screen's forms.
   */
  static <T extends Activity> T openForm(final String country, final int button, final Class<T> form) {
    preferences().setCurrentContext(country);
    // The TOKEN_TYPE extra makes the splash act on an account-system request, so it opens the
    // account screen instead of home.
    Robolectric.buildActivity(SplashActivity.class,
        new Intent(app(), SplashActivity.class).putExtra(BaseAuthActivity.TOKEN_TYPE, "full_access")).setup();
    // click idles the main looper, so the form's start is already recorded when next looks for it.
    click(next(AuthActivity.class).findViewById(button));
    return next(form);
  }

  /**
   * Setting the text also runs the form's change handling, which the checks after the validation
   * cases rely on to hide errors.
   */
  static void type(final Activity screen, final int field, final String text) {
    ((NorvavikEditText) screen.findViewById(field)).setText(text);
  }

  static Account account(final String email) {
    for (Account account : AccountManager.get(app()).getAccountsByType(BaseAuthActivity.ACCOUNT_TYPE)) {
      if (account.name.equals(email)) return account;
    }
    // An AssertionError turns a missing account into a test failure instead of a null reaching
    // later calls.
    throw new AssertionError("no account " + email);
  }

  @Test public void rightPasswordKeepsTheAccountAndCloses() {
    final LoginActivity login = openForm("jobs_UK", R.id.login, LoginActivity.class);
    type(login, R.id.email_et, "jane@example.com");
    type(login, R.id.password_et, "secret123");
    click(login.findViewById(R.id.submit));

    await(login::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    final AccountManager accounts = AccountManager.get(app());
    assertEquals("secret123", accounts.getPassword(account("jane@example.com")));
    // peekAuthToken reads the cached token without asking the authenticator, so this checks what
    // the login itself stored for the full_access type.
    assertEquals(36, accounts.peekAuthToken(account("jane@example.com"), "full_access").length());
  }

  @Test public void wrongPasswordShowsInvalidCredentials() {
    final LoginActivity login = openForm("jobs_DE", R.id.login, LoginActivity.class);
    type(login, R.id.email_et, "jane@example.com");
    type(login, R.id.password_et, "wrong-password");
    click(login.findViewById(R.id.submit));

    // dialog() waits until a MaterialDialog is showing, so the API's refusal has arrived before
    // the title and message are compared.
    final MaterialDialog dialog = dialog();
    assertEquals(login.getString("login_login_account"), text(dialog.getTitleView()));
    assertEquals(login.getString("login_invalid_credentials"), text(dialog.getContentView()));
    assertFalse(login.isFinishing());
  }

  @Test public void fieldsAreCheckedBeforeAnythingIsSent() {
    final LoginActivity login = openForm("jobs_UK", R.id.login, LoginActivity.class);
    final View emailError = login.findViewById(R.id.email_error);
    final View passError = login.findViewById(R.id.pass_error);
    // Each row holds email, password, expected email error key and expected password error key;
    // null means that error must be hidden. The checked message is the email error when one is
    // expected, otherwise the password error. Every case is expected to fail validation, so no
    // request is sent.
    final String[][] cases = {
        {"", "secret123", "login_validation_valid_email", null},
        {"jane@", "secret123", "login_validation_valid_email", null},
        {"jane@example.com", "", null, "login_validation_password_none"},
        {"jane@example.com", "abc", null, "login_validation_password_short"}};
    for (String[] c : cases) {
      type(login, R.id.email_et, c[0]);
      type(login, R.id.password_et, c[1]);
      click(login.findViewById(R.id.submit));
      assertEquals(c[2] == null ? View.GONE : View.VISIBLE, emailError.getVisibility());
      assertEquals(c[3] == null ? View.GONE : View.VISIBLE, passError.getVisibility());
      assertEquals(login.getString(c[2] != null ? c[2] : c[3]), text(c[2] != null ? emailError : passError));
    }
    // Retyping the password hides its error without another submit.
    type(login, R.id.password_et, "abcd");
    assertEquals(View.GONE, passError.getVisibility());

    type(login, R.id.password_et, "secret123");
    // The wrapper's first child is the real EditText, which receives the keyboard's editor
    // actions.
    final EditText password = (EditText) ((ViewGroup) login.findViewById(R.id.password_et)).getChildAt(0);
    // The keyboard's Done action submits the form just as the button does, so a valid login
    // finishes the screen.
    password.onEditorAction(EditorInfo.IME_ACTION_DONE);
    await(login::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
  }
}
