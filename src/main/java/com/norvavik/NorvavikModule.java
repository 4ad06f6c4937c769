/*
 * Supplies the graph's Context, which is the application itself, and one EventBus shared by every
 * class injected from the component.
 */
package com.norvavik;

import android.content.Context;

import com.norvavik.services.EventBus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class NorvavikModule {
  private final Norvavik application;

  public NorvavikModule(final Norvavik application) {
    this.application = application;
  }

  /**
   * The application, not a screen, so keeping it for the graph's lifetime holds no activity.
   */
  @Provides @Singleton Context provideContext() {
    return application;
  }

  @Provides @Singleton EventBus provideEventBus() {
    return new EventBus();
  }
}
