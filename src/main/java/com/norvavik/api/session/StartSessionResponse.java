package com.norvavik.api.session;

import java.util.Map;

/**
 * The started session: the current country's translations and its login options.
 */
public class StartSessionResponse {
  private Map<String, String> translations;
  private Logins logins = new Logins();

  /**
   * A key the API does not translate is returned as it is.
   */
  public String getString(final String key) {
    final String text = translations == null ? null : translations.get(key);
    return text == null ? key : text;
  }

  public Logins getLogins() {
    return logins;
  }

  public static class Logins {
    private boolean facebook;

    public boolean isFacebookActive() {
      return facebook;
    }
  }
}
