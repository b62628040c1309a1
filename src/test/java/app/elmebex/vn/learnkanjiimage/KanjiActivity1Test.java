/*
 * Drives the home screen with clicks and back-key presses, and judges each action by the intent it
 * records. started() reduces that intent to a single string: the class name when it has a
 * component, otherwise its data URI, as with store links. This lets one expected array mix screens
 * and store pages. Drawer state is read only after settle() steps the paused clock. The two
 * exit-dialog tests differ in whether the Pro package is installed in the shadow package manager.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.exercise.ExerciseActivity1;
import app.elmebex.vn.learnkanjiimage.image.KanjiImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 4: the home screen's lesson list, drawer menu, settings and share areas, exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class KanjiActivity1Test {

    /**
     * Each expected store link is this prefix plus a package name.
     */
    static final String STORE = "market://details?id=";
    static final String PRO = "app.fourlgroup.vn.ikanjipro";
    static final String THIS_APP = "app.elmebex.vn.learnkanjiimage";

    private KanjiActivity1 home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(KanjiActivity1.class).setup().get();
    }

    /**
     * Throws NullPointerException when nothing was started. Tests that expect nothing call
     * getNextStartedActivity and assertNull instead.
     */
    private String started() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : String.valueOf(intent.getData());
    }

    /**
     * Thirty 20 ms steps give 600 ms on the paused clock. computeScroll after each step advances
     * the drawer's slide, so isDrawerOpen reports the settled state.
     */
    private void settle(DrawerLayout drawer) {
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void listsThirtyTwoImagesAndRowOpensItsLesson() {
        ListView list = home.findViewById(R.id.listViewKanjiImage);
        // There is one row per lesson. Positions are 0-based and labels 1-based, so position 31
        // reads "Image 32".
        assertEquals(32, list.getAdapter().getCount());
        View last = list.getAdapter().getView(31, null, list);
        assertEquals("Image 32", ((TextView) last.findViewById(R.id.textViewKanjiImage)).getText().toString());

        // Position 6 must start the lesson screen with lessonID 7, one more than the position.
        list.performItemClick(null, 6, 0);
        Intent lesson = shadowOf(home).getNextStartedActivity();
        assertEquals(KanjiImageActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(7, lesson.getIntExtra("lessonID", 0));
    }

    @Test
    public void drawerMenuOpensEachScreenAndStorePage() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.btnMenuKanji).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ListView menu = home.findViewById(R.id.listViewMenu);
        // Position 1 only closes the drawer and starts no activity.
        menu.performItemClick(null, 1, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Positions 2 to 7 in order: four screens, then the Pro store page, then this app's own
        // store page.
        String[] opened = {ExerciseActivity1.class.getName(), KanjiSearch.class.getName(),
                KanjiBookMark.class.getName(), AboutActivity.class.getName(), STORE + PRO, STORE + THIS_APP};
        for (int i = 0; i < opened.length; i++) {
            menu.performItemClick(null, i + 2, 0);
            assertEquals(opened[i], started());
        }

        // Buttons inside the drawer's menu view, each paired by index with the package whose store
        // page it must open.
        int[] buttons = {R.id.imageButtonApp1, R.id.imageButtonApp2, R.id.imageButtonApp3,
                R.id.imageButtonJapaneseVideo, R.id.imageButtonKanjiImagePro};
        String[] apps = {"app.elmebex.vn.jpbenkiyo", "app.elmebex.vn.ikanji",
                "app.elmebex.vn.japaneseconversation", "app.elmebex.vn.japanesereadandlisten", PRO};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(STORE + apps[i], started());
        }
    }

    @Test
    public void settingsAreaOpensSettingsAndShareAreaSharesTheApp() {
        home.findViewById(R.id.layoutSettingKanji).performClick();
        assertEquals(SettingActivity.class.getName(), started());

        // Sharing goes through a chooser, so the SEND action and the text with this app's package
        // are read from its EXTRA_INTENT.
        home.findViewById(R.id.layoutShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(THIS_APP));
    }

    @Test
    public void backOffersUpgradeWhileProIsMissingAndCloseFinishes() {
        // Back must be consumed and must open a dialog rather than finish. With Pro missing, the
        // positive button reads "Upgrade".
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Upgrade", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(home.isFinishing());

        // Upgrade must both open the Pro store page and finish the home screen. The idle lets the
        // dialog's click run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(STORE + PRO, started());
        assertTrue(home.isFinishing());
    }

    @Test
    public void withProInstalledBackOnlyOffersRatingAndClose() {
        // Registering a PackageInfo under the Pro name makes the app see Pro as installed, which
        // must leave the Upgrade button GONE.
        PackageInfo pro = new PackageInfo();
        pro.packageName = PRO;
        shadowOf(home.getPackageManager()).installPackage(pro);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        // The neutral button opens this app's store page and keeps the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(STORE + THIS_APP, started());
        assertFalse(home.isFinishing());

        // A new back press opens a new dialog, so the latest dialog is fetched again before its
        // negative button closes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
