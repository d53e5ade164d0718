/*
 * Checks helpers the screens rely on: text wrapping by pixel width, the bounded random source, and
 * the record-store wrapper. It also checks the quiz clock, which ends the round on the 601st
 * update after the first question is served.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void wrapTextBreaksAtNewlinesAndAtTheWidth() {
        // The newline forces a break even though the whole text fits in 220 pixels.
        assertArrayEquals(new String[] { "床前", "明月光" }, TextLayout.wrapText("床前\n明月光", 220));
        String text = "春眠不觉晓处处闻啼鸟夜来风雨声花落知多少";
        String[] lines = TextLayout.wrapText(text, 50);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(Fonts.font.stringWidth(lines[i]) <= 50);
            joined.append(lines[i]);
        }
        assertTrue(lines.length > 1);
        // Joining the lines back gives the input, so wrapping drops or adds no character.
        assertEquals(text, joined.toString());
    }

    @Test
    public void nextRandomStaysBelowItsBound() {
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 300; i++) {
            seen[RandomUtil.nextRandom(3)] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
        // With bound 1, 0 is the only value.
        assertEquals(0, RandomUtil.nextRandom(1));
    }

    @Test
    public void recordStoreResetAppendReadAndExists() {
        assertFalse(RecordStoreUtil.exists("Missing"));
        // Appending to a store that does not exist returns 0 instead of a record id.
        assertEquals(0, RecordStoreUtil.appendRecord("Missing", "x"));
        RecordStoreUtil.resetRecordStore("Notes");
        assertTrue(RecordStoreUtil.exists("Notes"));
        assertEquals(1, RecordStoreUtil.appendRecord("Notes", "明月"));
        assertEquals("明月", RecordStoreUtil.readRecord("Notes", 1));
        RecordStoreUtil.resetRecordStore("Notes");
        // Reset empties the store, so record 1 reads as null.
        assertNull(RecordStoreUtil.readRecord("Notes", 1));
    }

    @Test
    public void quizClockEndsTheRoundAfterSixtySeconds() {
        QuizScreen quiz = new QuizScreen(0);
        quiz.update(); // serves the first question
        for (int tick = 0; tick < 600; tick++) {
            quiz.update();
        }
        // 600 updates after the first question still leave the round running; the next one ends it
        // and switches to the result screen.
        assertFalse(quiz.finished);
        quiz.update();
        assertTrue(quiz.finished);
        assertTrue(Phone.screen() instanceof ScoreScreen);
    }
}
