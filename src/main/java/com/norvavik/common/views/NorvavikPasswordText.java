package com.norvavik.common.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The text field for a password, its characters hidden.
 */
public class NorvavikPasswordText extends NorvavikEditText {

  public NorvavikPasswordText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
  }
}
