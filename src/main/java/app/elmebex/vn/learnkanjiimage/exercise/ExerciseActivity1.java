/*
 * Shows a menu of grammar, vocabulary and kanji exercises for five levels and routes each tap
 * through goToExerciseDetail. Taps on the N5 and N4 labels start ExerciseDetailActivity with an
 * int type extra, then write the current question count to the default shared preferences. Taps on
 * the N1 to N3 labels go through Utilities to the Pro app instead. The image view opens a list
 * dialog that changes only the in-memory count. That count is written only on the next N4 or N5
 * launch, so picking a count and then going back stores nothing.
 */
package app.elmebex.vn.learnkanjiimage.exercise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

/**
 * Exercise Menu
 */
public class ExerciseActivity1 extends Activity {

    /**
     * Key under which saveNumberExercise writes the chosen count to the default shared
     * preferences. It is public, so any class can read the same entry.
     */
    public static final String PREF_NUMBER_EXERCISE = "PREF_NUMBER_EXERCISE";

    private Button mButtonBack;
    private ImageView mImageViewChooseNumber;
    /**
     * Assigned only inside saveNumberExercise, so it stays null until the first N4 or N5 exercise
     * is opened.
     */
    private SharedPreferences mSharePreference;

    // Grammar N5: 2
    private TextView mTextViewGrammarN1;
    private TextView mTextViewGrammarN2;
    private TextView mTextViewGrammarN3;
    private TextView mTextViewGrammarN4;
    private TextView mTextViewGrammarN5;

    // Vocabulary N5: 10
    private TextView mTextViewVocabularyN1;
    private TextView mTextViewVocabularyN2;
    private TextView mTextViewVocabularyN3;
    private TextView mTextViewVocabularyN4;
    private TextView mTextViewVocabularyN5;

    // Kanji N5: 12
    private TextView mTextViewKanjiN1;
    private TextView mTextViewKanjiN2;
    private TextView mTextViewKanjiN3;
    private TextView mTextViewKanjiN4;
    private TextView mTextViewKanjiN5;

    /**
     * Choices for the count dialog. They are parsed with Integer.parseInt when picked, so each
     * entry must be a plain integer string.
     */
    private String[] mListNumberSelect = new String[]{"10", "15", "20"};
    /**
     * Starts at 20, the last dialog choice, whenever a new instance is created. The selection is
     * not saved in instance state, so it lives only as long as this object.
     */
    private int mNumberExerciseSelect = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. A missing one makes findViewById
        // return null, and the following setOnClickListener call then throws.
        setContentView(R.layout.layout_exercise);

