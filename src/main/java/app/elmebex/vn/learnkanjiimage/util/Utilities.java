package app.elmebex.vn.learnkanjiimage.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.elmebex.vn.learnkanjiimage.R;
import app.elmebex.vn.learnkanjiimage.database.DatabaseExerciseHelper;
import app.elmebex.vn.learnkanjiimage.database.DatabaseHelper;
import app.elmebex.vn.learnkanjiimage.database.DatabaseKanjiHelper;
import app.elmebex.vn.learnkanjiimage.exercise.Exercise;
import app.elmebex.vn.learnkanjiimage.model.Kanji;
import app.elmebex.vn.learnkanjiimage.model.KanjiImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Queries on the app's databases, and the intents that hand over to the store, mail and share.
 */
public class Utilities {

	/** The Pro app that the exit dialog, the drawer and the exercise menu offer. */
	private static final String PACKAGE_KANJI_IMAGE_PRO = "app.fourlgroup.vn.ikanjipro";

	private static final String SELECT_KANJI_IMAGE = "SELECT character, name_vietnamese, "
			+ "name_english, mean_vietnamese, mean_english FROM kanji_image";

	private static Utilities instance;

	public static synchronized Utilities getInstance() {
		if (instance == null) {
			instance = new Utilities();
		}
		return instance;
	}

	/**
	 * Type 1: the entries of lesson value. Type 2: the entries whose bookmark status is value.
	 */
	public ArrayList<KanjiImage> getKanjiImage(int value, DatabaseHelper db, int type) {
		String column = type == 1 ? "lesson" : "status";
		return queryKanjiImage(db, SELECT_KANJI_IMAGE + " WHERE " + column + " = ? ORDER BY _id",
				new String[]{String.valueOf(value)});
	}

	public ArrayList<KanjiImage> getKanjiImageAll(DatabaseHelper db) {
		return queryKanjiImage(db, SELECT_KANJI_IMAGE + " ORDER BY _id", null);
	}

	private ArrayList<KanjiImage> queryKanjiImage(DatabaseHelper db, String sql, String[] args) {
		ArrayList<KanjiImage> result = new ArrayList<KanjiImage>();
		try (Cursor cursor = db.getReadableDatabase().rawQuery(sql, args)) {
			while (cursor.moveToNext()) {
				result.add(new KanjiImage(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor.getString(4)));
			}
		}
		return result;
	}

	/** The readings of this character. */
	public ArrayList<Kanji> getKanjiWithName(DatabaseKanjiHelper db, String kanji) {
		ArrayList<Kanji> result = new ArrayList<Kanji>();
		try (Cursor cursor = db.getReadableDatabase().rawQuery(
				"SELECT kanji, amon, amkun FROM kanji WHERE kanji = ? ORDER BY _id",
				new String[]{kanji})) {
			while (cursor.moveToNext()) {
				result.add(new Kanji(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
			}
		}
		return result;
	}

	public ArrayList<Exercise> getExerciseWithCategory(DatabaseExerciseHelper db, int category) {
		ArrayList<Exercise> result = new ArrayList<Exercise>();
		try (Cursor cursor = db.getReadableDatabase().rawQuery(
				"SELECT question, answer, correct FROM exercise WHERE category = ? ORDER BY _id",
				new String[]{String.valueOf(category)})) {
			while (cursor.moveToNext()) {
				result.add(new Exercise(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
			}
		}
		return result;
	}

	public boolean checkExistedArrList(String value, ArrayList<String> list) {
		return list.contains(value);
	}

	/** The asset as a picture, or null when the app has no such asset. */
	public Drawable loadDataFromAsset(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			return Drawable.createFromStream(in, null);
		} catch (IOException e) {
			return null;
		}
	}

	public String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public boolean isPackageInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Opens the store page of this package. */
	public void gotoGooglePlay(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + packageName)));
	}

	public void goToGoogleAppKanjiImagePro(Context context) {
		gotoGooglePlay(context, PACKAGE_KANJI_IMAGE_PRO);
	}

	/** The store's list of the publisher's apps. */
	public Uri getListAppMyAccountUri(Context context) {
		return Uri.parse("market://search?q=pub:" + context.getString(R.string.publisher_name));
	}

	/** Opens the store's list of the publisher's apps, in a new task. */
	public void goToListAppMyAccount(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, getListAppMyAccountUri(context));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Shares a text with this app's store link. */
	public void shareApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
				+ ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
		context.startActivity(Intent.createChooser(intent, "Share app"));
	}

	/** A feedback mail with the app's name and version in the subject. */
	public void sendMail(Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " "
				+ getAppVersion(context));
		context.startActivity(intent);
	}
}
