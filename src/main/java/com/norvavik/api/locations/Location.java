/*
 * One location entry: a name, htmlPrimaryLabel and a secondary label. With no setters, only
 * reflection fills its fields.
 */
package com.norvavik.api.locations;

public class Location {
  private String name;
  private String htmlPrimaryLabel;
  private String secondaryLabel;

  public String getName() {
    return name;
  }

  public String getHtmlPrimaryLabel() {
    return htmlPrimaryLabel;
  }

  public String getSecondaryLabel() {
    return secondaryLabel;
  }
}
