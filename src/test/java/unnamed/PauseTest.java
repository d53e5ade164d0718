/*
 * Checks that pausing the MIDlet freezes the quiz and that restarting shows a resume prompt. The
 * prompt's left soft key returns to the same quiz screen with its timer text.
 */
package unnamed;

import static org.junit.Assert.*;

import com.galdanex.midlet.MainMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {
    @Test
    public void pauseShowsTheResumePromptThatBringsBackTheScreen() throws Exception {
        Phone.start();
        QuizScreen quiz = (QuizScreen) Phone.open(new QuizScreen(0));
        MainMidlet midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
        midlet.pauseApp();
        // tickCount is read before and after a 300 ms wait; an equal value shows the loop made no
        // update while paused.
        Object ticks = Phone.field(quiz, "tickCount");
        Thread.sleep(300);
        assertEquals(ticks, Phone.field(quiz, "tickCount"));
        midlet.startApp();
        assertTrue(Phone.shown().contains("按左键恢复游戏"));
        Phone.press(-6);
        assertSame(quiz, Phone.screen());
        assertTrue(Phone.shown().contains("剩余时间"));
    }
}
