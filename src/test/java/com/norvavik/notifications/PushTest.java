/*
 * Sends push messages to the app's GCM listener as service starts that carry the message as
 * extras, then checks the notifications posted through the shadow NotificationManager and the push
 * event kept in preferences. Further tests replay an opened notification through the splash screen
 * and check that a refreshed token reaches the API server. The current context set before each
 * push decides whether the push is notified or dropped.
 */
package com.norvavik.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.norvavik.AppTest;
import com.norvavik.R;
import com.norvavik.home.HomeActivity;
import com.norvavik.search.SearchActivity;
import com.norvavik.services.notifications.IdService;
import com.norvavik.splash.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {

  /**
   * Builds a message with id "42", text "3 new jobs" and the given context, starts the listener
   * once and returns all notifications posted so far.
   */
  private static List<Notification> push(final String context) {
    final Intent message = new Intent(app(), NorvavikGCMListener.class)
        .putExtra("id", "42").putExtra("message", "3 new jobs").putExtra("context", context);
    Robolectric.buildService(NorvavikGCMListener.class, message).create().startCommand(0, 1);
    return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
  }

  @Test public void pushOfTheCurrentContextIsStoredAndNotified() {
    // The current context is "jobs" while the push names "jobs_UK", and the test expects that push
    // to be notified and stored.
    preferences().setCurrentContext("jobs");
    final List<Notification> shown = push("jobs_UK");

    assertEquals(1, shown.size());
    final Notification notification = shown.get(0);
    assertEquals("3 new jobs", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(app().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(R.drawable.ic_stat_logo, notification.getSmallIcon().getResId());
    // The content intent targets the splash screen, which is what
    // openedNotificationShowsItsSearchOnce replays.
    assertEquals(SplashActivity.class.getName(),
        shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    assertEquals("42", preferences().getPushEvent().getId());
  }

  @Test public void pushOfAnotherContextIsDropped() {
    preferences().setCurrentContext("jobs_UK");

    // With "jobs_UK" current, a push for "jobs_DE" posts nothing and leaves no stored event.
    assertTrue(push("jobs_DE").isEmpty());
    assertFalse(preferences().hasPushEvent());
  }

  @Test public void openedNotificationShowsItsSearchOnce() {
    preferences().setCurrentContext("jobs_UK");
    final Notification notification = push("jobs_UK").get(0);

    // Replays the notification's saved intent into a splash screen, which must open the search
    // results and use up the stored push event.
    Robolectric.buildActivity(SplashActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
    next(SearchActivity.class);
    assertFalse(preferences().hasPushEvent());
    // A later plain launch goes home, so the push's search is shown only once.
    launch();
    next(HomeActivity.class);
  }

  @Test public void tokenRefreshRegistersTheTokenWithTheServer() {
    // Starting the instance ID listener runs a token refresh, which sends the token to the server
    // asynchronously; hence the wait below.
    Robolectric.buildService(IdService.class).create().startCommand(0, 1);

    final InstanceID instanceId = InstanceID.getInstance(app());
    await(() -> !server.pushTokens().isEmpty());
    // The server keeps tokens by device id, so the entry under this install's id must hold this
    // install's token.
    assertEquals(instanceId.getToken(), server.pushTokens().get(instanceId.getId()));
  }
}
