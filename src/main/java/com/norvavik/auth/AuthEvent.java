/*
 * A value posted on the bus for a form action: a type plus, where input matters, the email and
 * password typed. Each factory pairs its type with fixed content, so a receiver switches on the
 * type and reads credentials only for the types that carry them.
 */
package com.norvavik.auth;

/**
 * A button of the login or registration form, posted on the bus with what was typed.
 */
public class AuthEvent {

  public enum Type { LOGIN, REGISTER, FORGOT_PASSWORD, GOTO_REGISTER, GOTO_LOGIN }

  /**
   * The bus's own credential holder, separate from the API request class of the same name. Its
   * package-private constructor lets only this package build one.
   */
  public static class Credentials {
    private final String userName;
    private final String passWord;

    Credentials(final String userName, final String passWord) {
      this.userName = userName;
      this.passWord = passWord;
    }

    public String getUserName() {
      return userName;
    }

    public String getPassWord() {
      return passWord;
    }
  }

  private final Type type;
  private final Credentials credentials;

  private AuthEvent(final Type type, final Credentials credentials) {
    this.type = type;
    this.credentials = credentials;
  }

  public static AuthEvent login(final String email, final String password) {
    return new AuthEvent(Type.LOGIN, new Credentials(email, password));
  }

  public static AuthEvent register(final String email, final String password) {
    return new AuthEvent(Type.REGISTER, new Credentials(email, password));
  }

  public static AuthEvent forgotPassword(final String email) {
    // A reset carries no password, so getPassWord returns null for this event.
    return new AuthEvent(Type.FORGOT_PASSWORD, new Credentials(email, null));
  }

  public static AuthEvent gotoRegister() {
    // Navigation carries no input, so getCredentials returns null.
    return new AuthEvent(Type.GOTO_REGISTER, null);
  }

  public Type getType() {
    return type;
  }

  /**
   * Null for the events that only navigate.
   */
  public Credentials getCredentials() {
    return credentials;
  }
}
