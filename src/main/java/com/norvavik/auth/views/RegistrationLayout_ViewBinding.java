/*
 * Binds RegistrationLayout's input fields, error labels, disclaimer and fbLayout to child views by
 * id. Only submit gets a click handler, which calls the target's submit method. Unbind nulls every
 * field and detaches that one listener, kept in submitView for the purpose.
 */
package com.norvavik.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvavik.R;
import com.norvavik.common.views.NorvavikEditText;
import com.norvavik.common.views.NorvavikPasswordText;

public class RegistrationLayout_ViewBinding implements Unbinder {
  private RegistrationLayout target;

  /**
   * Held separately so unbind can detach the listener after it has nulled the target's submit
   * field.
   */
  private View submitView;

  public RegistrationLayout_ViewBinding(RegistrationLayout target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email'", NorvavikEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password'", NorvavikPasswordText.class);
    // The retyped password is a second NorvavikPasswordText; its error goes to passError2.
    target.passwordRetype = Utils.findRequiredViewAsType(source, R.id.password_et_repeat, "field 'passwordRetype'", NorvavikPasswordText.class);
    // The disclaimer field is looked up under the register id, as a TextView with no click handler
    // here.
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.register, "field 'disclaimer'", TextView.class);
    target.fbLayout = Utils.findRequiredViewAsType(source, R.id.layout_fb_wrapper, "field 'fbLayout'", FrameLayout.class);
    target.emailError = Utils.findRequiredViewAsType(source, R.id.email_error, "field 'emailError'", TextView.class);
    target.passError = Utils.findRequiredViewAsType(source, R.id.pass_error, "field 'passError'", TextView.class);
    target.passError2 = Utils.findRequiredViewAsType(source, R.id.pass_error_2, "field 'passError2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // Debounced as in the login form: clicks that arrive before the main thread has re-enabled the
    // listener are dropped, so submit runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind() {
    RegistrationLayout target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.passwordRetype = null;
    target.submit = null;
    target.disclaimer = null;
    target.fbLayout = null;
    target.emailError = null;
    target.passError = null;
    target.passError2 = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
