/*
 * Fills RegistrationActivity's layout, or and message fields from the view tree by id, and nulls
 * them on unbind so the screen stops holding those views.
 */
package com.norvavik.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavik.R;
import com.norvavik.auth.views.RegistrationLayout;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    // The form view is found under layout_registration; a missing or wrongly typed view throws at
    // bind time.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_registration, "field 'layout'", RegistrationLayout.class);
    target.or = Utils.findRequiredViewAsType(source, R.id.or, "field 'or'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override public void unbind() {
    RegistrationActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.or = null;
    target.message = null;
  }
}
