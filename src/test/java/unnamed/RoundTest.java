/*
 * Plays the quiz through keys and reflection. Choosing a rule from the main menu starts a quiz
 * drawn from the song-ci list. A full round serves each poem once, scores the answers and ends on
 * the result screen. The quiz's soft-key menu continues, opens help, toggles sound and leaves
 * through a yes/no confirm. The fields current, menuOpen and menuLevel expose the quiz state.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoundTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void ruleChoiceStartsTheChosenQuiz() throws Exception {
        Phone.open(new MainMenu());
        Phone.press(-5);
        assertTrue(Phone.awaitScreen(RuleScreen.class) instanceof RuleScreen);
        Phone.press(-7);
        assertTrue(Phone.awaitScreen(MainMenu.class) instanceof MainMenu);
        // down to the second, up to the first, up again wraps to the second
        Phone.press(-5, -2, -1, -1, -5, -7, -5, -6);
        Phone.awaitScreen(QuizScreen.class);
        // The chosen rule is proved by the question's name starting a song-ci entry followed by
        // '#'.
        String question = ((DataBlock) Phone.field(Phone.screen(), "current")).name;
        Vector songCi = new PoemData().getSongci();
        boolean found = false;
        for (int i = 0; i < songCi.size(); i++) {
            found |= ((String) songCi.elementAt(i)).startsWith(question + "#");
        }
        assertTrue(found);
    }

    @Test
    public void roundScoresEachQuestionOnceThenShowsTheResult() throws Exception {
        QuizScreen quiz = (QuizScreen) Phone.open(new QuizScreen(0));
        Vector served = new Vector();
        // Running totals after the first three answers: 100 for a right answer, +150 for a
        // following right one, then -50 for a wrong one.
        int[] scores = { 100, 250, 200 };
        DataBlock question;
        while ((question = (DataBlock) Phone.field(quiz, "current")) != null) {
            assertFalse(served.contains(question.name));
            served.addElement(question.name);
            // right, right again, wrong, then right to the end
            int choice = served.size() == 3 ? 1 - question.answer : question.answer;
            Phone.press(choice == 1 ? new int[] { -2, -5 } : new int[] { -5 });
            if (served.size() <= 3) {
                assertTrue(Phone.shown().contains("得分:" + scores[served.size() - 1]));
            }
            // The second fire moves on; the loop ends once current is null.
            Phone.press(-5);
        }
        int count = new PoemData().getPoems().size();
        assertEquals(count, served.size());
        ScoreScreen result = (ScoreScreen) Phone.awaitScreen(ScoreScreen.class);
        // After 200 the fourth right answer adds 100 and each later one 150, so for 10 poems the
        // score is 300 + 6 * 150 = 1200.
        assertEquals(Integer.valueOf(300 + (count - 4) * 150), Phone.field(result, "score"));
        // One wrong answer out of count gives integer accuracy 100 * (count - 1) / count, for
        // example 90 for 10 poems.
        assertEquals(Integer.valueOf(100 * (count - 1) / count), Phone.field(result, "accuracy"));
    }

    @Test
    public void quizMenuContinuesHelpsTogglesSoundAndLeaves() throws Exception {
        QuizScreen quiz = (QuizScreen) Phone.open(new QuizScreen(1));
        Phone.press(-7, -5);
        assertEquals(Boolean.FALSE, Phone.field(quiz, "menuOpen"));
        Phone.press(-7);
        Phone.helpAndSoundRows();
        Phone.press(-2, -5, -2, -5); // back to main, then no
        // menuLevel 0 with the quiz still current means "no" closed the confirm without leaving.
        assertEquals(Integer.valueOf(0), Phone.field(quiz, "menuLevel"));
        assertSame(quiz, Phone.screen());
        // Without the down press the confirm takes its first choice, yes.
        Phone.press(-5, -5); // back to main, then yes
        assertTrue(Phone.awaitScreen(MainMenu.class) instanceof MainMenu);
    }
}
