/*
 * Passes a typed job-title query straight to the API's what call and returns that observable
 * unchanged.
 */
package com.norvavik.services.where;

import com.norvavik.api.what.WhatResponse;
import com.norvavik.services.RestService;

import rx.Observable;

/**
 * Job-title suggestions; callers choose the threads.
 */
public class WhatSuggestionService {
  private final RestService rest;

  public WhatSuggestionService(final RestService rest) {
    this.rest = rest;
  }

  public Observable<WhatResponse> suggest(final String query) {
    return rest.api().what(query);
  }
}
