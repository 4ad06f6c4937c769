/*
 * Gets the input method manager from a context and asks it to hide the keyboard for a view's
 * window, or to show it for a view that has just taken focus.
 */
package com.norvavik.common.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardController {

  public void hide(final Context context, final View view) {
    // A null view is ignored.
    if (view == null) return;
    manager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public void hide(final Fragment fragment) {
    // A detached fragment has no activity, so nothing happens.
    if (fragment.getActivity() != null) hide(fragment.getActivity());
  }

  public void hide(final Activity activity) {
    final View focus = activity.getCurrentFocus();
    // Without a focused view, the decor view supplies the window token, which still closes the
    // keyboard for that window.
    hide(activity, focus != null ? focus : activity.getWindow().getDecorView());
  }

  public void show(final View view) {
    // Focus is requested first because the keyboard attaches to the focused view. SHOW_IMPLICIT
    // lets the system decline to show it.
    view.requestFocus();
    manager(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  private InputMethodManager manager(final Context context) {
    return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }
}
