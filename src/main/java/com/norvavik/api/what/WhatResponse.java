package com.norvavik.api.what;

import java.util.List;

/**
 * Wraps a list of suggestions, which stays null until filled.
 */
public class WhatResponse {
  private List<Suggestion> suggestions;

  public List<Suggestion> getSuggestions() {
    return suggestions;
  }
}
