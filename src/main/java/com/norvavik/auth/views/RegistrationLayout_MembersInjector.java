/*
 * Fills a RegistrationLayout's bus and services fields from two providers kept since construction.
 * injectMembers asks each provider for a value on every call and assigns bus first, then services.
 * The static helpers write the package-private fields directly, so those fields cannot be made
 * private.
 */
package com.norvavik.auth.views;

import com.norvavik.services.EventBus;
import com.norvavik.services.Services;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationLayout_MembersInjector implements MembersInjector<RegistrationLayout> {
  private final Provider<EventBus> busProvider;

  private final Provider<Services> servicesProvider;

  public RegistrationLayout_MembersInjector(Provider<EventBus> busProvider,
      Provider<Services> servicesProvider) {
    this.busProvider = busProvider;
    this.servicesProvider = servicesProvider;
  }

  public static MembersInjector<RegistrationLayout> create(Provider<EventBus> busProvider,
      Provider<Services> servicesProvider) {
    return new RegistrationLayout_MembersInjector(busProvider, servicesProvider);
  }

  /**
   * A layout injected twice gets whatever the providers return on the second call.
   */
  @Override
  public void injectMembers(RegistrationLayout instance) {
    injectBus(instance, busProvider.get());
    injectServices(instance, servicesProvider.get());
  }

  public static void injectBus(RegistrationLayout instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectServices(RegistrationLayout instance, Services services) {
    instance.services = services;
  }
}
