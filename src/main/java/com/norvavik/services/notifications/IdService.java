/*
 * When the instance ID token refreshes, re-registers for notifications through services, which the
 * constructor injects before any callback.
 */
package com.norvavik.services.notifications;

import com.norvavik.Norvavik;
import com.norvavik.services.Services;
import com.google.android.gms.iid.InstanceIDListenerService;

import javax.inject.Inject;

public class IdService extends InstanceIDListenerService {

    @Inject Services services;

    public IdService() {
        Norvavik.component().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        services.notification().register();
    }
}
