package com.norvavik.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.facebook.FacebookException;
import com.norvavik.api.auth.AuthResponse;
import com.norvavik.common.BaseActivity;

/**
 * Base of the login and registration screens: a signed-in account is kept in Android's
 * AccountManager. The Facebook sign-in callbacks end in onCancel and onError.
 */
public abstract class BaseAuthActivity extends BaseActivity {
  public static final String ACCOUNT_TYPE = "com.norvavik";
  /**
   * The account system asks for a token of this type; the app's own start asks for none.
   */
  public static final String TOKEN_TYPE = "token_type";
  private static final String DEFAULT_TOKEN_TYPE = "full_access";

  protected void finishLogin(final AuthResponse response, final String password) {
    final AccountManager manager = AccountManager.get(this);
    final Account account = new Account(response.getEmail(), ACCOUNT_TYPE);
    if (!manager.addAccountExplicitly(account, password, null)) {
      manager.setPassword(account, password);
    }
    final String tokenType = getIntent().hasExtra(TOKEN_TYPE)
        ? getIntent().getStringExtra(TOKEN_TYPE) : DEFAULT_TOKEN_TYPE;
    manager.setAuthToken(account, tokenType, response.getToken());

    setResult(RESULT_OK, new Intent()
        .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
        .putExtra(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE)
        .putExtra(AccountManager.KEY_AUTHTOKEN, response.getToken()));
    finish();
  }

  public abstract void onCancel();

  public void onError(final FacebookException e) {
    showError(e, null);
  }
}
