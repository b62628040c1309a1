/*
 * Opens the quiz database exercise.db, built on first use from the bundled exercise.sql script.
 */
package app.elmebex.vn.learnkanjiimage.database;

import android.content.Context;

/**
 * The quiz questions, by category.
 */
public class DatabaseExerciseHelper extends AssetDatabaseHelper {

	public DatabaseExerciseHelper(Context context) {
		super(context, "exercise.db", "exercise.sql");
	}
}
