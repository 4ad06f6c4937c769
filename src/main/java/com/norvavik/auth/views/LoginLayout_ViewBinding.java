/*
 * Binds LoginLayout's fields to its child views by id. Clicks on submit, forgot and register go to
 * the target's methods of the same names. The three clickable views are kept in this binding's own
 * fields, so unbind can still remove their listeners after it has nulled the target's fields. Each
 * binding serves one bind and one unbind.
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

public class LoginLayout_ViewBinding implements Unbinder {
  private LoginLayout target;

  /**
   * Clickable views held apart from the target's fields, which unbind nulls first, so their
   * listeners can still be detached.
   */
  private View submitView;
  private View forgotView;
  private View registerView;

  public LoginLayout_ViewBinding(LoginLayout target, View source) {
    this.target = target;

    // These are required lookups: a missing id or wrong view type throws, with the quoted field
    // name in the message.
    target.email = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email'", NorvavikEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password'", NorvavikPasswordText.class);
    target.fbLayout = Utils.findRequiredViewAsType(source, R.id.layout_fb_wrapper, "field 'fbLayout'", FrameLayout.class);
    target.emailError = Utils.findRequiredViewAsType(source, R.id.email_error, "field 'emailError'", TextView.class);
    target.passError = Utils.findRequiredViewAsType(source, R.id.pass_error, "field 'passError'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    View view;
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a Button.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores further clicks until the current one has been posted back
    // through the main thread, so a quick double tap runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot, "field 'forgot' and method 'forgot'");
    target.forgot = Utils.castView(view, R.id.forgot, "field 'forgot'", TextView.class);
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override public void unbind() {
    LoginLayout target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener views after they
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.submit = null;
    target.forgot = null;
    target.register = null;
    target.fbLayout = null;
    target.emailError = null;
    target.passError = null;
    target.message = null;

    // The anonymous listeners capture the target, so removing them keeps the views from holding
    // the layout after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
