/*
 * Opens kanji-image lessons by number through the lessonID extra and inspects the list rows the
 * adapter builds. It covers the lesson-picker grid dialog and horizontal flings that change lesson
 * within 1 to 32. It also covers the bookmark toggle, which writes through to the database, and
 * the detail screen a row opens. Rows and grid cells are built straight from the adapters with no
 * view to reuse, so each reflects the data at that moment.
 */
package app.elmebex.vn.learnkanjiimage.image;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;
import app.elmebex.vn.learnkanjiimage.database.DatabaseHelper;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 7: a lesson's rows, the lesson grid, the swipe, the bookmark toggle, the kanji detail. */
@RunWith(RobolectricTestRunner.class)
public class KanjiImageActivityTest {

    /**
     * Builds and fully sets up a lesson screen; a fresh one reads the database again, which is how
     * the bookmark test shows a bookmark persisted.
     */
    private KanjiImageActivity open(int lesson) {
        Intent intent = new Intent().putExtra("lessonID", lesson);
        return Robolectric.buildActivity(KanjiImageActivity.class, intent).setup().get();
    }

    /**
     * A new row from the list's adapter rather than a laid-out child, so any position works
     * whether or not it is on screen.
     */
    private View row(KanjiImageActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listViewKanjiImage);
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The drawable resource the bookmark button's background was made from, which tells the normal
     * icon from the pressed one.
     */
    private int bookmarkIcon(View row) {
        return shadowOf(row.findViewById(R.id.imageViewBookmark).getBackground()).getCreatedFromResId();
    }

    /**
     * Grid cells mark the current lesson by a plain color background on this layout.
     */
    private int highlight(View cell) {
        return ((ColorDrawable) cell.findViewById(R.id.LayoutItemGridView).getBackground()).getColor();
    }

