/*
 * Exercises the result screen and the record-store wrapper. Building a ScoreScreen stores its
 * score and accuracy in the first record of the "Score" store: five scores, then five accuracies,
 * each ended by '|'. The store is deleted before each test so tables start empty. Key presses walk
 * the result menu, whose state is read by reflection.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResultTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Before
    public void emptyTable() throws Exception {
        // Deletes the store only when it exists.
        if (RecordStoreUtil.exists("Score")) {
            RecordStore.deleteRecordStore("Score");
        }
    }

    private static String table() {
        return RecordStoreUtil.readRecord("Score", 1);
    }

    @Test
    public void resultStoresTheScoreAndItsMenuWorks() throws Exception {
        new ScoreScreen(300, 80, 0);
        ScoreScreen result = (ScoreScreen) Phone.open(new ScoreScreen(500, 90, 0));
        // 500 takes first place and pushes 300 to second; the accuracies 90 and 80 follow the same
        // order five fields later.
        assertEquals("500|300|0|0|0|90|80|0|0|0|", table());
        Phone.press(-7);
        Phone.helpAndSoundRows();
        Phone.press(-2, -5); // back to the game
        assertEquals(Boolean.FALSE, Phone.field(result, "menuOpen"));
        Phone.press(-7, -2, -5, -2, -5); // back to main, then no
        assertEquals(Integer.valueOf(0), Phone.field(result, "screenState"));
        Phone.press(-1, -1, -1, -1, -5); // play again
        assertTrue(Phone.awaitScreen(RuleScreen.class) instanceof RuleScreen);

        Phone.open(new ScoreScreen(100, 50, 1));
        Phone.press(-7, -2, -2, -2, -2, -5, -5); // back to main, then yes
        assertTrue(Phone.awaitScreen(MainMenu.class) instanceof MainMenu);
    }

    @Test
    public void storeReadsTheAskedRecordAndClosesWhenItIsMissing() throws Exception {
        RecordStoreUtil.resetRecordStore("Score");
        RecordStoreUtil.appendRecord("Score", "100|");
        // After a reset, ids start at 1, so this append returns 2, and reading id 3 finds nothing
        // and gives null.
        int second = RecordStoreUtil.appendRecord("Score", "200|");
        assertEquals("200|", RecordStoreUtil.readRecord("Score", second));
        assertNull(RecordStoreUtil.readRecord("Score", second + 1));
        RecordStoreUtil.resetRecordStore("Score");
        assertEquals(1, RecordStoreUtil.appendRecord("Score", "300|"));
    }

    @Test
    public void tableKeepsFiveScoresHighestFirstWithoutRepeats() throws Exception {
        // A negative score leaves every field at 0.
        new ScoreScreen(-50, 0, 0);
        assertEquals("0|0|0|0|0|0|0|0|0|0|", table());
        new ScoreScreen(300, 0, 0);
        // Storing 300 twice keeps one copy.
        new ScoreScreen(300, 0, 0);
        assertEquals("300|0|0|0|0|0|0|0|0|0|", table());
        // Eleven scores from 100 to 1100 leave only the five highest, 1100 down to 700.
        for (int score = 100; score <= 1100; score += 100) {
            new ScoreScreen(score, 0, 0);
        }
        assertTrue(table().startsWith("1100|1000|900|800|700|"));
        // Ten fields, because split drops the trailing empty string after the last '|'.
        assertEquals(10, table().split("\\|").length);
    }
}
