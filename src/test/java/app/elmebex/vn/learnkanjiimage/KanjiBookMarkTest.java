/*
 * Marks two entries, moon and rice, as bookmarked through DatabaseHelper before building the
 * bookmarks screen, so its list starts with two rows. The tests press a row's delete icon or the
 * delete-all area and answer the confirmation dialog through confirm(). Each change is then
 * checked twice: in the list adapter, and in the status column read back with
 * Utilities.getKanjiImage(1, db, 2).
 */
package app.elmebex.vn.learnkanjiimage;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.database.DatabaseHelper;
import app.elmebex.vn.learnkanjiimage.model.KanjiImage;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the bookmarks screen lists bookmarked entries; delete one or all, each after asking. */
@RunWith(RobolectricTestRunner.class)
public class KanjiBookMarkTest {

    private DatabaseHelper db;
    private KanjiBookMark bookmarks;
    private ListView list;

    @Before
    public void setUp() throws IOException {
        // createDataBase builds kanji_image.db from its script only if the file is missing. The
        // statuses must be set before buildActivity, because the screen reads its list from that
        // same file when it starts.
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.changeStatusKanjiImage("moon", 1);
        db.changeStatusKanjiImage("rice", 1);
        bookmarks = Robolectric.buildActivity(KanjiBookMark.class).setup().get();
        list = bookmarks.findViewById(R.id.listViewImage);
    }

    private void confirm(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsBookmarksAndDeletesOneAfterAsking() throws IOException {
        assertEquals(2, list.getAdapter().getCount());
        // The first row must be moon, and on this screen its bookmark icon must show the delete
        // drawable.
        View moon = list.getAdapter().getView(0, null, list);
        assertEquals("moon", ((TextView) moon.findViewById(R.id.textViewKanjiMean)).getText().toString());
        assertEquals(R.drawable.icn_delete,
                shadowOf(moon.findViewById(R.id.imageViewBookmark).getBackground()).getCreatedFromResId());

        moon.findViewById(R.id.imageViewBookmark).performClick();
        // Answering no must keep both rows. The same row view is then clicked again to answer yes.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());

        moon.findViewById(R.id.imageViewBookmark).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        // A new helper on the same file checks that the deletion reached the database and not only
        // the adapter.
        DatabaseHelper reopened = new DatabaseHelper(RuntimeEnvironment.getApplication());
        reopened.createDataBase();
        List<KanjiImage> left = Utilities.getInstance().getKanjiImage(1, reopened, 2);
        assertEquals(1, left.size());
        assertEquals("rice", left.get(0).getNameKanjiEnglish());
    }

    @Test
    public void deleteAllClearsEveryBookmarkAfterAsking() {
        bookmarks.findViewById(R.id.layoutDeleteAll).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        confirm(DialogInterface.BUTTON_POSITIVE);
        // After deleting all, the list has no adapter at all rather than an empty one.
        assertNull(list.getAdapter());
        assertTrue(Utilities.getInstance().getKanjiImage(1, db, 2).isEmpty());

        bookmarks.findViewById(R.id.btnBackKanjiBookMark).performClick();
        assertTrue(bookmarks.isFinishing());
    }
}
