/*
 * Connects SplashActivity's splashText field to the view with id splash_text, failing if that view
 * is missing or not a TextView, and clears the field again on unbind.
 */
package com.norvavik.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavik.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashText = Utils.findRequiredViewAsType(source, R.id.splash_text, "field 'splashText'", TextView.class);
  }

  @Override public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashText = null;
  }
}
