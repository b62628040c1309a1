/*
 * Checks the about screen under Robolectric by judging each button only by the intent it records.
 * setUp builds the activity through its full lifecycle, and click() presses a view and then takes
 * the next started intent from the shadow. Store buttons must give a market details URI, contact
 * must give a SENDTO mailto URI, and share must give a chooser that wraps a SEND intent. The
 * toolbar's navigation button is judged by whether the activity finishes.
 */
package app.elmebex.vn.learnkanjiimage;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the about screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity takes intents off a queue in order, so each click's intent must be
     * read before the next click. It returns null when the click started nothing.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStore(String pkg, int id) {
        Intent intent = click(id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    @Test
    public void showsVersionAndOpensRateMailShareAndOtherApps() {
        // The label is compared exactly, including the space before the colon.
        assertEquals("Version :1.0",
                ((TextView) activity.findViewById(R.id.textViewVersionApp)).getText().toString());
        assertStore("app.elmebex.vn.learnkanjiimage", R.id.buttonRatingApp);
        Intent mail = click(R.id.buttonContactUs);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.getDataString());
        Intent chooser = click(R.id.buttonShareApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT, so the action and the
        // text with the store link are checked on that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=app.elmebex.vn.learnkanjiimage"));
        assertStore("app.elmebex.vn.japanesereadandlisten", R.id.imageViewJapaneseVideo);
        assertStore("app.fourlgroup.vn.ikanjipro", R.id.imageViewKanjiImagePro);
        assertStore("app.elmebex.vn.ikanji", R.id.imageViewIKanji);
        assertStore("app.elmebex.vn.japaneseconversation", R.id.imageViewNihongoPhrase);
    }

    @Test
    public void toolbarBackFinishes() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation icon is found by type rather than by id, so every ImageButton child of
        // the toolbar is clicked. The test passes if one of them finishes the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
