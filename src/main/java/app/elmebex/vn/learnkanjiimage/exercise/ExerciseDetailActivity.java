/*
 * Runs a multiple-choice quiz over exercises loaded for the category passed in the launching
 * intent, showing a fixed number of randomly chosen questions one after another. onCreate loads
 * the rows, draws distinct random positions into mListNumberRandom and shows the first question.
 * Each of the four answer listeners reveals the answer panel, scores the pick and colours the
 * correct text into the question. Next advances mNumberQuestion or, after the last one, shows the
 * result panel. Back re-shows the same question without scoring, and Do Again resets the counters
 * and draws a new random order.
 */
package app.elmebex.vn.learnkanjiimage.exercise;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;
import app.elmebex.vn.learnkanjiimage.database.DatabaseExerciseHelper;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class ExerciseDetailActivity extends Activity {

	/**
	 * Category ids for the exercise types; the value received under TYPE_EXERCISE is passed to the
	 * category lookup and compared against these in getHeaderLabel.
	 */
	public static final int GRAMMAR_N1 = 14;
	public static final int VOCABULARY_N1 = 7;
	public static final int KANJI_N1 = 1;
	public static final int GRAMMAR_N2 = 5;
	public static final int VOCABULARY_N2 = 8;
	public static final int KANJI_N2 = 11;
	public static final int GRAMMAR_N3 = 3;
	public static final int VOCABULARY_N3 = 6;
	public static final int KANJI_N3 = 13;
	public static final int GRAMMAR_N4 = 15;
	public static final int VOCABULARY_N4 = 4;
	public static final int KANJI_N4 = 9;
	public static final int GRAMMAR_N5 = 2;
	public static final int VOCABULARY_N5 = 10;
	public static final int KANJI_N5 = 12;
	public static final String TYPE_EXERCISE = "TYPE_EXERCISE";
	/**
	 * Placeholder that a fill-in question may contain; when present, the revealed answer is
	 * written in its place instead of being appended after an arrow.
	 */
	public static final String BLANK_FILL = "(___)";

	private DatabaseExerciseHelper mDatabaseExerciseHelper = new DatabaseExerciseHelper(
			this);
	/**
	 * Filled in onCreate with the exercises of one category; every question lookup indexes it
	 * through mListNumberRandom.
	 */
	private ArrayList<Exercise> mListExercise = new ArrayList<Exercise>();
	private Button mButtonAns1;
	private Button mButtonAns2;
	private Button mButtonAns3;
	private Button mButtonAns4;
	private Button mButtonNext;
	private Button mButtonDoAgain;
	private Button mButtonBack;
	private Button mButtonRateApp;
	private Button mButtonBackExerciseDetail;
	private ImageView mImageViewOtherApp;
	private TextView mTextViewQuestion;
	private TextView mTextViewQuestionAnswer;
	private TextView mTextViewResult;
	private TextView mTextViewResultLast;
	private LinearLayout mLayoutQuestion;
	private LinearLayout mLayoutAnswer;
	private LinearLayout mLayoutResult;
	private TextView mTextViewHeader;
	private TextView mTextViewNotifyInstallApp;
	/**
	 * Zero-based position within mListNumberRandom of the question on screen; the header shows it
	 * plus one.
	 */
	private int mNumberQuestion = 0;
	private int mNumberScore = 0;
	private int mTypeExercise;
	/**
	 * Distinct positions in mListExercise, in the iteration order of the HashSet they came from;
	 * its length equals mNumberExercise.
	 */
	private Integer[] mListNumberRandom;
	private int mNumberExercise = 20;
	/**
	 * Set by Back and cleared by Next, so a question retried after Back never adds to
	 * mNumberScore, and it cannot be scored twice.
	 */
	private boolean mIsBacked = false;
	private View.OnClickListener mOnClickButtonBackHeader = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();

		}
	};
	private View.OnClickListener mOnClickButtonAnswer1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The four answer listeners differ only in the index they compare with getCorrect(): 0
			// for the first button up to 3 for the fourth.
			Exercise exercise = mListExercise
					.get(mListNumberRandom[mNumberQuestion]);
			int numberTrue = exercise.getCorrect();

			String qs = mListExercise.get(mListNumberRandom[mNumberQuestion])
					.getQuestion();

			// The text shown is always the correct answer, whichever button was pressed; only its
			// colour (green or red) and the result icon depend on the pick.
			String textTrue = getTextAnswerTrue(exercise, numberTrue);
			mLayoutAnswer.setVisibility(View.VISIBLE);
			mLayoutQuestion.setVisibility(View.GONE);
			if (numberTrue == 0) {
				if (!mIsBacked)
					mNumberScore++;
				mTextViewResult.setText("True");
				// Example: for "I (___) a student" and a correct answer "am", the question becomes
				// "I  <font ...>am</font>  a student"; without the placeholder the coloured answer
				// follows " -> ". The string is parsed as HTML, so markup in the stored question
				// is interpreted too.
				if (qs.contains(BLANK_FILL)) {
					qs = qs.replace(BLANK_FILL, " <font color='#2E7D32'>"
							+ textTrue + "</font> ");
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs));
				} else {
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs
							+ " -> <font color='#2E7D32'>" + textTrue
							+ "</font>"));
				}

				mTextViewResult.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_true, 0);

			} else {
				mTextViewResult.setText("false");
				if (qs.contains(BLANK_FILL)) {
					qs = qs.replace(BLANK_FILL, " <font color='red'>" + textTrue
							+ "</font> ");
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs));
				} else {
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs
							+ " -> <font color='red'>" + textTrue + "</font>"));
				}

				mTextViewResult.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_false, 0);
			}
		}
	};

	private View.OnClickListener mOnClickButtonAnswer2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Exercise exercise = mListExercise
					.get(mListNumberRandom[mNumberQuestion]);
			int numberTrue = exercise.getCorrect();
			String qs = mListExercise.get(mListNumberRandom[mNumberQuestion])
					.getQuestion();
			String textTrue = getTextAnswerTrue(exercise, numberTrue);

			mLayoutAnswer.setVisibility(View.VISIBLE);
			mLayoutQuestion.setVisibility(View.GONE);
			// Same flow as the first answer listener, but the second button counts as correct when
			// getCorrect() is 1.
			if (numberTrue == 1) {
				if (!mIsBacked)
					mNumberScore++;
				mTextViewResult.setText("True");
				if (qs.contains(BLANK_FILL)) {
					qs = qs.replace(BLANK_FILL, " <font color='#2E7D32'>"
							+ textTrue + "</font> ");
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs));
				} else {
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs
							+ " -> <font color='#2E7D32'>" + textTrue
							+ "</font>"));
				}

				mTextViewResult.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_true, 0);

			} else {
				mTextViewResult.setText("false");
				if (qs.contains(BLANK_FILL)) {
					qs = qs.replace(BLANK_FILL, " <font color='red'>" + textTrue
							+ "</font> ");
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs));
				} else {
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs
							+ " -> <font color='red'>" + textTrue + "</font>"));
				}
				mTextViewResult.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_false, 0);
			}
		}
	};

	private View.OnClickListener mOnClickButtonAnswer3 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Exercise exercise = mListExercise
					.get(mListNumberRandom[mNumberQuestion]);
			int numberTrue = exercise.getCorrect();

			String qs = mListExercise.get(mListNumberRandom[mNumberQuestion])
					.getQuestion();
			String textTrue = getTextAnswerTrue(exercise, numberTrue);

			mLayoutAnswer.setVisibility(View.VISIBLE);
			mLayoutQuestion.setVisibility(View.GONE);
			// Same flow as the first answer listener, with the third button matching a correct
			// index of 2.
			if (numberTrue == 2) {
				if (!mIsBacked)
					mNumberScore++;

				mTextViewResult.setText("True");
				if (qs.contains(BLANK_FILL)) {
					qs = qs.replace(BLANK_FILL, " <font color='#2E7D32'>"
							+ textTrue + "</font> ");
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs));
				} else {
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs
							+ " -> <font color='#2E7D32'>" + textTrue
							+ "</font>"));
				}

				mTextViewResult.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_true, 0);

			} else {
				mTextViewResult.setText("false");
				if (qs.contains(BLANK_FILL)) {
					qs = qs.replace(BLANK_FILL, " <font color='red'>" + textTrue
							+ "</font> ");
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs));
				} else {
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs
							+ " -> <font color='red'>" + textTrue + "</font>"));
				}
				mTextViewResult.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_false, 0);
			}
		}
	};

	private View.OnClickListener mOnClickButtonAnswer4 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Exercise exercise = mListExercise
					.get(mListNumberRandom[mNumberQuestion]);
			int numberTrue = exercise.getCorrect();

			String qs = mListExercise.get(mListNumberRandom[mNumberQuestion])
					.getQuestion();
			String textTrue = getTextAnswerTrue(exercise, numberTrue);
			mLayoutAnswer.setVisibility(View.VISIBLE);
			mLayoutQuestion.setVisibility(View.GONE);
			// Same flow as the first answer listener, with the fourth button matching a correct
			// index of 3.
			if (numberTrue == 3) {
				if (!mIsBacked)
					mNumberScore++;

				mTextViewResult.setText("True");
				if (qs.contains(BLANK_FILL)) {
					qs = qs.replace(BLANK_FILL, " <font color='#2E7D32'>"
							+ textTrue + "</font> ");
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs));
				} else {
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs
							+ " -> <font color='#2E7D32'>" + textTrue
							+ "</font>"));
				}

				mTextViewResult.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_true, 0);

			} else {
				mTextViewResult.setText("false");
				if (qs.contains(BLANK_FILL)) {
					qs = qs.replace(BLANK_FILL, " <font color='red'>" + textTrue
							+ "</font> ");
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs));
				} else {
					mTextViewQuestionAnswer.setText(Html.fromHtml(qs
							+ " -> <font color='red'>" + textTrue + "</font>"));
				}
				mTextViewResult.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_false, 0);
			}
		}
	};

	private View.OnClickListener mOnClickButtonNext = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			mLayoutAnswer.setVisibility(View.GONE);
			mLayoutResult.setVisibility(View.GONE);
			mLayoutQuestion.setVisibility(View.VISIBLE);
			mIsBacked = false;
			// With the default of 20 questions, positions 0 to 18 advance to the next one;
			// pressing Next on position 19 shows the result panel instead.
			if (mNumberQuestion < (mNumberExercise - 1)) {
				mNumberQuestion += 1;

				Exercise exercise = mListExercise
						.get(mListNumberRandom[mNumberQuestion]);
				setTextButtonWithAnswer(exercise);
				setTextQuestion(exercise);

				mTextViewHeader.setText((mNumberQuestion + 1)
						+ getHeaderLabel());

			} else {

				mLayoutAnswer.setVisibility(View.GONE);
				mLayoutResult.setVisibility(View.VISIBLE);
				mLayoutQuestion.setVisibility(View.GONE);
				// The score is capped at 20 before being shown or used to choose the promoted app.
				if (mNumberScore > 20)
					mNumberScore = 20;
				// Even scores promote one app and odd scores the other; for example a final score
				// of 7 shows the conversation app. mOnCLickImageNewApp repeats the same parity
				// test, so the link opened matches the image shown.
				if (mNumberScore % 2 == 0) {
					mTextViewNotifyInstallApp
							.setText("Learn more kanji with Kanji Image Pro");
					mImageViewOtherApp
							.setBackgroundResource(R.drawable.icon_app_kanji_pro_new);
				} else {
					mTextViewNotifyInstallApp
							.setText("Learn Japanese Conversation And Phrases");
					mImageViewOtherApp
							.setBackgroundResource(R.drawable.icon_app_nihongphrase);
				}
				// Reports the total number of questions and how many were answered correctly, in
				// Japanese.
				mTextViewResultLast.setText(mNumberExercise + "問中、"
						+ mNumberScore + "問正解です！");

			}
		}
	};

	private View.OnClickListener mOnClickButtonBack = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Marks the current question as retried so that answering it again does not score;
			// mNumberQuestion is left unchanged, so the same exercise is redrawn.
			mIsBacked = true;

			mLayoutAnswer.setVisibility(View.GONE);
			mLayoutResult.setVisibility(View.GONE);
			mLayoutQuestion.setVisibility(View.VISIBLE);

			Exercise exercise = mListExercise
					.get(mListNumberRandom[mNumberQuestion]);
			setTextButtonWithAnswer(exercise);
			setTextQuestion(exercise);

		}
	};
	private View.OnClickListener mOnCLickImageNewApp = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Uses the parity of the final score, which is unchanged since the result panel was
			// shown, to open the store page matching the promoted image.
			if (mNumberScore % 2 == 0) {
				Utilities.getInstance().goToGoogleAppKanjiImagePro(
						ExerciseDetailActivity.this);
			} else {
				Utilities
						.getInstance()
						.gotoGooglePlay(ExerciseDetailActivity.this,
								"app.elmebex.vn.japaneseconversation");
			}
		}
	};

	private View.OnClickListener mOnCLickButtonDoAgain = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			mLayoutAnswer.setVisibility(View.GONE);
			mLayoutResult.setVisibility(View.GONE);
			mLayoutQuestion.setVisibility(View.VISIBLE);

			// Both counters must be reset before the new order is drawn, because the first
			// question is read at position mNumberQuestion.
			mNumberQuestion = 0;
			mNumberScore = 0;

			// A new random set replaces the old order, so a repeated round usually shows different
			// questions or the same ones in another order.
			Set<Integer> listNumQuestion = getRandomListQuestionWithOption(mNumberExercise);
			mListNumberRandom = listNumQuestion
					.toArray(new Integer[listNumQuestion.size()]);

			Exercise exercise = mListExercise
					.get(mListNumberRandom[mNumberQuestion]);
			setTextButtonWithAnswer(exercise);
			setTextQuestion(exercise);

			mTextViewHeader.setText((mNumberQuestion + 1)
					+ getHeaderLabel());
		}
	};

	private View.OnClickListener mOnCLickButtonRateApp = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Utilities.getInstance().gotoGooglePlay(ExerciseDetailActivity.this,
					"app.elmebex.vn.learnkanjiimage");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_detail);
		// A failure to prepare the database is only printed; loading continues and the category
		// lookup below runs regardless.
		try {
			mDatabaseExerciseHelper.createDataBase();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// The count comes from preferences and defaults to 20, like the exercise menu. At least one
		// question is needed, because the first question is read at position 0.
		mNumberExercise = getNumberExercise();

		// Defaults to 0 when the extra is missing; 0 matches none of the category constants above,
		// so the header falls back to the kanji label.
		mTypeExercise = getIntent().getIntExtra(TYPE_EXERCISE, 0);
		mListExercise = Utilities.getInstance().getExerciseWithCategory(
				mDatabaseExerciseHelper, mTypeExercise);

		// find view
		mLayoutQuestion = (LinearLayout) findViewById(R.id.layoutQuestion);
		mLayoutAnswer = (LinearLayout) findViewById(R.id.layoutAnswer);
		mLayoutResult = (LinearLayout) findViewById(R.id.layoutResult);
		mTextViewQuestion = (TextView) findViewById(R.id.textViewQuestion);
		mTextViewQuestionAnswer = (TextView) findViewById(R.id.textViewQuestionAndAnswer);
		mTextViewResult = (TextView) findViewById(R.id.textViewResult);
		mTextViewResultLast = (TextView) findViewById(R.id.textViewResultLast);
		mTextViewHeader = (TextView) findViewById(R.id.textViewHeaderExercise);
		mTextViewNotifyInstallApp = (TextView) findViewById(R.id.textViewNotifyInstallApp);
		mButtonAns1 = (Button) findViewById(R.id.buttonAnswer1);
		mButtonAns2 = (Button) findViewById(R.id.buttonAnswer2);
		mButtonAns3 = (Button) findViewById(R.id.buttonAnswer3);
		mButtonAns4 = (Button) findViewById(R.id.buttonAnswer4);
		mButtonNext = (Button) findViewById(R.id.buttonNext);
		mButtonBack = (Button) findViewById(R.id.buttonBack);
		mButtonBackExerciseDetail = (Button) findViewById(R.id.buttonBackExerciseDetail);
		mButtonDoAgain = (Button) findViewById(R.id.buttonDoAgain);
		mButtonRateApp = (Button) findViewById(R.id.buttonRateApp);
		mImageViewOtherApp = (ImageView) findViewById(R.id.imageViewOtherApp);

		// register event button
		mButtonAns1.setOnClickListener(mOnClickButtonAnswer1);
		mButtonAns2.setOnClickListener(mOnClickButtonAnswer2);
		mButtonAns3.setOnClickListener(mOnClickButtonAnswer3);
		mButtonAns4.setOnClickListener(mOnClickButtonAnswer4);
		mButtonNext.setOnClickListener(mOnClickButtonNext);
		mButtonBack.setOnClickListener(mOnClickButtonBack);
		mButtonBackExerciseDetail.setOnClickListener(mOnClickButtonBackHeader);
		mImageViewOtherApp.setOnClickListener(mOnCLickImageNewApp);
		mButtonDoAgain.setOnClickListener(mOnCLickButtonDoAgain);
		mButtonRateApp.setOnClickListener(mOnCLickButtonRateApp);

		// get random number for question
		Set<Integer> listNumQuestion = getRandomListQuestionWithOption(mNumberExercise);
		mListNumberRandom = listNumQuestion.toArray(new Integer[listNumQuestion
				.size()]);

		// Reads position 0 of the random order, which is a random index into mListExercise rather
		// than its first row.
		Exercise exercise = mListExercise
				.get(mListNumberRandom[mNumberQuestion]);
		setTextButtonWithAnswer(exercise);
		setTextQuestion(exercise);

		mTextViewHeader.setText((mNumberQuestion + 1)
				+ getHeaderLabel());

	}

	/**
	 * set text for button when load new question
	 * @param exercise
	 */
	private void setTextButtonWithAnswer(Exercise exercise) {
		String answer = exercise.getAnswer();
		if (answer != null && answer.contains("※")) {
			String[] listAnswer = answer.split("※");
			mButtonAns1.setText(listAnswer[0]);
			mButtonAns2.setText(listAnswer[1]);
			mButtonAns3.setText(listAnswer[2]);
			mButtonAns4.setText(listAnswer[3]);
		}
	}

	/**
	 * get text true for question
	 * @param exercise
	 * @param correct
	 * @return
	 */
	private String getTextAnswerTrue(Exercise exercise, int correct) {
		String answer = exercise.getAnswer();
		String result = "";
		if (answer != null && answer.contains("※")) {
			String[] listAnswer = answer.split("※");
			result = listAnswer[correct];

		}
		return result;
	}

	/**
	 * set text for question
	 * @param exercise
	 */
	private void setTextQuestion(Exercise exercise) {

		String question = exercise.getQuestion();

		if (question != null) {
			mTextViewQuestion.setText(question);
		}
	}

	/**
	 * category label for the header
	 * @return
	 */
	private String getHeaderLabel() {
		if (mTypeExercise == GRAMMAR_N5 || mTypeExercise == GRAMMAR_N4) {
			return "(文法/Grammar)";
		} else if (mTypeExercise == VOCABULARY_N5 || mTypeExercise == VOCABULARY_N4) {
			return "(語彙/Vocabulary)";
		}
		return "(漢字/Kanji)";
	}

	/**
	 * get random number depend on number exercise
	 * @param number
	 * @return
	 */
	public Set<Integer> getRandomListQuestionWithOption(int number) {
		Random r = new Random();
		Set<Integer> mySet = new HashSet<Integer>();
		while (mySet.size() < number) {
			mySet.add(r.nextInt(100));
		}
		return mySet;
	}

	// get number exercise from preferences
	private int getNumberExercise() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		return settings.getInt(ExerciseActivity1.PREF_NUMBER_EXERCISE, 20);
	}

}
