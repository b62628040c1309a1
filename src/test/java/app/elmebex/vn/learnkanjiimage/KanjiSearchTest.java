/*
 * Tests the search screen with each AsyncTask run inline, so a search's query finishes within its
 * click. search() types the text, presses the button, idles the looper and returns the notice
 * line, which shows either the result count or a message. Checking the radio group's second button
 * switches to search by English name.
 */
package app.elmebex.vn.learnkanjiimage;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the search screen, its messages and its cached list. */
@RunWith(RobolectricTestRunner.class)
public class KanjiSearchTest {
    private KanjiSearch activity;
    private ListView list;

    @Before
    public void setUp() {
        // Runnable::run executes each task's work on the calling thread instead of a background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(KanjiSearch.class).setup().get();
        list = activity.findViewById(R.id.listViewSearch);
    }

    private String search(String text) {
        ((EditText) activity.findViewById(R.id.editTextSearch)).setText(text);
        activity.findViewById(R.id.buttonSearch).performClick();
        shadowOf(getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.textViewNotify)).getText().toString();
    }

    private void checkEnglish() {
        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.radioGroupTypeSearch)).getChildAt(1)).setChecked(true);
    }

    private String firstRow(int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void searchesByKanji() {
        assertEquals("Has 1 results", search("人"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("人", firstRow(R.id.textViewKanjji));
    }

    @Test
    public void searchesByPartOfEnglishName() {
        checkEnglish();
        // A fragment from inside an English name must find 人, so English search matches part of a
        // name.
        assertEquals("Has 1 results", search("ers"));
        assertEquals("人", firstRow(R.id.textViewKanjji));
    }

    @Test
    public void showsMessagesForNoResultBlankSpecialAndApostrophe() {
        String noResult = activity.getString(R.string.message_search_no_result);
        assertEquals(noResult, search("xyz"));
        assertEquals(0, list.getAdapter().getCount());
        // Blank input shows its own message and must clear the adapter. A special character does
        // the same, even right after a successful search.
        assertEquals(activity.getString(R.string.message_input_blank_search), search("  "));
        assertNull(list.getAdapter());
        search("人");
        assertEquals(activity.getString(R.string.message_input_character_special), search("a#b"));
        assertNull(list.getAdapter());
        // An apostrophe must reach the query and give the no-result message, not the
        // special-character one.
        assertEquals(noResult, search("'"));
    }

    @Test
    public void secondSearchFiltersTheCachedList() {
        search("人");
        // From here on, tasks are dropped instead of run. The 16 results for "to_" can therefore
        // only come from the list kept by the first search.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        checkEnglish();
        assertEquals("Has 16 results", search("to_"));
        assertEquals("to_eat", firstRow(R.id.textViewKanjiMean));
    }
}
