package com.norvavik.api.locations;

import java.util.List;

/**
 * Wraps a list of locations, which stays null until filled.
 */
public class LocationResponse {
  private List<Location> locations;

  public List<Location> getLocations() {
    return locations;
  }
}
