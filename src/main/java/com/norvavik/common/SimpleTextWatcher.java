/*
 * Adapts TextWatcher to a one-method callback: each change hands over the field's whole new text,
 * not just the changed span.
 */
package com.norvavik.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each text change on as the whole new text.
 */
public class SimpleTextWatcher implements TextWatcher {

  public interface TextCallback {
    void onTextChange(String value);
  }

  private final TextCallback callback;

  public SimpleTextWatcher(final TextCallback callback) {
    this.callback = callback;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Runs on every change, including programmatic ones such as setText, so the callback can
    // receive text the user did not type.
    callback.onTextChange(s.toString());
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
