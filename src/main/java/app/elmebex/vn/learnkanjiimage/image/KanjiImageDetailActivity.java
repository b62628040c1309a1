/*
 * Shows one kanji in detail: its character, English name, amon and amkun text, and an image loaded
 * from a raw resource. onCreate reads the kanji and its English name from the intent extras keyed
 * by KanjiImageActivity and queries the matching Kanji rows. initialView then fills the views from
 * the first row. The raw resource name is the English name, with "a" appended for a fixed set of
 * names and characters.
 */
package app.elmebex.vn.learnkanjiimage.image;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import app.elmebex.vn.learnkanjiimage.R;
import app.elmebex.vn.learnkanjiimage.database.DatabaseKanjiHelper;
import app.elmebex.vn.learnkanjiimage.model.Kanji;
import app.elmebex.vn.learnkanjiimage.util.Utilities;

import java.io.IOException;
import java.util.ArrayList;

public class KanjiImageDetailActivity extends Activity {
	final DatabaseKanjiHelper db = new DatabaseKanjiHelper(this);

	private String mKanjiString;
	private String mNameKanjiEnglish;
	private TextView mTextViewKanji;
	private TextView mTextViewKanjiMean;
	private TextView mTextViewAmon;
	private TextView mTextViewAmkun;
	private ImageView mImageViewDrawStep, mImageViewBookMark;
	private ArrayList<Kanji> mArrayListKanji;
	private TextView mTextViewKanjiTuMoi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_kanji_image_detail1);
		try {
			db.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Lấy dữ liệu mà activity khác đã gửi qua
		mKanjiString = getIntent().getStringExtra(KanjiImageActivity.BUNDLE_KANJI_IMAGE);
		// Concatenating with "" turns a null extra into the text "null" in the log.
		Log.e("KanjiString", "" + mKanjiString);

		mNameKanjiEnglish = getIntent().getStringExtra(KanjiImageActivity.BUNDLE_NAME_KANJI_ENGLISH);

		// Load danh sách Kanji theo Kanji được chọn
		mArrayListKanji = Utilities.getInstance().getKanjiWithName(db, mKanjiString);
		initialView(mArrayListKanji);

	}

	/**
	 * Requires a non-empty list: get(0) throws on an empty one, and only that first row is shown.
	 */
	private void initialView(ArrayList<Kanji> listKanji) {

		Kanji itemFirst = listKanji.get(0);

		mImageViewDrawStep = (ImageView) findViewById(R.id.imageViewDrawStep);
		// Some raw resource names carry an extra "a" suffix
		String rawName = mNameKanjiEnglish;
		// The nine English names are Java keywords or literals, which Android cannot use as
		// resource names; the five kanji are matched on the character instead.
		if ("long".equalsIgnoreCase(mNameKanjiEnglish) || "new".equalsIgnoreCase(mNameKanjiEnglish)
				|| "public".equalsIgnoreCase(mNameKanjiEnglish) || "try".equalsIgnoreCase(mNameKanjiEnglish)
				|| "continue".equalsIgnoreCase(mNameKanjiEnglish) || "double".equalsIgnoreCase(mNameKanjiEnglish)
				|| "short".equalsIgnoreCase(mNameKanjiEnglish) || "true".equalsIgnoreCase(mNameKanjiEnglish)
				|| "return".equalsIgnoreCase(mNameKanjiEnglish) || "台".equalsIgnoreCase(mKanjiString)
				|| "反".equalsIgnoreCase(mKanjiString) || "予".equalsIgnoreCase(mKanjiString)
				|| "人".equalsIgnoreCase(mKanjiString) || "文".equalsIgnoreCase(mKanjiString)) {
			// With the literal on the left, a null name does not throw. "long" looks up "longa",
			// while the meaning text below shows the name as it is.
			rawName = mNameKanjiEnglish + "a";
		}

		// The lookup uses the fully qualified "package:raw/name" form and returns 0 when no such
		// raw resource exists.
		int imageId = this.getResources().getIdentifier(
				"app.elmebex.vn.learnkanjiimage:raw/" + rawName, null, null);
		mImageViewDrawStep.setImageResource(imageId);

		mTextViewKanji = (TextView) findViewById(R.id.kanji);

		mTextViewKanji.setText(itemFirst.getKanjiImage());

		mTextViewKanjiMean = (TextView) findViewById(R.id.kanji_mean);

		mTextViewKanjiMean.setText(mNameKanjiEnglish);

		mTextViewAmon = (TextView) findViewById(R.id.kanji_amon_text);

		mTextViewAmon.setText(itemFirst.getKanjiAmon());

		mTextViewAmkun = (TextView) findViewById(R.id.kanji_amkun_text);

		mTextViewAmkun.setText(itemFirst.getKanjiAmkun());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The camera key closes the screen and reports the key as consumed; any other key gets the
		// default handling and returns its result.
		boolean ret = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_CAMERA:
			finish();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}
}
