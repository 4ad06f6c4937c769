package com.norvavik.api.session;

/**
 * The API refuses a session to an app version below its minimum; the texts are the API's.
 */
public class DeprecatedVersionException extends RuntimeException {
  private final String title;
  private final String description;
  private final String button;

  public DeprecatedVersionException(final String title, final String description, final String button) {
    super(description);
    this.title = title;
    this.description = description;
    this.button = button;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getButton() {
    return button;
  }
}
