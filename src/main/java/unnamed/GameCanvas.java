/*
 * Runs the game. A thread started by start() steps the current screen about ten times a second: it
 * passes in the waiting key, calls update, then repaints and waits for the paint to finish. Key
 * callbacks only store the code in pendingKey, and the loop reads it. setScreen swaps screens,
 * releases a finished one and remembers the last screen that isn't a ResumeScreen. hideNotify
 * pauses the loop behind a ResumeScreen, and requestExit ends the loop, which then passes exitUrl
 * to MainMidlet.
 */
package unnamed;

import com.galdanex.midlet.MainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
    private static GameScreen currentScreen = null;
    private static GameScreen lastScreen = null;
    private static int frameCounter = 0;
    private static boolean paused = false;
    private static boolean repaintEnabled = true;
    /**
     * -999 means no key is waiting; the key callbacks write this field and the loop thread reads
     * it once per frame.
     */
    private static int pendingKey = -999;
    private static boolean keyHeld = false;
    private static boolean pointerHeld = false;
    private static boolean stopped;
    private static String exitUrl = null;

    public GameCanvas() {
        setFullScreenMode(true);
        currentScreen = new LogoScreen();
        setScreen(currentScreen);
    }

    /**
     * 启动主循环
     */
    public final void start() {
        (new Thread(this)).start();
    }

    public final void run() {
        while (!stopped) {
            // While paused or without a screen, the loop only polls every 100 ms and runs no
            // frames.
            if (paused || currentScreen == null) {
                if (Thread.currentThread().isAlive()) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                long startTime = System.currentTimeMillis();
                int key = pendingKey;
                if (key != -999) {
                    currentScreen.handleKey(key);
                    // A single press is handled once; a key stored meanwhile waits for the next
                    // frame. While keyRepeated marks the key held, it is replayed every frame until
                    // keyReleased.
                    if (!keyHeld && pendingKey == key) {
                        pendingKey = -999;
                    }
                }
                currentScreen.update();
                if (repaintEnabled) {
                    repaint();
                    // serviceRepaints blocks until paint returns, so each frame is drawn before
                    // the loop sleeps and moves on.
                    serviceRepaints();
                }
                frameCounter++;

                long elapsed = System.currentTimeMillis() - startTime;
                // Pads each frame to 100 ms: 30 ms of work sleeps 70 ms, while 120 ms of work
                // still sleeps 1 ms.
                long sleepTime = elapsed < 100L ? 100L - elapsed : 1L;
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                }
            }
        }

        // Reached only after requestExit sets stopped, and only once the current frame has
        // finished.
        MainMidlet.openUrlAndExit(exitUrl);
    }

    protected final void paint(Graphics g) {
        // Clears a fixed 240x320 area to black before the screen draws; the screens shown here
        // draw for the same size.
        g.setClip(0, 0, 240, 320);
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setFont(Fonts.font);
        currentScreen.paint(g);
    }

    protected final void keyPressed(int keyCode) {
        pendingKey = keyCode;
    }

    protected final void keyRepeated(int keyCode) {
        keyHeld = true;
        pendingKey = keyCode;
    }

    protected final void keyReleased(int keyCode) {
        if (keyHeld) {
            keyHeld = false;
            pendingKey = -999;
        }
    }

    /**
     * 触屏
     */
    protected final void pointerPressed(int x, int y) {

    }

    /**
     * 触屏拖动
     */
    protected final void pointerDragged(int x, int y) {
        pointerHeld = true;
    }

    /**
     * 触屏松开
     */
    protected final void pointerReleased(int x, int y) {
        if (pointerHeld) {
            pointerHeld = false;
        }
    }

    /**
     * 切换至后台，暂停自动音乐播放
     */
    public final void hideNotify() {
        paused = true;
        if (SoundPlayer.enabled) {
            SoundPlayer.stop();
        }
        // The interrupted screen stays in lastScreen because setScreen never records a
        // ResumeScreen there.
        setScreen(new ResumeScreen());
    }

    /**
     * 切换至前台，恢复循环
     */
    public final void showNotify() {
        paused = false;
    }

    /**
     * 设置当前显示的界面
     */
    public static void setScreen(GameScreen screen) {
        // A screen sets finished before replacing itself, and only then is it released. An
        // unfinished screen, such as one interrupted by a pause, keeps its resources so it can be
        // resumed.
        if (currentScreen != null && currentScreen.finished) {
            currentScreen.release();
            currentScreen = null;
            System.gc();
        }
        if (!(screen instanceof ResumeScreen)) {
            lastScreen = screen;
        }
        currentScreen = screen;
    }

    public static GameScreen getLastScreen() {
        return lastScreen;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void requestExit(String url) {
        // Only sets the flag; run sees it at the top of its next pass.
        stopped = true;
        exitUrl = url;
    }
}
