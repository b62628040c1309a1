package app.elmebex.vn.learnkanjiimage.exercise;

/**
 * One quiz question. The answer holds the four choices joined by "※" in button order, and
 * correct is the 0-based index of the right one.
 */
public class Exercise {

	private String question;
	private String answer;
	private int correct;

	public Exercise(String question, String answer, int correct) {
		this.question = question;
		this.answer = answer;
		this.correct = correct;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public int getCorrect() {
		return correct;
	}
}
