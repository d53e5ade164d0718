/*
 * Walks the main menu's exit item. The right soft key dismisses the exit prompt. Fire then the
 * left soft key brings up the more-games prompt, whose right soft key ends the MIDlet without
 * storing a link and whose left soft key stores one.
 */
package unnamed;

import static org.junit.Assert.*;

import com.galdanex.midlet.MainMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitConfirmationMoreGamesPromptAndExit() throws Exception {
        Phone.start();
        MainMenu menu = (MainMenu) Phone.open(new MainMenu());
        Phone.press(-3, -5);
        assertTrue(Phone.shown().contains("是否退出?"));
        Phone.press(-7);
        assertFalse(Phone.shown().contains("是否退出?"));
        Phone.press(-5, -6);
        assertTrue(Phone.shown().contains("更多精彩游戏"));
        Phone.press(-7);
        // exitUrl is a static field of GameCanvas, read by reflection; null here means the game
        // was left without a link.
        assertNull(Phone.field(GameCanvas.class, "exitUrl"));
        // Polls up to 50 times at 100 ms, about five seconds, for the emulator to stop reporting
        // MainMidlet as its current MIDlet.
        for (int i = 0; MIDletBridge.getCurrentMIDlet() instanceof MainMidlet && i < 50; i++) {
            Thread.sleep(100);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
        // the same prompt's left key leaves with the link
        menu.handleKey(-6);
        assertEquals("http://games.example", Phone.field(GameCanvas.class, "exitUrl"));
    }
}
