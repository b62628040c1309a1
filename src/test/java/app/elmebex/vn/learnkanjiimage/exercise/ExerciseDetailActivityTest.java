/*
 * Plays a Grammar N5 quiz of ten questions, opened the way the menu opens it, answering by looking
 * up each shown question's correct choice in the database. It checks the verdict after each answer
 * and that going back and answering again scores a question only once. It also checks the final
 * summary, starting over, the rate button, and the count of twenty used when no count was saved.
 */
package app.elmebex.vn.learnkanjiimage.exercise;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: a quiz of 10 Grammar N5 questions, opened from the exercise menu. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailActivityTest {
    /**
     * Answer buttons in the order of the correct-choice index read from the database, so that
     * index picks a button directly.
     */
    private static final int[] ANSWERS = {R.id.buttonAnswer1, R.id.buttonAnswer2,
            R.id.buttonAnswer3, R.id.buttonAnswer4};
    private ExerciseDetailActivity activity;
    private List<Exercise> questions;

    @Before
    public void setUp() {
        // Count item 0 with the Grammar N5 label gives the ten-question quiz these tests expect.
        ExerciseActivity1 menu = Robolectric.buildActivity(ExerciseActivity1.class).setup().get();
        menu.findViewById(R.id.imageViewChooseNumber).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        menu.findViewById(R.id.textViewGrammarN5).performClick();
        activity = Robolectric.buildActivity(ExerciseDetailActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        questions = Utilities.getInstance().getExerciseWithCategory(
                new DatabaseExerciseHelper(activity), ExerciseDetailActivity.GRAMMAR_N5);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Finds the shown question's correct index among the category's questions and clicks that
     * button, or the next one round for a wrong answer (correct 3 gives button 0). Returns the
     * verdict text then shown.
     */
    private String answer(boolean right) {
        String question = text(R.id.textViewQuestion);
        // Stays -1 if the text matches no question, and indexing ANSWERS with it then throws.
        int correct = -1;
        for (Exercise exercise : questions) {
            if (exercise.getQuestion().equals(question)) {
                correct = exercise.getCorrect();
            }
        }
        activity.findViewById(ANSWERS[right ? correct : (correct + 1) % 4]).performClick();
        return text(R.id.textViewResult);
    }

    /**
     * Moves to each question after the first `answered` ones and answers it right, then presses
     * next once more to reach the summary. With answered = 2 it answers questions 3 to 10, and the
     * ninth press shows the summary.
     */
    private String finishRight(int answered) {
        for (int i = answered; i < 10; i++) {
            activity.findViewById(R.id.buttonNext).performClick();
            answer(true);
        }
        activity.findViewById(R.id.buttonNext).performClick();
        return text(R.id.textViewResultLast);
    }

    @Test
    public void scoresRightAnswersOnceAndSummarizes() {
        String question = text(R.id.textViewQuestion);
        assertEquals("True", answer(true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutAnswer).getVisibility());
        // Back returns to the question already answered; answering it right again must not add a
        // second point, as the nine-of-ten summary below shows.
        activity.findViewById(R.id.buttonBack).performClick();
        assertEquals(question, text(R.id.textViewQuestion));
        assertEquals("True", answer(true));
        activity.findViewById(R.id.buttonNext).performClick();
        assertEquals("false", answer(false));
        // Question 1 right (once), question 2 wrong, questions 3 to 10 right: nine of ten.
        assertEquals("10問中、9問正解です！", finishRight(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutResult).getVisibility());
    }

    @Test
    public void doAgainStartsOverAndRateOpensStore() {
        answer(false);
        assertEquals("10問中、9問正解です！", finishRight(1));
        // Starting over returns to the first question and, as the ten-of-ten summary later shows,
        // resets the score too.
        activity.findViewById(R.id.buttonDoAgain).performClick();
        assertEquals("1(文法/Grammar)", text(R.id.textViewHeaderExercise));
        answer(true);
        assertEquals("10問中、10問正解です！", finishRight(1));
        activity.findViewById(R.id.buttonRateApp).performClick();
        assertEquals("market://details?id=app.elmebex.vn.learnkanjiimage",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void opensTwentyQuestionsWhenNoCountWasSaved() {
        // Cleared before building a new quiz from a bare intent, so no saved count reaches it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        activity = Robolectric.buildActivity(ExerciseDetailActivity.class, new Intent()
                .putExtra(ExerciseDetailActivity.TYPE_EXERCISE, ExerciseDetailActivity.GRAMMAR_N5))
                .setup().get();
        // Twenty next presses with no answers: nineteen reach question 20, and the last shows a
        // summary of twenty questions with none right.
        for (int i = 0; i < 20; i++) {
            activity.findViewById(R.id.buttonNext).performClick();
        }
        assertEquals("20問中、0問正解です！", text(R.id.textViewResultLast));
    }
}
