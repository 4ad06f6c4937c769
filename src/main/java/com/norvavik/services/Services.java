/*
 * Holds one instance of each app service, handed in once at construction and afterwards only read
 * through getters, so every screen or view given the same Services reaches the same service
 * objects. ServicesModule builds it from its singletons, and nothing here creates or replaces a
 * service. Two getters are named differently from their fields: remoteConfigService and
 * whatSuggestionService.
 */
package com.norvavik.services;

import com.norvavik.services.ads.AdService;
import com.norvavik.services.auth.AuthService;
import com.norvavik.services.location.LocationSuggestionsService;
import com.norvavik.services.notifications.NotificationService;
import com.norvavik.services.preferences.PreferenceService;
import com.norvavik.services.remote_config.RemoteConfigService;
import com.norvavik.services.search.SearchService;
import com.norvavik.services.session.SessionService;
import com.norvavik.services.where.WhatSuggestionService;

/**
 * The app's services in one place, for screens and views.
 */
public class Services {
  private final SessionService session;
  private final SearchService search;
  private final LocationSuggestionsService locationSuggestions;
  private final AdService ad;
  private final AuthService auth;
  private final NotificationService notification;
  /**
   * The same PreferenceService that RestService reads the base URL and context from, since
   * ServicesModule provides one instance to both.
   */
  private final PreferenceService preference;
  private final RemoteConfigService remoteConfig;
  private final WhatSuggestionService whatSuggestion;

  /**
   * Every parameter has a different type, so passing the arguments in the wrong order fails to
   * compile rather than mixing up services.
   */
  public Services(SessionService session, SearchService search,
      LocationSuggestionsService locationSuggestions, AdService ad, AuthService auth,
      NotificationService notification, PreferenceService preference,
      RemoteConfigService remoteConfig, WhatSuggestionService whatSuggestion) {
    this.session = session;
    this.search = search;
    this.locationSuggestions = locationSuggestions;
    this.ad = ad;
    this.auth = auth;
    this.notification = notification;
    this.preference = preference;
    this.remoteConfig = remoteConfig;
    this.whatSuggestion = whatSuggestion;
  }

  public SessionService session() {
    return session;
  }

  public SearchService search() {
    return search;
  }

  public LocationSuggestionsService locationSuggestions() {
    return locationSuggestions;
  }

  public AdService ad() {
    return ad;
  }

  public AuthService auth() {
    return auth;
  }

  public NotificationService notification() {
    return notification;
  }

  public PreferenceService preference() {
    return preference;
  }

  public RemoteConfigService remoteConfigService() {
    return remoteConfig;
  }

  public WhatSuggestionService whatSuggestionService() {
    return whatSuggestion;
  }
}
