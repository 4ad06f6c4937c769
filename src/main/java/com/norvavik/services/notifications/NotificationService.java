package com.norvavik.services.notifications;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.norvavik.services.RestService;
import com.norvavik.services.SafeObserver;

import java.util.HashMap;
import java.util.Map;

import retrofit.client.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Registers this device's push token with the API.
 */
public class NotificationService {
  private final Context context;
  private final RestService rest;

  public NotificationService(final Context context, final RestService rest) {
    this.context = context;
    this.rest = rest;
  }

  /**
   * The token is fetched on an io thread, as the push host may block while it issues one.
   */
  public void register() {
    final InstanceID instanceId = InstanceID.getInstance(context);
    Observable.fromCallable(() -> {
      final Map<String, String> device = new HashMap<>();
      device.put("device", instanceId.getId());
      device.put("token", instanceId.getToken());
      return device;
    })
        .flatMap(rest.api()::registerPush)
        .subscribeOn(Schedulers.io())
        .subscribe(new SafeObserver<Response>() {
          @Override public void next(final Response response) {
            Log.i("NotificationService", "push token registered");
          }
        });
  }
}
