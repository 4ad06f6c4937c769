/*
 * Drives the registration form against the stub server. A new email creates the account, an email
 * the server already knows shows an error under the field, and an unreachable API gives the
 * generic dialog. Differing passwords show a field error, and the disclaimer's two links open the
 * terms and privacy screens in UK and DE wording.
 */
package com.norvavik.auth;

import static com.norvavik.auth.LoginTest.account;
import static com.norvavik.auth.LoginTest.openForm;
import static com.norvavik.auth.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.extras.PrivacyActivity;
import com.norvavik.extras.TermsActivity;
import com.norvavik.services.preferences.PreferenceService;

import org.junit.Test;

public class RegistrationTest extends AppTest {

  private static void fill(final RegistrationActivity form, final String email) {
    type(form, R.id.email_et, email);
    type(form, R.id.password_et, "secret123");
    // Both password fields get the same value, so only the email decides how the submit ends.
    type(form, R.id.password_et_repeat, "secret123");
    click(form.findViewById(R.id.submit));
  }

  @Test public void newEmailCreatesTheAccountAndCloses() {
    final RegistrationActivity form = openForm("jobs_UK", R.id.create, RegistrationActivity.class);
    fill(form, "sam@example.com");

    await(form::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    // The password saved in the system account is the one typed, showing that registration also
    // signs the user in on the device.
    assertEquals("secret123", AccountManager.get(app()).getPassword(account("sam@example.com")));
  }

  @Test public void takenEmailShowsItUnderTheEmailField() {
    final RegistrationActivity form = openForm("jobs_PL", R.id.create, RegistrationActivity.class);
    fill(form, "jane@example.com");

    final TextView emailError = form.findViewById(R.id.email_error);
    // The error appears only once the API answers, so the test waits for it instead of checking
    // right away.
    await(() -> emailError.getVisibility() == View.VISIBLE);
    assertEquals(form.getString("login_error_email_exists"), text(emailError));
    assertFalse(form.isFinishing());
  }

  @Test public void unreachableApiShowsTheGenericError() {
    final RegistrationActivity form = openForm("jobs_UK", R.id.create, RegistrationActivity.class);
    // The address changes only after the form is open, so launch and the session start still
    // reached the stub server, and only later requests see the unreachable address. Port 1 on
    // localhost is expected to refuse the connection.
    preferencesFile().edit().putString(PreferenceService.API_URL, "http://localhost:1").commit();
    fill(form, "sam@example.com");

    assertEquals(form.getString("system_operation_failed"), text(dialog().getContentView()));
    assertFalse(form.isFinishing());
  }

  @Test public void retypedPasswordMustMatch() {
    final RegistrationActivity form = openForm("jobs_UK", R.id.create, RegistrationActivity.class);
    type(form, R.id.email_et, "sam@example.com");
    type(form, R.id.password_et, "secret123");
    type(form, R.id.password_et_repeat, "secret124");
    click(form.findViewById(R.id.submit));

    assertEquals(form.getString("login_validation_passwords_dont_match"), text(form.findViewById(R.id.pass_error_2)));
    // An edit to the email field also clears the mismatch error, not just edits to the password
    // fields.
    type(form, R.id.email_et, "sam@example.org");
    assertEquals(View.GONE, form.findViewById(R.id.pass_error_2).getVisibility());
  }

  @Test public void disclaimerLinksOpenTermsThenPrivacy() {
    final String[][] countries = {{"jobs_UK", "Terms of use", "Privacy policy"},
        {"jobs_DE", "Nutzungsbedingungen", "Datenschutzerklärung"}};
    // Each country gets a fresh launch and form, so the disclaimer is built in that country's
    // language.
    for (String[] country : countries) {
      final RegistrationActivity form = openForm(country[0], R.id.create, RegistrationActivity.class);
      final TextView disclaimer = form.findViewById(R.id.register);
      final Spanned text = (Spanned) disclaimer.getText();
      // The first link must cover the terms text and the second the privacy text, which fixes
      // their order.
      final ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
      assertEquals(country[1], text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
      assertEquals(country[2], text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

      // Each link click starts its screen; next creates that screen and checks its class, so terms
      // must open before privacy.
      links[0].onClick(disclaimer);
      assertEquals(form.getString("extras_terms"), text(((android.view.ViewGroup)
          next(TermsActivity.class).findViewById(android.R.id.content)).getChildAt(0)));
      links[1].onClick(disclaimer);
      // The privacy screen is checked by its class only.
      next(PrivacyActivity.class);
    }
  }
}
