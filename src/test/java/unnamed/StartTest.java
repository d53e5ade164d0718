/*
 * Follows start-up: after the logo's frames a sound prompt appears, its left soft key turns sound
 * on, and later frames lead to the main menu. A separate LogoScreen, painted and updated by hand,
 * shows its right soft key turning sound off.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void soundPromptLogoThenMainMenu() throws Exception {
        Phone.start();
        // The logo counts drawn frames: the prompt comes after six.
        for (int i = 0; i < 7; i++) {
            Phone.shown();
        }
        // Gives the game loop time to act on the counted frames before the prompt is checked.
        Thread.sleep(200);
        assertTrue(Phone.shown().contains("是否开启音效?"));
        Phone.press(-6);
        assertTrue(SoundPlayer.enabled);
        // The logo advances on painted frames, so 41 more paints carry it on towards the main
        // menu.
        for (int i = 0; i < 41; i++) {
            Phone.shown();
        }
        assertTrue(Phone.awaitScreen(MainMenu.class) instanceof MainMenu);

        LogoScreen logo = new LogoScreen();
        for (int i = 0; i < 7; i++) {
            Phone.shown(logo);
        }
        logo.update();
        logo.handleKey(-7);
        assertFalse(SoundPlayer.enabled);
    }
}
