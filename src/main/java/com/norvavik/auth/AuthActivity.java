/*
 * Entry screen for signing in. Its two buttons open the login or the registration form and pass on
 * whatever extras started this screen. Both forms are started for a result, so onActivityResult
 * can hand a successful sign-in on as this screen's own result before closing.
 */
package com.norvavik.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.norvavik.R;
import com.norvavik.common.BaseActivity;
import com.norvavik.services.Services;

/**
 * The account screen: opens the login or the registration form with the extras it was given,
 * and closes with the account once one of them signs in.
 */
public class AuthActivity extends BaseActivity {
  /**
   * Tags the forms' results so onActivityResult can tell them from any other request.
   */
  private static final int REQUEST_CODE = 3570;

  public static void start(final Activity activity) {
    // Reuses the caller's own extras, so whatever started the caller also reaches the forms.
    start(activity, null, activity.getIntent().getExtras());
  }

  public static void start(final Activity activity, final Services services, final Bundle extras) {
    final Intent intent = new Intent(activity, AuthActivity.class);
    // Extras are copied only when present; a null bundle leaves the intent bare.
    if (extras != null) intent.putExtras(extras);
    activity.startActivity(intent);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auth);
    final Button login = findViewById(R.id.login);
    // Button texts come from the session translations, looked up by key.
    login.setText(getString("titles_login"));
    login.setOnClickListener(view -> open(LoginActivity.class));
    final Button create = findViewById(R.id.create);
    create.setText(getString("login_create_an_account"));
    create.setOnClickListener(view -> open(RegistrationActivity.class));
  }

  private void open(final Class<? extends BaseAuthActivity> form) {
    final Intent intent = new Intent(this, form);
    // Forwarding the extras lets a form see, for example, the TOKEN_TYPE that finishLogin reads
    // from its intent.
    if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
    startActivityForResult(intent, REQUEST_CODE);
  }

  @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful form result is relayed: its account data becomes this screen's result and
    // the screen closes. A cancelled form leaves this screen open.
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
      setResult(RESULT_OK, data);
      finish();
    }
  }
}
