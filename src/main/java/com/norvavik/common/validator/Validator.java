package com.norvavik.common.validator;

/**
 * Checks a typed value; NONE means it is valid.
 */
public interface Validator {

  enum Error { NONE, EMAIL_EMPTY, INVALID_EMAIL, PASSWORD_EMPTY, PASSWORD_SHORT, PASSWORD_MISMATCH }

  Error validate(String value);
}
