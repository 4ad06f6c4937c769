/*
 * Builds one Retrofit Api whose endpoint is this object, so getUrl reads the base URL from
 * PreferenceService again for each request and a changed URL applies without rebuilding anything.
 * A request interceptor adds the current context as a "context" query parameter whenever one is
 * set. An error handler turns failed calls into the app's exceptions before they reach the
 * subscribers of the returned Observables. Each Api method returns an rx Observable for one HTTP
 * call.
 */
package com.norvavik.services;

import com.norvavik.api.auth.AuthResponse;
import com.norvavik.api.auth.Credentials;
import com.norvavik.api.locations.LocationResponse;
import com.norvavik.api.search.SearchResponse;
import com.norvavik.api.session.DeprecatedVersionException;
import com.norvavik.api.session.StartSessionResponse;
import com.norvavik.api.what.WhatResponse;
import com.norvavik.services.exceptions.ApiAuthException;
import com.norvavik.services.exceptions.ApiException;
import com.norvavik.services.preferences.PreferenceService;

import java.util.Map;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import rx.Observable;

/**
 * Retrofit client of the API. The base URL is read from the preferences on every call, and every
 * call carries the current country context.
 */
public class RestService implements Endpoint {

  public interface Api {
    @GET("/session")
    Observable<StartSessionResponse> startSession(@Query("version") int version);

    @POST("/auth/login")
    Observable<AuthResponse> login(@Body Credentials credentials);

    @POST("/auth/register")
    Observable<AuthResponse> register(@Body Credentials credentials);

    @POST("/auth/reset")
    Observable<Response> resetPassword(@Body Credentials credentials);

    @GET("/locations")
    Observable<LocationResponse> locations(@Query("q") String query);

    /**
     * Same path as the text lookup, told apart by its parameters: a lookup by latitude and
     * longitude instead of by text.
     */
    @GET("/locations")
    Observable<LocationResponse> locations(@Query("lat") double lat, @Query("lon") double lon);

    @GET("/what")
    Observable<WhatResponse> what(@Query("q") String query);

    /**
     * Each map entry becomes one more query parameter next to what and where.
     */
    @GET("/search")
    Observable<SearchResponse> search(@Query("what") String what, @Query("where") String where,
        @QueryMap Map<String, String> filters);

    @POST("/push/register")
    Observable<Response> registerPush(@Body Map<String, String> device);
  }

  private final PreferenceService preferences;
  private final Api api;

  public RestService(final PreferenceService preferences) {
    this.preferences = preferences;
    api = new RestAdapter.Builder()
        .setEndpoint(this)
        .setRequestInterceptor(request -> {
          // Read on every request, so a context changed in the preferences applies to the next
          // call; a null context adds no parameter.
          final String context = preferences.getCurrentContext();
          if (context != null) request.addQueryParam("context", context);
        })
        .setErrorHandler(RestService::toException)
        .build()
        .create(Api.class);
  }

  public Api api() {
    return api;
  }

  @Override public String getUrl() {
    return preferences.getApiUrl();
  }

  @Override public String getName() {
    return "api";
  }

  /**
   * 426 is the API's refusal of an old app version; 401 is bad credentials; other HTTP statuses
   * become an ApiException, and network failures stay as they are.
   */
  private static Throwable toException(final RetrofitError error) {
    final Response response = error.getResponse();
    // No response means no HTTP answer arrived, for example on a timeout or with no network, so
    // the original RetrofitError is passed on unchanged.
    if (response == null) return error;
    if (response.getStatus() == 426) {
      // The 426 body is read as a map whose title, description and button strings go into
      // DeprecatedVersionException; a missing key gives null.
      final Map<?, ?> body = (Map<?, ?>) error.getBodyAs(Map.class);
      return new DeprecatedVersionException((String) body.get("title"),
          (String) body.get("description"), (String) body.get("button"));
    }
    // For example, 401 gives ApiAuthException, while 404 or 500 give ApiException; both wrap the
    // RetrofitError.
    return response.getStatus() == 401 ? new ApiAuthException(error) : new ApiException(error);
  }
}
