/*
 * Drives the exercise menu. Picking a question count from its dialog and then tapping a free-level
 * label should save the count and open the quiz for that label's category. The quiz's first
 * question must come from that category in the exercise database. The nine N3 to N1 labels instead
 * open a store page and save no count.
 */
package app.elmebex.vn.learnkanjiimage.exercise;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;
import app.elmebex.vn.learnkanjiimage.database.DatabaseExerciseHelper;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the exercise menu's count dialog and its labels. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivity1Test {
    private ExerciseActivity1 activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ExerciseActivity1.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void localLabelsOpenTheQuizOfTheirOwnCategoryAndSaveTheCount() {
        // Each pair is a label's view id and the category type the quiz intent must carry.
        int[][] labels = {{R.id.textViewGrammarN5, 2}, {R.id.textViewVocabularyN5, 10},
                {R.id.textViewKanjiN5, 12}, {R.id.textViewKanjiN4, 9},
                {R.id.textViewGrammarN4, 15}, {R.id.textViewVocabularyN4, 4}};
        for (int i = 0; i < labels.length; i++) {
            activity.findViewById(R.id.imageViewChooseNumber).performClick();
            // Dialog items 0, 1 and 2 are picked in turn, and the saved count must be 10 plus 5
            // times the item: at i = 4 the item is 1, so 15 is saved.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i % 3);
            activity.findViewById(labels[i][0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ExerciseDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(labels[i][1], started.getIntExtra(ExerciseDetailActivity.TYPE_EXERCISE, 0));
            assertEquals(10 + 5 * (i % 3), prefs.getInt(ExerciseActivity1.PREF_NUMBER_EXERCISE, 0));
            // The quiz is built from the very intent the menu started, so it sees the same
            // category extra along with the saved count.
            ExerciseDetailActivity quiz =
                    Robolectric.buildActivity(ExerciseDetailActivity.class, started).setup().get();
            String question = ((TextView) quiz.findViewById(R.id.textViewQuestion)).getText().toString();
            // Gathers every question text of the label's category straight from the database, to
            // check the quiz's shown question against.
            List<String> category = new ArrayList<>();
            for (Exercise exercise : Utilities.getInstance().getExerciseWithCategory(
                    new DatabaseExerciseHelper(quiz), labels[i][1])) {
                category.add(exercise.getQuestion());
            }
            assertTrue(category.contains(question));
        }
    }

    @Test
    public void otherLabelsOpenTheProStorePage() {
        int[] labels = {R.id.textViewGrammarN3, R.id.textViewGrammarN2, R.id.textViewGrammarN1,
                R.id.textViewVocabularyN3, R.id.textViewVocabularyN2, R.id.textViewVocabularyN1,
                R.id.textViewKanjiN3, R.id.textViewKanjiN2, R.id.textViewKanjiN1};
        for (int label : labels) {
            activity.findViewById(label).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("market://details?id=app.fourlgroup.vn.ikanjipro", started.getDataString());
        }
        // No count dialog was opened in this test, so the count key must still be absent.
        assertFalse(prefs.contains(ExerciseActivity1.PREF_NUMBER_EXERCISE));
    }
}
