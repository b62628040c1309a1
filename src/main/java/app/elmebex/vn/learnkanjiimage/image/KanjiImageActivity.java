/*
 * Shows the kanji-image entries of one lesson in a list and lets the user move between lessons 1
 * to 32. The starting lesson comes from the "lessonID" intent extra, and rows are loaded from the
 * database through Utilities and handed to a new list adapter. The lesson changes in three ways: a
 * cell picked in the lesson grid dialog, or a left or right fling caught by the gesture detector
 * in dispatchTouchEvent. Each way updates the shared lessonID field and the header, then reloads
 * arrKanjiImage before building the adapter, because the adapter is given whatever list the field
 * holds at that moment.
 */
package app.elmebex.vn.learnkanjiimage.image;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;
import app.elmebex.vn.learnkanjiimage.adapter.GridViewItemAdapter;
import app.elmebex.vn.learnkanjiimage.adapter.ItemKanjiImageDetailAdapter;
import app.elmebex.vn.learnkanjiimage.database.DatabaseHelper;
import app.elmebex.vn.learnkanjiimage.model.KanjiImage;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class KanjiImageActivity extends Activity implements View.OnClickListener {

	/**
	 * Rows of the lesson on screen; the field is replaced rather than edited whenever the lesson
	 * changes, so each adapter gets the list current at its creation.
	 */
	ArrayList<KanjiImage> arrKanjiImage = new ArrayList<KanjiImage>();
	ListView listViewKanjiImage;
	/**
	 * Current lesson number, kept between 1 and 32 by the swipe handler; it is 0 when the intent
	 * lacks the extra.
	 */
	int lessonID;
	TextView textViewHeaderImage;
	LinearLayout layoutSelectLesson, layoutBack;
	Button buttonBack;
	/**
	 * Intent extra keys that KanjiImageDetailActivity reads for the kanji character and its
	 * English name.
	 */
	public static final String BUNDLE_KANJI_IMAGE = "BUNDLE_KANJI_IMAGE";
	public static final String BUNDLE_NAME_KANJI_ENGLISH = "BUNDLE_NAME_KANJI_ENGLISH";
	DatabaseHelper db = new DatabaseHelper(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_kanji_image);
		// If creating the database fails, the trace is only printed and the query below still
		// runs.
		try {
			db.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		lessonID = getIntent().getIntExtra("lessonID", 0);
		arrKanjiImage = Utilities.getInstance().getKanjiImage(lessonID, db, 1);

		layoutSelectLesson = (LinearLayout) findViewById(R.id.layoutSelectImageLesson);
		layoutBack = (LinearLayout) findViewById(R.id.layoutBack);
		buttonBack = (Button) findViewById(R.id.btnBackKanjiImage);
		textViewHeaderImage = (TextView) findViewById(R.id.textViewHeaderImage);

		// With a missing extra this shows "Image -0".
		textViewHeaderImage.setText("Image -" + lessonID);

		layoutSelectLesson.setOnClickListener(this);
		layoutBack.setOnClickListener(this);
		buttonBack.setOnClickListener(this);

		
		listViewKanjiImage = (ListView) findViewById(R.id.listViewKanjiImage);

		listViewKanjiImage.setAdapter(new ItemKanjiImageDetailAdapter(this,
				arrKanjiImage, 1));

		AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}

	/**
	 * Opens a dialog with a grid of lessons 1 to 32 and passes the current lesson, numLesson, on
	 * to the grid adapter. A tap on cell position p loads lesson p + 1: the fifth cell, position
	 * 4, loads lesson 5.
	 */
	public void displayGridLesson(final int numLesson) {
		final ArrayList<Integer> arrLesson = new ArrayList<Integer>();
		for (int i = 1; i <= 32; i++) {
			arrLesson.add(i);
		}
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.layout_dialog_gridview,
				null);
		GridView gridViewLesson = (GridView) view
				.findViewById(R.id.gridViewLesson);
		gridViewLesson.setAdapter(new GridViewItemAdapter(this, arrLesson,
				numLesson));
		gridViewLesson.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.dismiss();
				lessonID = position + 1;
				textViewHeaderImage.setText("Image -" + (position + 1));
				getArrayListKanjiImage(position + 1);
				// The list is detached first, then given a fresh adapter over the newly loaded
				// rows.
				listViewKanjiImage.setAdapter(null);
				listViewKanjiImage.setAdapter(new ItemKanjiImageDetailAdapter(
						KanjiImageActivity.this, arrKanjiImage, 1));
			}
		});
		dialog.setContentView(view);
		dialog.show();
		// Width and height are set only after show(): full screen width, content height.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Only reassigns the field, so callers must build a new adapter afterwards; the old adapter
	 * still holds the previous list.
	 */
	private void getArrayListKanjiImage(int numLesson) {
		arrKanjiImage = Utilities.getInstance().getKanjiImage(numLesson, db, 1);
	}

	private GestureDetector detector = new GestureDetector(
			new SwipeGestureDetector());

	/**
	 * Every touch reaches the views first through super, so list scrolling and taps keep working;
	 * the value returned is the detector's, not super's.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		super.dispatchTouchEvent(event);
		return detector.onTouchEvent(event);
	}

	/**
	 * A fling counts as a swipe only when horizontal travel exceeds 180 pixels and horizontal
	 * speed exceeds 200 pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 180;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * A finger moving left advances one lesson, and one moving right goes back one. Example:
		 * on lesson 5, a fling from x=600 to x=300 with velocityX -900 gives 300 > 180 and 900 >
		 * 200, so lesson 6 loads with the push_left_in animation. At 32 a forward swipe, and at 1
		 * a backward one, changes nothing but still returns true. Any exception is printed and the
		 * fling is reported unhandled.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				Animation left_to_right = AnimationUtils.loadAnimation(
						KanjiImageActivity.this, R.anim.push_left_in);
				Animation right_to_left = AnimationUtils.loadAnimation(
						KanjiImageActivity.this, R.anim.push_right_in);
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Lessons up to 31 may advance; otherwise lessonID is pinned at 32.
					if (lessonID <= 31) {
						lessonID = lessonID + 1;
						textViewHeaderImage.setText("Image -" + lessonID);
						getArrayListKanjiImage(lessonID);
						listViewKanjiImage.setAdapter(null);
						listViewKanjiImage
								.setAdapter(new ItemKanjiImageDetailAdapter(
										KanjiImageActivity.this, arrKanjiImage,
										1));
						listViewKanjiImage.setAnimation(left_to_right);
					} else {
						lessonID = 32;
					}
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (lessonID > 1) {
						lessonID = lessonID - 1;
						textViewHeaderImage.setText("Image -" + lessonID);
						getArrayListKanjiImage(lessonID);
						listViewKanjiImage.setAdapter(null);
						listViewKanjiImage
								.setAdapter(new ItemKanjiImageDetailAdapter(
										KanjiImageActivity.this, arrKanjiImage,
										1));
						listViewKanjiImage.setAnimation(right_to_left);
					} else {
						lessonID = 1;
					}
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	@Override
	public void onClick(View v) {

		// Both back views close the activity; the lesson header opens the grid with the current
		// lesson.
		switch (v.getId()) {
		case R.id.layoutBack:
			finish();
			break;
		case R.id.btnBackKanjiImage:
			finish();
			break;
		case R.id.layoutSelectImageLesson:
			displayGridLesson(lessonID);
			break;
		default:
			break;
		}
	}

}
