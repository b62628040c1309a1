package app.elmebex.vn.learnkanjiimage.database;

import android.content.ContentValues;
import android.content.Context;

/**
 * The kanji picture entries of the 32 lessons, with their bookmark status.
 */
public class DatabaseHelper extends AssetDatabaseHelper {

	public DatabaseHelper(Context context) {
		super(context, "kanji_image.db", "kanji_image.sql");
	}

	/** Stores the bookmark status (1 bookmarked, 0 not) of the entry with this English name. */
	public void changeStatusKanjiImage(String nameEnglish, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		getWritableDatabase().update("kanji_image", values, "name_english = ?",
				new String[]{nameEnglish});
	}
}
