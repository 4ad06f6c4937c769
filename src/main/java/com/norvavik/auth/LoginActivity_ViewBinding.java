/*
 * ButterKnife binding that fills LoginActivity's three view fields from its view tree by id and
 * clears them on unbind.
 */
package com.norvavik.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavik.R;
import com.norvavik.auth.views.LoginLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the quoted field.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'loginLayout'", LoginLayout.class);
    target.or = Utils.findRequiredViewAsType(source, R.id.or, "field 'or'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLayout = null;
    target.or = null;
    target.message = null;
  }
}
