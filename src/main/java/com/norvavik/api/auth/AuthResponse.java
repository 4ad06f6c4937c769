package com.norvavik.api.auth;

/**
 * The signed-in account as the API returns it after login or registration.
 */
public class AuthResponse {
  private String email;
  private String token;

  public String getEmail() {
    return email;
  }

  public String getToken() {
    return token;
  }
}
