/*
 * Starts the game and hands control to it. The constructor stores the single instance, shows a
 * GameCanvas and starts its loop thread, all before startApp runs. pauseApp and startApp pass
 * pauses and resumes on to the canvas. openUrlAndExit is called by the canvas loop once it stops.
 */
package com.galdanex.midlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

public class MainMidlet extends MIDlet {
    /**
     * Set in the constructor so the static openUrlAndExit can reach this MIDlet.
     */
    private static MainMidlet instance = null;
    private Display display;
    private GameCanvas gameCanvas;

    public static int questionCount;

    public MainMidlet() {
        instance = this;
        display = Display.getDisplay(this);
        gameCanvas = new GameCanvas();
        display.setCurrent(gameCanvas);
        gameCanvas.start();
    }

    public void startApp() {
        Displayable current = display.getCurrent();
        // Only clears the pause when the canvas is current and was paused, so the first startApp
        // after construction does nothing.
        if ((current instanceof GameCanvas) && gameCanvas != null
                && GameCanvas.isPaused()) {
            gameCanvas.showNotify();
        }
    }

    public void pauseApp() {
        Displayable current = display.getCurrent();
        if ((current instanceof GameCanvas) && gameCanvas != null) {
            gameCanvas.hideNotify();
        }
    }

    public void destroyApp(boolean unconditional) {
    }

    public static void openUrlAndExit(String url) {
        try {
            if (url != null) {
                instance.platformRequest(url);
            }
        } catch (ConnectionNotFoundException e) {
        } finally {
            // notifyDestroyed is in finally, so the MIDlet ends whether the URL was null, opened
            // or failed.
            instance.notifyDestroyed();
        }
    }
}
