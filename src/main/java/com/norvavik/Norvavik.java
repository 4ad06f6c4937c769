/*
 * Builds the app's single dependency graph when the application starts and hands it out through a
 * static accessor.
 */
package com.norvavik;

import android.app.Application;

public class Norvavik extends Application {
  private static NorvavikComponent component;

  /**
   * Null until onCreate has run.
   */
  public static NorvavikComponent component() {
    return component;
  }

  @Override public void onCreate() {
    super.onCreate();
    component = DaggerNorvavikComponent.builder().norvavikModule(new NorvavikModule(this)).build();
  }
}
