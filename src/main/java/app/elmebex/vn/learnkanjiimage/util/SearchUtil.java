package app.elmebex.vn.learnkanjiimage.util;

import java.util.regex.Pattern;

/**
 * Rules for the search input.
 */
public class SearchUtil {

	private static SearchUtil instance;

	/** ASCII punctuation and symbols, except the underscore that English names hold. */
	private static final Pattern SPECIAL_CHARACTER = Pattern.compile("[!-/:-@\\[-^`{-~]");

	public static synchronized SearchUtil getInstance() {
		if (instance == null) {
			instance = new SearchUtil();
		}
		return instance;
	}

	/** Whether the text holds a special character; letters, digits, spaces, kana and kanji pass. */
	public boolean checkSpecialCharacter(String text) {
		return SPECIAL_CHARACTER.matcher(text).find();
	}
}
