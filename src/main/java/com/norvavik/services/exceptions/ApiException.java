package com.norvavik.services.exceptions;

import java.util.Map;

import retrofit.RetrofitError;

/**
 * An HTTP error answer of the API; its message is the one the API sent, when it sent one.
 */
public class ApiException extends RuntimeException {
  private final RetrofitError retrofitError;

  public ApiException(final RetrofitError retrofitError) {
    super(apiMessage(retrofitError), retrofitError);
    this.retrofitError = retrofitError;
  }

  public RetrofitError getRetrofitError() {
    return retrofitError;
  }

  private static String apiMessage(final RetrofitError error) {
    try {
      final Object body = error.getBodyAs(Map.class);
      if (body instanceof Map && ((Map<?, ?>) body).get("message") != null) {
        return ((Map<?, ?>) body).get("message").toString();
      }
    } catch (RuntimeException notJson) {
      // The body is not the API's JSON: Retrofit's own message stays.
    }
    return error.getMessage();
  }
}
