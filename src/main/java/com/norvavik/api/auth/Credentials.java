package com.norvavik.api.auth;

/**
 * Request body of login, registration and password reset.
 */
public class Credentials {
  final String email;
  final String password;

  public Credentials(final String email, final String password) {
    this.email = email;
    this.password = password;
  }
}
