/*
 * Dagger members injector for NorvavikGCMListener, with static helpers that set a single field
 * directly.
 */
package com.norvavik.notifications;

import com.norvavik.services.EventBus;
import com.norvavik.services.Services;
import com.google.android.gms.gcm.GcmListenerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of an already constructed NorvavikGCMListener. The supertype is injected first,
 * then bus and services are each taken from their providers.
 */
public final class NorvavikGCMListener_MembersInjector implements MembersInjector<NorvavikGCMListener> {
  private final MembersInjector<GcmListenerService> supertypeInjector;
  private final Provider<EventBus> busProvider;
  private final Provider<Services> servicesProvider;

  public NorvavikGCMListener_MembersInjector(
      MembersInjector<GcmListenerService> supertypeInjector, 
      Provider<EventBus> busProvider, 
      Provider<Services> servicesProvider) {
    // These asserts only run with assertions enabled, so otherwise a null provider is stored and
    // fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert servicesProvider != null;
    this.servicesProvider = servicesProvider;
  }

  @Override
  public void injectMembers(NorvavikGCMListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so inherited fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether listeners share one bus depends on how the
    // provider is scoped.
    instance.bus = busProvider.get();
    instance.services = servicesProvider.get();
  }

  /**
   * Does the same as the constructor.
   */
  public static MembersInjector<NorvavikGCMListener> create(
      MembersInjector<GcmListenerService> supertypeInjector, 
      Provider<EventBus> busProvider, 
      Provider<Services> servicesProvider) {
    return new NorvavikGCMListener_MembersInjector(supertypeInjector, busProvider, servicesProvider);
  }

  /**
   * Sets the field directly, without the supertype injector or a provider.
   */
  public static void injectBus(NorvavikGCMListener instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectServices(NorvavikGCMListener instance, Services services) {
    instance.services = services;
  }
}
