package com.norvavik.services.remote_config;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the remote configuration host service: a fetch completes at once and calls back.
 */
public class RemoteConfigService {

  public enum CONFIG { QUICK_FILTER }

  public interface OnFetched {
    void onFetched();
  }

  public void fetch(final CONFIG config, final Activity activity, final OnFetched callback) {
    Log.i("RemoteConfigService", "fetched " + config + " for " + activity.getLocalClassName());
    callback.onFetched();
  }
}
