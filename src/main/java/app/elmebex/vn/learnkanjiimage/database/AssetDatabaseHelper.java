package app.elmebex.vn.learnkanjiimage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A database built once from an SQL script that the app ships in its assets. The context is
 * only kept here, so a helper may be made before its activity's onCreate.
 */
abstract class AssetDatabaseHelper extends SQLiteOpenHelper {

	private final Context mContext;
	private final String mScriptName;

	AssetDatabaseHelper(Context context, String databaseName, String scriptName) {
		super(context, databaseName, null, 1);
		mContext = context;
		mScriptName = scriptName;
	}

	/**
	 * Builds the database from the script when it is not there yet. An existing one, with its
	 * bookmarks, stays as it is.
	 */
	public void createDataBase() throws IOException {
		try {
			getWritableDatabase();
		} catch (UncheckedIOException e) {
			throw e.getCause();
		}
	}

	/** Runs the script's statements, each ending with a ';' at the end of a line. */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream in = mContext.getAssets().open(mScriptName)) {
			ByteArrayOutputStream script = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				script.write(buffer, 0, n);
			}
			for (String statement : script.toString("UTF-8").split(";\\s*\n")) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
