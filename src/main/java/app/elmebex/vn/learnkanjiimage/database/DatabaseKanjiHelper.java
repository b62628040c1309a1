package app.elmebex.vn.learnkanjiimage.database;

import android.content.Context;

/**
 * The on and kun readings of each kanji character.
 */
public class DatabaseKanjiHelper extends AssetDatabaseHelper {

	public DatabaseKanjiHelper(Context context) {
		super(context, "kanji.db", "kanji.sql");
	}
}
