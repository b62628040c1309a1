/*
 * Checks the settings screen under Robolectric: the version label, and the intents its rate,
 * feedback and other-apps buttons start, read back from the activity's record of started
 * activities. A second test checks that each of the two back controls finishes the screen.
 */
package app.elmebex.vn.learnkanjiimage;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Clicks the view with this id and returns the next intent the activity started, or null if
     * the click started nothing; reading it takes it off Robolectric's queue, so each click's
     * intent is read once.
     */
    private Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsVersionAndOpensRateFeedbackAndOtherApps() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Version: 1.0",
                ((TextView) activity.findViewById(R.id.textViewVersion)).getText().toString());
        assertEquals("market://details?id=app.elmebex.vn.learnkanjiimage",
                click(activity, R.id.btnRate).getDataString());
        // Feedback goes out as an ACTION_SENDTO mail whose address comes from the feedback_email
        // string resource.
        Intent mail = click(activity, R.id.btnConfirm);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.getDataString());
        Intent other = click(activity, R.id.btnOtherApp);
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("market://search?q=pub:" + activity.getString(R.string.publisher_name),
                other.getDataString());
    }

    @Test
    public void backFinishes() {
        // Each id gets a fresh activity, since after the first click finishes a screen, that same
        // screen could not show whether the second control also finishes it.
        for (int id : new int[]{R.id.btnBackSetting, R.id.layoutBack}) {
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
