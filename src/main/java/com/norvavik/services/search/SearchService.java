/*
 * Keeps one mutable SearchRequest in memory, writes it to preferences after every change, and runs
 * it against the API. search() works on a snapshot, so edits made while a call runs do not alter
 * it. Each answer stores that snapshot at the head of a JSON list of recent searches, after
 * dropping older entries with the same display title. useRecentSearch copies a stored entry back
 * in as the current search.
 */
package com.norvavik.services.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvavik.api.locations.Location;
import com.norvavik.api.search.SearchRequest;
import com.norvavik.api.search.SearchResponse;
import com.norvavik.services.RestService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The current search (what, where and filters) and the recent searches, both kept in the
 * preferences, newest recent search first.
 */
public class SearchService {
  private static final String SEARCH = "search";
  private static final String RECENT = "recent";

  private final SharedPreferences preferences;
  private final RestService rest;
  private final Gson gson = new Gson();
  private SearchRequest search;
  private int searchCount;

  public SearchService(final Context context, final RestService rest) {
    this.rest = rest;
    preferences = context.getSharedPreferences(SEARCH, Context.MODE_PRIVATE);
    // With nothing stored, the default "{}" parses to an empty SearchRequest, so search is not
    // null after construction.
    search = gson.fromJson(preferences.getString(SEARCH, "{}"), SearchRequest.class);
  }

  public String getQuery() {
    return search.getQuery();
  }

  public void setQuery(final String query) {
    search.setQuery(query);
    save();
  }

  public String getWhereFilter() {
    return search.getWhere();
  }

  public void setWhereFilter(final Location location) {
    // Only the location's name is kept as the where filter.
    setWhereFilter(location.getName());
  }

  public void setWhereFilter(final String where) {
    search.setWhere(where);
    save();
  }

  public void removeWhereFilter() {
    // The cast selects the String overload; a bare null would be ambiguous between the two
    // setWhereFilter methods.
    setWhereFilter((String) null);
  }

  /**
   * The stored value of a filter such as "salary"; null when it is not set.
   */
  public String getFilter(final String key) {
    return search.getFilters().get(key);
  }

  public void setFilter(final String key, final String value) {
    search.getFilters().put(key, value);
    save();
  }

  public void clearFilters() {
    search.getFilters().clear();
    save();
  }

  public void resetSearchCount() {
    searchCount = 0;
  }

  /**
   * Runs the current search; an answered search is stored first in the recent searches.
   */
  public Observable<SearchResponse> search() {
    // The snapshot is taken before the call, so the recent entry records the search exactly as it
    // was sent.
    final SearchRequest request = copy(search);
    searchCount++;
    // doOnNext sits before observeOn, so addRecentSearch runs on the thread that delivers the API
    // answer, not on the main thread.
    return rest.api().search(request.getQuery(), request.getWhere(), request.getFilters())
        .doOnNext(response -> addRecentSearch(request))
        .observeOn(AndroidSchedulers.mainThread());
  }

  public void useRecentSearch(final SearchRequest request) {
    // Copying means later edits to the current search never change the object passed in, such as
    // an entry of a displayed recent list.
    search = copy(request);
    save();
  }

  public Observable<List<SearchRequest>> getRecentSearches() {
    // fromCallable delays the read and parse until subscription, and each subscriber gets a
    // freshly parsed list.
    return Observable.fromCallable(this::recentSearches);
  }

  public void clearRecentSearches() {
    preferences.edit().remove(RECENT).apply();
  }

  /**
   * Synchronized so two answers arriving together cannot interleave their read, change and write
   * of the recent list.
   */
  private synchronized void addRecentSearch(final SearchRequest request) {
    request.cacheDisplayTitle();
    final List<SearchRequest> recent = recentSearches();
    // Walking backwards lets remove(i) run without skipping the entry that slides into its place.
    // For example, titles [A, B, A] with a new A remove index 2 and then index 0, leaving [B];
    // adding the new A at the front gives [A, B].
    for (int i = recent.size() - 1; i >= 0; i--) {
      if (request.getCachedDisplayTitle().equals(recent.get(i).getCachedDisplayTitle())) recent.remove(i);
    }
    recent.add(0, request);
    preferences.edit().putString(RECENT, gson.toJson(recent)).commit();
  }

  private List<SearchRequest> recentSearches() {
    final List<SearchRequest> recent = gson.fromJson(preferences.getString(RECENT, "[]"),
        new TypeToken<List<SearchRequest>>() { }.getType());
    // Copied into an ArrayList so callers always get a list they can add to and remove from.
    return new ArrayList<>(recent);
  }

  private SearchRequest copy(final SearchRequest request) {
    // A JSON round trip makes a deep copy, nested filters included, so edits to one object never
    // reach the other.
    return gson.fromJson(gson.toJson(request), SearchRequest.class);
  }

  private void save() {
    preferences.edit().putString(SEARCH, gson.toJson(search)).apply();
  }
}
