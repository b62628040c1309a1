/*
 * Holds one kanji-image entry as five strings: the character, a Vietnamese and an English name,
 * and Vietnamese and English meaning text. KanjiImageActivity keeps a list of these for each
 * lesson, loaded through Utilities.
 */
package app.elmebex.vn.learnkanjiimage.model;

public class KanjiImage {

	private String characterKanji;
	private String nameKanjiVietNamese;
	private String nameKanjiEnglish;
	private String meanVietnamese;
	private String meanEnglish;

	/**
	 * Leaves every field null until the setters run.
	 */
	public KanjiImage() {

	}

	/**
	 * Argument order is character, Vietnamese name, English name, Vietnamese meaning, English
	 * meaning; callers must keep it, since all five are Strings and a swap still compiles.
	 */
	public KanjiImage(String character, String namevietnamese,
			String nameenglish, String meanvietnamese, String meanenglish) {
		this.characterKanji = character;
		this.nameKanjiVietNamese = namevietnamese;
		this.nameKanjiEnglish = nameenglish;
		this.meanVietnamese = meanvietnamese;
		this.meanEnglish = meanenglish;

	}

	public String getMeanEnglish() {
		return meanEnglish;
	}

	public void setMeanEnglish(String meanEnglish) {
		this.meanEnglish = meanEnglish;
	}

	public String getMeanVietnamese() {
		return meanVietnamese;
	}

	public void setMeanVietnamese(String meanVietnamese) {
		this.meanVietnamese = meanVietnamese;
	}

	public String getNameKanjiEnglish() {
		return nameKanjiEnglish;
	}

	public void setNameKanjiEnglish(String nameKanjiEnglish) {
		this.nameKanjiEnglish = nameKanjiEnglish;
	}

	public String getNameKanjiVietNamese() {
		return nameKanjiVietNamese;
	}

	public void setNameKanjiVietNamese(String nameKanjiVietNamese) {
		this.nameKanjiVietNamese = nameKanjiVietNamese;
	}

	public String getCharacterKanji() {
		return characterKanji;
	}

	public void setCharacterKanji(String characterKanji) {
		this.characterKanji = characterKanji;
	}

}
