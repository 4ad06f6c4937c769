/*
 * Turns incoming push messages into PushEvents and posts them on the event bus, so any screen
 * subscribed to PushEvent can handle them. Fields are injected in the constructor, so bus is
 * already set when onCreate registers the listener. Registration lasts until onDestroy, and while
 * it holds the listener receives the DeadEvent the bus emits for a push with no other subscriber.
 * If that push's context matches the stored current context, it is persisted and shown as a system
 * notification that opens the splash screen.
 */
package com.norvavik.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.norvavik.Norvavik;
import com.norvavik.R;
import com.norvavik.services.EventBus;
import com.norvavik.services.Services;
import com.norvavik.splash.SplashActivity;
import com.google.android.gms.gcm.GcmListenerService;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class NorvavikGCMListener extends GcmListenerService {
    @Inject EventBus bus;
    @Inject Services services;

    public NorvavikGCMListener() {
        // Injection runs before onCreate, so bus and services are not null when the lifecycle
        // callbacks use them.
        Norvavik.component().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration, pushes that no screen handles produce no notification.
        bus.register(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // If a PushEvent subscriber is registered, no DeadEvent follows and no notification is
        // shown.
        bus.post(new PushEvent(data));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    // A push event nobody subscribed to is shown as a system notification instead.
    @Subscribe
    public void onNoSubscribeEvent(DeadEvent event) {
        if (event.event instanceof PushEvent) {
            final PushEvent pushEvent = (PushEvent) event.event;
            sendNotification(pushEvent);
        }
    }

    private void sendNotification(final PushEvent pushEvent) {
        final String context = services.preference().getCurrentContext();

        // A push for another context is dropped: it is neither persisted nor shown.
        if (pushEvent.hasSameContext(context)) {
            services.preference().persistPushEvent(pushEvent);

            final Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 and FLAG_ONE_SHOT let the pending intent be used for a single launch
            // only.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_stat_logo)
                    .setContentTitle(getApplicationContext().getString(R.string.app_name))
                    .setContentText(pushEvent.getMessage())
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 0 makes each new notification replace the previous one rather than
            // stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
