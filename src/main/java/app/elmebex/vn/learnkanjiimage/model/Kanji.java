/*
 * Holds one kanji row: the character text in kanjiImage plus its amon and amkun strings; the
 * no-argument constructor leaves all three null.
 */
package app.elmebex.vn.learnkanjiimage.model;

public class Kanji {

	private String kanjiImage;

	private String kanjiAmon;

	private String kanjiAmkun;

	public Kanji() {
	}

	/**
	 * Arguments come in the order character, amon, amkun.
	 */
	public Kanji(String image, String amon, String amkun) {
		super();
		this.kanjiImage = image;
		this.kanjiAmkun = amkun;
		this.kanjiAmon = amon;
	}

	public String getKanjiImage() {
		return kanjiImage;
	}

	public void setKanjiImage(String kanjiImage) {
		this.kanjiImage = kanjiImage;
	}

	public String getKanjiAmkun() {
		return kanjiAmkun;
	}

	public void setKanjiAmkun(String kanjiAmkun) {
		this.kanjiAmkun = kanjiAmkun;
	}

	public String getKanjiAmon() {
		return kanjiAmon;
	}

	public void setKanjiAmon(String kanjiAmon) {
		this.kanjiAmon = kanjiAmon;

	}
}
