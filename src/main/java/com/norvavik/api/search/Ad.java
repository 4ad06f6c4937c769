package com.norvavik.api.search;

/**
 * One ad's title, company and location text. It has no setters, so only reflection fills them.
 */
public class Ad {
  private String title;
  private String company;
  private String location;

  public String getTitle() {
    return title;
  }

  public String getCompany() {
    return company;
  }

  public String getLocation() {
    return location;
  }
}
