/*
 * Returns EMAIL_EMPTY for null or empty input, and otherwise checks the whole string against
 * Android's email pattern.
 */
package com.norvavik.common.validator;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator implements Validator {

  @Override public Error validate(final String email) {
    if (TextUtils.isEmpty(email)) return Error.EMAIL_EMPTY;
    return Patterns.EMAIL_ADDRESS.matcher(email).matches() ? Error.NONE : Error.INVALID_EMAIL;
  }
}