        mButtonBack = (Button) findViewById(R.id.btnBackExercise);
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous screen without writing anything to preferences.
                finish();
            }
        });

        mImageViewChooseNumber = (ImageView) findViewById(R.id.imageViewChooseNumber);
        // The listener field is set by a field initializer during construction, so it is already
        // non-null here even though it is declared further down.
        mImageViewChooseNumber.setOnClickListener(mOnClickImageChooseNumber);

        // Grammar
        mTextViewGrammarN1 = (TextView) findViewById(R.id.textViewGrammarN1);
        mTextViewGrammarN2 = (TextView) findViewById(R.id.textViewGrammarN2);
        mTextViewGrammarN3 = (TextView) findViewById(R.id.textViewGrammarN3);
        mTextViewGrammarN4 = (TextView) findViewById(R.id.textViewGrammarN4);
        mTextViewGrammarN5 = (TextView) findViewById(R.id.textViewGrammarN5);
        // Vocabulary
        mTextViewVocabularyN1 = (TextView) findViewById(R.id.textViewVocabularyN1);
        mTextViewVocabularyN2 = (TextView) findViewById(R.id.textViewVocabularyN2);
        mTextViewVocabularyN3 = (TextView) findViewById(R.id.textViewVocabularyN3);
        mTextViewVocabularyN4 = (TextView) findViewById(R.id.textViewVocabularyN4);
        mTextViewVocabularyN5 = (TextView) findViewById(R.id.textViewVocabularyN5);
        // Kanji
        mTextViewKanjiN1 = (TextView) findViewById(R.id.textViewKanjiN1);
        mTextViewKanjiN2 = (TextView) findViewById(R.id.textViewKanjiN2);
        mTextViewKanjiN3 = (TextView) findViewById(R.id.textViewKanjiN3);
        mTextViewKanjiN4 = (TextView) findViewById(R.id.textViewKanjiN4);
        mTextViewKanjiN5 = (TextView) findViewById(R.id.textViewKanjiN5);

        mTextViewKanjiN4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.KANJI_N4);
            }
        });
        mTextViewKanjiN5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.KANJI_N5);
            }
        });
        mTextViewGrammarN5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.GRAMMAR_N5);
            }
        });
        mTextViewGrammarN4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.GRAMMAR_N4);
            }
        });
        mTextViewVocabularyN4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.VOCABULARY_N4);
            }
        });
        mTextViewVocabularyN5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.VOCABULARY_N5);
            }
        });
        // The N4 and N5 kanji labels get a listener a second time. Each setOnClickListener
        // replaces the earlier one, and both do the same thing, so the behaviour is unchanged.
        mTextViewKanjiN4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.KANJI_N4);
            }
        });
        mTextViewKanjiN5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.KANJI_N5);
            }
        });

        // The N1 to N3 labels still call goToExerciseDetail, which decides on the Pro redirect, so
        // the level check lives in one place.
        mTextViewGrammarN3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.GRAMMAR_N3);
            }
        });
        mTextViewGrammarN2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.GRAMMAR_N2);
            }
        });
        mTextViewGrammarN1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.GRAMMAR_N1);
            }
        });
        mTextViewVocabularyN3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.VOCABULARY_N3);
            }
        });
        mTextViewVocabularyN2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.VOCABULARY_N2);
            }
        });
        mTextViewVocabularyN1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.VOCABULARY_N1);
            }
        });
        mTextViewKanjiN3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.KANJI_N3);
            }
        });
        mTextViewKanjiN2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.KANJI_N2);
            }
        });
        mTextViewKanjiN1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToExerciseDetail(ExerciseDetailActivity.KANJI_N1);
            }
        });
    }

    /**
     * The Grammar, Vocabulary and Kanji types of N5 and N4 open ExerciseDetailActivity with the
     * type in the TYPE_EXERCISE extra.
     * Any other type launches the Pro app and leaves the stored count unchanged.
     */
    private void goToExerciseDetail(int type) {
        // The intent is built before the check but is used only in the branch that opens the
        // detail screen.
        Intent intent = new Intent(ExerciseActivity1.this, ExerciseDetailActivity.class);
        // Only these exercise types open here; the rest lead to the Pro app
        if ( type == ExerciseDetailActivity.GRAMMAR_N5 ||
                type == ExerciseDetailActivity.VOCABULARY_N5 ||
                type == ExerciseDetailActivity.KANJI_N4 ||
                type == ExerciseDetailActivity.GRAMMAR_N4 ||
                type == ExerciseDetailActivity.VOCABULARY_N4 ||
                type == ExerciseDetailActivity.KANJI_N5) {
            intent.putExtra(ExerciseDetailActivity.TYPE_EXERCISE, type);
            // startActivity only queues the launch. The synchronous save on the next line
            // therefore finishes before the new screen's onCreate can run on this main thread.
            startActivity(intent);
            // Stores the count that is current at the moment of the tap. For example, choosing 15
            // in the dialog and then tapping Kanji N5 writes 15; with no choice made, it writes
            // 20.
            saveNumberExercise(mNumberExerciseSelect);
        } else {
            // No count is saved on this path, so the stored value keeps whatever an earlier N4 or
            // N5 launch wrote.
            Utilities.getInstance().goToGoogleAppKanjiImagePro(ExerciseActivity1.this);
        }
    }

    private View.OnClickListener mOnClickImageChooseNumber = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new builder and dialog are made on each tap, so no dialog state carries over
            // between openings.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ExerciseActivity1.this);
            alertDialog.setTitle("Select number exercise")
                .setItems(mListNumberSelect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // `which` is the index of the tapped item. Tapping the second entry gives
                        // which = 1, and "15" parses to 15. The value is only kept in memory here.
                        mNumberExerciseSelect = Integer.parseInt(mListNumberSelect[which]);
                    }
                });
            alertDialog.create();
            // Builder.show() builds its own dialog and displays it. With setItems and no buttons,
            // tapping an item both applies the choice and closes the dialog.
            alertDialog.show();
        }
    };

    private void saveNumberExercise(int numberExercise) {
        // Fetches the app-wide default preferences on every save rather than caching them at
        // startup.
        mSharePreference = PreferenceManager.getDefaultSharedPreferences(
                ExerciseActivity1.this);
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putInt(PREF_NUMBER_EXERCISE, numberExercise);
        // commit writes to disk synchronously before returning, unlike apply. The value is
        // therefore persisted by the time this method ends.
        editor.commit();
    }
}
