package com.norvavik.api.search;

import java.util.List;

/**
 * A total count and a list of ads. total is zero and ads is null until filled.
 */
public class SearchResponse {
  private int total;
  private List<Ad> ads;

  public int getTotal() {
    return total;
  }

  public List<Ad> getAds() {
    return ads;
  }
}
