/*
 * Dagger module that creates each service once per component and wires their dependencies.
 * PreferenceService is built from the Context, RestService from the preferences, and the services
 * that call the API from RestService. Dagger derives the build order from the parameters, so
 * PreferenceService exists before RestService, and RestService before any service that takes it.
 * The last provider gathers all nine services into one Services object.
 */
package com.norvavik.services;

import android.content.Context;

import com.norvavik.services.ads.AdService;
import com.norvavik.services.auth.AuthService;
import com.norvavik.services.location.LocationSuggestionsService;
import com.norvavik.services.notifications.NotificationService;
import com.norvavik.services.preferences.PreferenceService;
import com.norvavik.services.remote_config.RemoteConfigService;
import com.norvavik.services.search.SearchService;
import com.norvavik.services.session.SessionService;
import com.norvavik.services.where.WhatSuggestionService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ServicesModule {

  @Provides @Singleton PreferenceService preferenceService(Context context) {
    return new PreferenceService(context);
  }

  /**
   * Gets the shared PreferenceService, so a URL or context saved through it reaches the next
   * request.
   */
  @Provides @Singleton RestService restService(PreferenceService preferences) {
    return new RestService(preferences);
  }

  /**
   * The only provider here that takes both the preferences and the REST client.
   */
  @Provides @Singleton SessionService sessionService(Context context, PreferenceService preferences, RestService rest) {
    return new SessionService(context, preferences, rest);
  }

  @Provides @Singleton SearchService searchService(Context context, RestService rest) {
    return new SearchService(context, rest);
  }

  @Provides @Singleton LocationSuggestionsService locationSuggestionsService(RestService rest) {
    return new LocationSuggestionsService(rest);
  }

  @Provides @Singleton AdService adService(Context context) {
    return new AdService(context);
  }

  @Provides @Singleton AuthService authService(RestService rest) {
    return new AuthService(rest);
  }

  /**
   * Needs no dependencies.
   */
  @Provides @Singleton RemoteConfigService remoteConfigService() {
    return new RemoteConfigService();
  }

  @Provides @Singleton NotificationService notificationService(Context context, RestService rest) {
    return new NotificationService(context, rest);
  }

  /**
   * Dagger matches providers by return type, so this method's name has no effect on what gets
   * injected.
   */
  @Provides @Singleton WhatSuggestionService whereSuggestionService(RestService rest) {
    return new WhatSuggestionService(rest);
  }

  /**
   * Each parameter is the singleton from the provider above it, so Services holds the very
   * instances that other injected code receives.
   */
  @Provides @Singleton Services services(SessionService session, SearchService search,
      LocationSuggestionsService locationSuggestions, AdService ad, AuthService auth,
      NotificationService notification, PreferenceService preference,
      RemoteConfigService remoteConfig, WhatSuggestionService whatSuggestion) {
    return new Services(session, search, locationSuggestions, ad, auth, notification, preference,
        remoteConfig, whatSuggestion);
  }
}
