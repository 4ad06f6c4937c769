/*
 * Both instances check emptiness, then length. They differ only in whether the two-argument check
 * also compares the retyped password.
 */
package com.norvavik.common.validator;

import android.text.TextUtils;

/**
 * A password needs at least MIN_LENGTH characters; registration also needs the retyped one to
 * match.
 */
public class PasswordValidator implements Validator {
  /**
   * Counted in chars, so six characters such as "abc123" pass, while five give PASSWORD_SHORT.
   */
  static final int MIN_LENGTH = 6;

  private final boolean retyped;

  private PasswordValidator(final boolean retyped) {
    this.retyped = retyped;
  }

  public static PasswordValidator login() {
    return new PasswordValidator(false);
  }

  public static PasswordValidator registration() {
    return new PasswordValidator(true);
  }

  @Override public Error validate(final String password) {
    if (TextUtils.isEmpty(password)) return Error.PASSWORD_EMPTY;
    return password.length() < MIN_LENGTH ? Error.PASSWORD_SHORT : Error.NONE;
  }

  public Error validate(final String password, final String retypedPassword) {
    final Error error = validate(password);
    // An empty or short password is reported before any mismatch. The login validator stops here,
    // even when the two texts differ.
    if (error != Error.NONE || !retyped) return error;
    // Example: "secret1" and "secret2" pass the length check but return PASSWORD_MISMATCH; a null
    // retyped value also mismatches.
    return password.equals(retypedPassword) ? Error.NONE : Error.PASSWORD_MISMATCH;
  }
}
