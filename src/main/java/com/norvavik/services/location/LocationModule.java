package com.norvavik.services.location;

import com.tengio.location.LocationClient;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationModule {

  /**
   * Not scoped: each screen gets its own client.
   */
  @Provides
  public LocationClient provideLocationService() {
    return new LocationClient();
  }
}
