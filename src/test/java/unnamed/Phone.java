package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet on MicroEmulator's headless device, as a phone starts it, and drives its
 * canvas: keys go to the canvas and the game loop handles them; frames are painted on a Graphics
 * that keeps the text drawn, since the headless device paints nothing itself.
 */
public class Phone {
    static GameCanvas canvas;

    static void start() throws Exception {
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
                "com.galdanex.midlet.MainMidlet" });
        for (int i = 0; canvas == null && i < 50; i++) {
            Thread.sleep(100);
            canvas = (GameCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        }
    }

    /** Presses each key in turn and waits for the loop to handle it and run one more frame. */
    static void press(int... keys) throws Exception {
        for (int i = 0; i < keys.length; i++) {
            canvas.keyPressed(keys[i]);
            for (int j = 0; !field(GameCanvas.class, "pendingKey").equals(Integer.valueOf(-999)) && j < 250; j++) {
                Thread.sleep(20);
            }
            Thread.sleep(150);
        }
    }

    static GameScreen screen() {
        return GameCanvas.getLastScreen();
    }

    /** Waits up to five seconds for the loop to switch to a screen of the given class and run it. */
    static GameScreen awaitScreen(Class type) throws InterruptedException {
        for (int i = 0; !type.isInstance(screen()) && i < 50; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        return screen();
    }

    /** Puts a screen on the canvas, as its caller does, and waits for the loop to run it. */
    static GameScreen open(GameScreen screen) throws InterruptedException {
        GameCanvas.setScreen(screen);
        return awaitScreen(screen.getClass());
    }

    /** Paints one frame of the canvas and returns the text drawn on it. */
    static String shown() {
        Recorder g = new Recorder();
        canvas.paint(g);
        return g.text.toString();
    }

    /** Paints one frame of a screen that is not on the canvas. */
    static String shown(GameScreen screen) {
        Recorder g = new Recorder();
        screen.paint(g);
        return g.text.toString();
    }

    /**
     * From the first row of the quiz's or the result's menu: the help row below it opens the help
     * page and the right soft key closes it; the sound row below that turns the sound over.
     */
    static void helpAndSoundRows() throws Exception {
        press(-2, -5);
        Assert.assertTrue(shown().contains("1、OK键"));
        press(-7);
        Assert.assertFalse(shown().contains("1、OK键"));
        boolean sound = SoundPlayer.enabled;
        press(-2, -5);
        Assert.assertEquals(!sound, SoundPlayer.enabled);
    }

    /** Reads a field that a screen, or a class for a static field, keeps to itself. */
    static Object field(Object owner, String name) throws Exception {
        boolean isClass = owner instanceof Class;
        Field field = (isClass ? (Class) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(isClass ? null : owner);
    }

    private static class Recorder extends Graphics {
        StringBuffer text = new StringBuffer();

        public void drawString(String s, int x, int y, int anchor) {
            text.append(s).append('\n');
        }

        public void drawImage(Image image, int x, int y, int anchor) {
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public void setColor(int rgb) {
        }

        public void setFont(Font font) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        }
    }
}
