package com.norvavik.services.exceptions;

import retrofit.RetrofitError;

/**
 * The API refused the credentials (HTTP 401).
 */
public class ApiAuthException extends ApiException {
  public ApiAuthException(final RetrofitError retrofitError) {
    super(retrofitError);
  }
}
