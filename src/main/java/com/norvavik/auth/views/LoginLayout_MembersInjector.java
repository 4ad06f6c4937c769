/*
 * Sets the two injected fields of a LoginLayout from providers held since construction.
 * injectMembers takes a value from each provider on every call and assigns bus, then services,
 * through static helpers that write the package-private fields directly.
 */
package com.norvavik.auth.views;

import com.norvavik.services.EventBus;
import com.norvavik.services.Services;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginLayout_MembersInjector implements MembersInjector<LoginLayout> {
  private final Provider<EventBus> busProvider;

  private final Provider<Services> servicesProvider;

  public LoginLayout_MembersInjector(Provider<EventBus> busProvider,
      Provider<Services> servicesProvider) {
    this.busProvider = busProvider;
    this.servicesProvider = servicesProvider;
  }

  public static MembersInjector<LoginLayout> create(Provider<EventBus> busProvider,
      Provider<Services> servicesProvider) {
    return new LoginLayout_MembersInjector(busProvider, servicesProvider);
  }

  @Override
  public void injectMembers(LoginLayout instance) {
    injectBus(instance, busProvider.get());
    injectServices(instance, servicesProvider.get());
  }

  public static void injectBus(LoginLayout instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectServices(LoginLayout instance, Services services) {
    instance.services = services;
  }
}
