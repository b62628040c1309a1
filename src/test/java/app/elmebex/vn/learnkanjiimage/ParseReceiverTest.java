package app.elmebex.vn.learnkanjiimage;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: a Parse push becomes a notification that opens its url. */
@RunWith(RobolectricTestRunner.class)
public class ParseReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> push(String data) {
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE")
                .setPackage(app.getPackageName()).putExtra("com.parse.Data", data));
        shadowOf(getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void postsANotificationThatOpensTheUrl() {
        List<Notification> posted = push("{\"alert\":\"New lesson\",\"url\":\"https://example.com/a\"}");
        assertEquals(1, posted.size());
        assertEquals("New lesson", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] opened = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent view = opened[opened.length - 1];
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
    }

    @Test
    public void postsNothingWithoutUrlOrAlert() {
        assertTrue(push("{\"alert\":\"New lesson\"}").isEmpty());
        assertTrue(push("{\"url\":\"https://example.com/a\"}").isEmpty());
    }
}
