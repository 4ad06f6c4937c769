/*
 * Sets up a SplashActivity by taking one value from each of three providers and passing each to
 * the base activity's injection methods; providers are stored at construction and read only when
 * injectMembers runs.
 */
package com.norvavik.splash;

import com.norvavik.common.BaseActivity_MembersInjector;
import com.norvavik.services.EventBus;
import com.norvavik.services.Services;
import com.tengio.location.LocationClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<Services> servicesProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<LocationClient> locationClientProvider;

  public SplashActivity_MembersInjector(
      Provider<Services> servicesProvider,
      Provider<EventBus> busProvider,
      Provider<LocationClient> locationClientProvider) {
    this.servicesProvider = servicesProvider;
    this.busProvider = busProvider;
    this.locationClientProvider = locationClientProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same
   * services, bus, location order.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<Services> servicesProvider,
      Provider<EventBus> busProvider,
      Provider<LocationClient> locationClientProvider) {
    return new SplashActivity_MembersInjector(
        servicesProvider, busProvider, locationClientProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each injection asks the provider again, so whether activities share one instance depends on
    // how that provider is scoped.
    BaseActivity_MembersInjector.injectServices(instance, servicesProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectLocationClient(instance, locationClientProvider.get());
  }
}
