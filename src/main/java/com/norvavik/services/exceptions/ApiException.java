package com.norvavik.services.exceptions;

import retrofit.RetrofitError;

/**
 * An HTTP error answer of the API.
 */
public class ApiException extends RuntimeException {
  private final RetrofitError retrofitError;

  public ApiException(final RetrofitError retrofitError) {
    super(retrofitError.getMessage(), retrofitError);
    this.retrofitError = retrofitError;
  }

  public RetrofitError getRetrofitError() {
    return retrofitError;
  }
}
