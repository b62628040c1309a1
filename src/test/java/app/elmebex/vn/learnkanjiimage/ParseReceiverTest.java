/*
 * Feeds pushes to the app as broadcasts and reads what the shadow NotificationManager has posted.
 * push() sends Parse's RECEIVE action, with the JSON under com.parse.Data, straight to the app's
 * receivers. The first test starts one step earlier, with a GCM broadcast: it finds the service
 * intent that broadcast started and runs PushService by hand. Each notification's PendingIntent is
 * checked through its saved intents; the last of them is the one that opens the page.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.parse.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: a Parse push becomes a notification that opens its url. */
@RunWith(RobolectricTestRunner.class)
public class ParseReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setPackage limits the broadcast to this app's receivers. The idle runs them before the
     * notifications are read.
     */
    private List<Notification> push(String data) {
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE")
                .setPackage(app.getPackageName()).putExtra("com.parse.Data", data));
        shadowOf(getMainLooper()).idle();
        return notifications();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** The whole chain: GCM's message, Parse's receiver and service, then ParseReceiver. */
    @Test
    public void postsANotificationThatOpensTheUrl() throws InterruptedException {
        String pkg = app.getPackageName();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(pkg)
                .addCategory(pkg).putExtra("push_id", "p1").putExtra("time", "2026-12-17T10:00:00.000Z")
                .putExtra("data", "{\"alert\":\"New lesson\",\"url\":\"https://example.com/a\"}"));
        shadowOf(getMainLooper()).idle();
        Intent started;
        // Other services may be started first, so the loop skips intents until the one carrying
        // the GCM action. It throws a NullPointerException if there is none.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!"com.google.android.c2dm.intent.RECEIVE".equals(started.getAction()));
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        // startCommand is given flags 0 and start id 1.
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        List<Notification> posted = notifications();
        // Posting may not happen at once, so the test polls up to 50 times at 100 ms, about 5 s,
        // idling the looper each time.
        for (int i = 0; i < 50 && posted.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
            posted = notifications();
        }
        assertEquals(1, posted.size());
        assertEquals("New lesson", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] opened = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent view = opened[opened.length - 1];
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
    }

    @Test
    public void emptyUrlOpensTheDevelopersAppsOnlyWhenTapped() {
        List<Notification> posted = push("{\"alert\":\"New lesson\",\"url\":\"\"}");
        // Nothing opens until the notification is tapped. With an empty url, tapping opens the
        // publisher's app list in the store.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, posted.size());
        Intent[] opened = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        assertEquals("market://search?q=pub:" + app.getString(R.string.publisher_name),
                opened[opened.length - 1].getDataString());
    }

    @Test
    public void postsNothingWithoutUrlOrAlert() {
        // A push missing either the alert or the url must post nothing.
        assertTrue(push("{\"alert\":\"New lesson\"}").isEmpty());
        assertTrue(push("{\"url\":\"https://example.com/a\"}").isEmpty());
    }
}
