/*
 * Dagger members injector for IdService, with a static helper that sets services directly.
 */
package com.norvavik.services.notifications;

import com.norvavik.services.Services;
import com.google.android.gms.iid.InstanceIDListenerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdService_MembersInjector implements MembersInjector<IdService> {
  private final MembersInjector<InstanceIDListenerService> supertypeInjector;
  private final Provider<Services> servicesProvider;

  public IdService_MembersInjector(
      MembersInjector<InstanceIDListenerService> supertypeInjector, 
      Provider<Services> servicesProvider) {
    // These asserts only run with assertions enabled, so otherwise a null provider is stored and
    // fails inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert servicesProvider != null;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public void injectMembers(IdService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before services, so inherited state is ready before this
    // class's field.
    supertypeInjector.injectMembers(instance);
    instance.services = servicesProvider.get();
  }

  public static MembersInjector<IdService> create(
      MembersInjector<InstanceIDListenerService> supertypeInjector, 
      Provider<Services> servicesProvider) {
    return new IdService_MembersInjector(supertypeInjector, servicesProvider);
  }

  /**
   * Sets services directly, without running the supertype injector or asking the provider.
   */
  public static void injectServices(IdService instance, Services services) {
    instance.services = services;
  }
}
