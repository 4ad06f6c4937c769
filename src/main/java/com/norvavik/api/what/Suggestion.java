package com.norvavik.api.what;

/**
 * One suggested value. It has no setter, so only reflection fills it.
 */
public class Suggestion {
  private String value;

  public String getValue() {
    return value;
  }
}
