/*
 * Drives the main menu's seven items by key presses from a menu opened fresh in each test. Left
 * and right move between items and wrap at both ends, and fire opens the item. Reflection on the
 * menu's scores and view fields checks the high-score page. All tests share one emulator and
 * canvas, started once.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {
    @BeforeClass
    public static void start() throws Exception {
        // Starts the emulator once, since Phone keeps its canvas in a static field that every test
        // reuses.
        Phone.start();
    }

    private static MainMenu menu() throws Exception {
        return (MainMenu) Phone.open(new MainMenu());
    }

    @Test
    public void leftAndRightWrapAroundTheSevenItems() throws Exception {
        menu();
        Phone.press(-3, -5); // left from the first item is the last, exit
        assertTrue(Phone.shown().contains("是否退出?"));
        Phone.press(-7, -4, -5); // right from the last is the first, start
        assertTrue(Phone.awaitScreen(RuleScreen.class) instanceof RuleScreen);
    }

    @Test
    public void musicItemTurnsTheMusicOnAndOff() throws Exception {
        // The sound flag is static and earlier tests may have changed it, so its starting value is
        // read first.
        boolean before = SoundPlayer.enabled;
        menu();
        Phone.press(-4, -5);
        assertEquals(!before, SoundPlayer.enabled);
        // Turning music on plays MUSIC_PATHS[2]; turning it off leaves the current resource as an
        // empty string.
        assertEquals(before ? "" : GameConfig.MUSIC_PATHS[2], SoundPlayer.currentResource);
        Phone.press(-5);
        assertEquals(before, SoundPlayer.enabled);
    }

    @Test
    public void highScoreTableShowsTheStoredScores() throws Exception {
        // Building a ScoreScreen stores 300 with accuracy 80 before the menu opens, so the table
        // has known entries.
        new ScoreScreen(300, 80, 0);
        MainMenu menu = menu();
        Phone.press(-4, -4, -5);
        int[] scores = (int[]) Phone.field(menu, "scores");
        assertEquals(300, scores[0]);
        // The table holds five scores and then five accuracies, so index 5 is the accuracy stored
        // with the top score.
        assertEquals(80, scores[5]);
        Phone.press(-7);
        assertEquals(0, Phone.field(menu, "view"));
    }

    @Test
    public void helpAndAboutPagesOpenAndGoBack() throws Exception {
        menu();
        Phone.press(-4, -4, -4, -5);
        assertTrue(Phone.shown().contains("1、OK键"));
        Phone.press(-7, -4, -5);
        String about = Phone.shown();
        assertTrue(about.contains("客服电话:") && !about.contains("1、OK键"));
        Phone.press(-7);
        // An empty capture means both pages are closed and no strings are drawn.
        assertEquals("", Phone.shown());
    }
}
