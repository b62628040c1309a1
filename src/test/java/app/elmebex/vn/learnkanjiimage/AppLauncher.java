/*
 * Walks a fixed path through the screens: the splash, home, the open drawer, the first lesson and
 * its first entry, menu screens 2 to 5 and one grammar screen, then settings. show() builds
 * whatever activity an intent names, idles the main looper and passes it to snapshot(), which
 * prints the visible view tree through print() and draws the decor view into a PNG. Each next
 * screen comes from the intent the previous one recorded. If an expected click starts nothing,
 * that intent is null and show() throws on getComponent.
 */
package app.elmebex.vn.learnkanjiimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app under Robolectric, its Android host here. It starts
 * the manifest's launcher activity, lets the splash's delay pass, follows the activities that
 * the screens start, prints each screen's views and writes a screenshot of each to target/.
 * Surefire's default patterns skip this class, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), "");
        Intent next;
        // Waits in 100 ms steps of real time, running the main looper's due tasks each time, until
        // the splash records a started activity. The loop has no count limit.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        Activity home = show(next, "");

        home.findViewById(R.id.btnMenuKanji).performClick();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Thirty 20 ms steps move the paused clock 600 ms ahead. Calling computeScroll after each
        // step moves the drawer's slide along, so the drawer is fully open before its snapshot.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        // The suffix gives the open-drawer shot its own file name, so it does not replace the
        // earlier KanjiActivity1.png.
        snapshot(home, "-drawer");

        ListView lessons = home.findViewById(R.id.listViewKanjiImage);
        // getChildAt(0) needs the list already laid out, which setup and the idle in show()
        // provide.
        lessons.performItemClick(lessons.getChildAt(0), 0, 0);
        Activity lesson = show(shadowOf(home).getNextStartedActivity(), "");
        ListView rows = lesson.findViewById(R.id.listViewKanjiImage);
        // Clicks the layoutRowItemListKanji view inside the first row. The detail screen this
        // starts is shown and not used again.
        rows.getChildAt(0).findViewById(R.id.layoutRowItemListKanji).performClick();
        show(shadowOf(lesson).getNextStartedActivity(), "");

        ListView menu = home.findViewById(R.id.listViewMenu);
        // KanjiActivity1Test shows that positions 2 to 5 start screens: exercise, search,
        // bookmarks and about. Position 1 only closes the drawer, and 6 and 7 open store pages,
        // which have no component for show() to build.
        for (int position = 2; position <= 5; position++) {
            menu.performItemClick(null, position, 0);
            Activity screen = show(shadowOf(home).getNextStartedActivity(), "");
            // Position 2 is the exercise menu, whose N5 grammar entry starts one more screen.
            if (position == 2) {
                screen.findViewById(R.id.textViewGrammarN5).performClick();
                show(shadowOf(screen).getNextStartedActivity(), "");
            }
        }
        home.findViewById(R.id.layoutSettingKanji).performClick();
        show(shadowOf(home).getNextStartedActivity(), "");
    }

    private Activity show(Intent intent, String suffix) throws Exception {
        // The class is loaded by name from the intent's component, so chooser and store intents,
        // which have none, cannot be passed here.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity from create through to visible, so its views are measured
        // before snapshot draws them.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        snapshot(activity, suffix);
        return activity;
    }

    private void snapshot(Activity activity, String suffix) throws IOException {
        // A second screen of the same class with the same suffix would overwrite the earlier PNG.
        String name = activity.getClass().getSimpleName() + suffix;
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        print(root, "  ");
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist,
        // as it does under Maven.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: target/" + name + ".png");
    }

    private void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
        // that have no resource name. Such views are printed without a name.
        if (view.getId() > 0 && view.getResources() != null) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        // A TextView with empty text gets no quoted part.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