    /**
     * A down, a midway move and an up, 50 ms apart at a fixed height. From 500 to 200 is a
     * leftward swipe that moves to the next lesson; from 200 to 500 is a rightward one that moves
     * back.
     */
    private void fling(KanjiImageActivity activity, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void showsTheLessonsRowsAndBackCloses() {
        KanjiImageActivity lesson = open(5);
        assertEquals("Image -5", text(lesson.getWindow().getDecorView(), R.id.textViewHeaderImage));
        View third = row(lesson, 2);
        assertEquals(lesson.getString(R.string.character_item_rice2), text(third, R.id.textViewKanjji));
        assertEquals("rice", text(third, R.id.textViewKanjiMean));
        assertTrue(text(third, R.id.textViewKanjiSentence).contains("I eat rice."));
        assertNotNull(((ImageView) third.findViewById(R.id.imageViewKanjji)).getDrawable());

        lesson.findViewById(R.id.btnBackKanjiImage).performClick();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void listShowsASuffixedNameWithoutItsSuffix() {
        // In lesson 11 the first row shows just the single kanji and its English meaning.
        View house = row(open(11), 0);
        assertEquals("家", text(house, R.id.textViewKanjji));
        assertEquals("house", text(house, R.id.textViewKanjiMean));
    }

    @Test
    public void gridHighlightsTheCurrentLessonAndPicksAnother() {
        KanjiImageActivity lesson = open(5);
        lesson.findViewById(R.id.layoutSelectImageLesson).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridViewLesson);
        assertEquals(32, grid.getAdapter().getCount());
        // Grid positions are zero-based, so position 4 is lesson 5, the one open.
        View current = grid.getAdapter().getView(4, null, grid);
        assertEquals(Color.parseColor("#BDB76B"), highlight(current));
        assertEquals(Color.TRANSPARENT, highlight(grid.getAdapter().getView(5, null, grid)));
        // Handing the highlighted cell back in as the view to reuse must clear its highlight, not
        // carry it over.
        assertEquals(Color.TRANSPARENT, highlight(grid.getAdapter().getView(5, current, grid)));

        // Position 8 picks lesson 9, which replaces the header and list on the same screen.
        grid.performItemClick(null, 8, 0);
        assertEquals("Image -9", text(lesson.getWindow().getDecorView(), R.id.textViewHeaderImage));
        assertEquals("child", text(row(lesson, 2), R.id.textViewKanjiMean));
    }

    @Test
    public void swipeMovesBetweenLessonsWithinOneToThirtyTwo() {
        KanjiImageActivity lesson = open(31);
        // From 31 a leftward swipe reaches 32, the last lesson.
        fling(lesson, 500, 200);
        assertEquals("Image -32", text(lesson.getWindow().getDecorView(), R.id.textViewHeaderImage));
        ListView list = lesson.findViewById(R.id.listViewKanjiImage);
        Object adapter = list.getAdapter();
        // At 32 a further leftward swipe is ignored: the header stays and the adapter is the same
        // object, so the list was not reloaded.
        fling(lesson, 500, 200);
        assertEquals("Image -32", text(lesson.getWindow().getDecorView(), R.id.textViewHeaderImage));
        assertEquals(adapter, list.getAdapter());
        fling(lesson, 200, 500);
        assertEquals("Image -31", text(lesson.getWindow().getDecorView(), R.id.textViewHeaderImage));

        lesson = open(1);
        // Lesson 1 is the lower bound: a rightward swipe leaves it there.
        fling(lesson, 200, 500);
        assertEquals("Image -1", text(lesson.getWindow().getDecorView(), R.id.textViewHeaderImage));
    }

    @Test
    public void bookmarkButtonAddsThenRemovesTheEntry() {
        KanjiImageActivity lesson = open(1);
        View person = row(lesson, 0);
        assertEquals(R.drawable.btn_bookmark_normal, bookmarkIcon(person));

        // The first click on the person row adds it to the bookmarks and swaps its icon to the
        // pressed one.
        person.findViewById(R.id.imageViewBookmark).performClick();
        assertEquals("This word added to bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_bookmark_press, bookmarkIcon(person));
        DatabaseHelper db = new DatabaseHelper(lesson);
        // Reading through a new helper shows the entry reached the database, and a freshly opened
        // lesson 1 shows the pressed icon too.
        assertEquals("person", Utilities.getInstance().getKanjiImage(1, db, 2).get(0).getNameKanjiEnglish());
        assertEquals(R.drawable.btn_bookmark_press, bookmarkIcon(row(open(1), 0)));

        // The same row view toggles back: the second click removes the entry, so the same query
        // then returns nothing.
        person.findViewById(R.id.imageViewBookmark).performClick();
        assertEquals("This word removed from bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_bookmark_normal, bookmarkIcon(person));
        assertTrue(Utilities.getInstance().getKanjiImage(1, db, 2).isEmpty());
    }

    @Test
    public void rowOpensTheKanjiDetailWithReadingsAndStrokePicture() {
        KanjiImageActivity lesson = open(1);
        // Clicking the row's layout starts the detail screen, and that started intent is used to
        // build it.
        row(lesson, 0).findViewById(R.id.layoutRowItemListKanji).performClick();
        Intent intent = shadowOf(lesson).getNextStartedActivity();
        KanjiImageDetailActivity detail =
                Robolectric.buildActivity(KanjiImageDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("人", text(screen, R.id.kanji));
        assertEquals("person", text(screen, R.id.kanji_mean));
        assertEquals("ジン、ニン", text(screen, R.id.kanji_amon_text));
        assertEquals("ひと", text(screen, R.id.kanji_amkun_text));
        ImageView stroke = detail.findViewById(R.id.imageViewDrawStep);
        // Checked by the resource id the stroke drawable was created from, so the picture must be
        // this kanji's raw resource.
        assertEquals(R.raw.persona, shadowOf(stroke.getDrawable()).getCreatedFromResId());
    }
}
