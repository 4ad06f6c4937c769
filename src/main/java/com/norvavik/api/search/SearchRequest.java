package com.norvavik.api.search;

import java.util.HashMap;
import java.util.Map;

/**
 * One search: what, where and the filters, as stored and sent to the API.
 */
public class SearchRequest {
  private String query;
  private String where;
  private Map<String, String> filters = new HashMap<>();
  private String cachedDisplayTitle;

  public String getQuery() {
    return query;
  }

  public void setQuery(final String query) {
    this.query = query;
  }

  public String getWhere() {
    return where;
  }

  public void setWhere(final String where) {
    this.where = where;
  }

  public Map<String, String> getFilters() {
    return filters;
  }

  /**
   * The title a recent search is listed under, fixed when the search is stored.
   */
  public String getCachedDisplayTitle() {
    return cachedDisplayTitle;
  }

  public void cacheDisplayTitle() {
    final boolean hasQuery = query != null && !query.isEmpty();
    final boolean hasWhere = where != null && !where.isEmpty();
    cachedDisplayTitle = hasQuery && hasWhere ? query + ", " + where : hasQuery ? query : where;
  }
}
