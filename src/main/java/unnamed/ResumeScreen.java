/*
 * Pause screen set by GameCanvas.hideNotify. Key -6 restarts the last sound on an endless loop and
 * returns to the interrupted screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ResumeScreen extends GameScreen {
    final void handleKey(int keyCode) {
        switch (keyCode) {
        case -6:
            // Setting finished lets setScreen release this screen as it switches back.
            finished = true;
            if (SoundPlayer.enabled) {
                SoundPlayer.play(SoundPlayer.currentResource, -1);
            }
            GameCanvas.setScreen(GameCanvas.getLastScreen());
            break;
        }
    }

    final void update() {
    }

    final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(16777215);
        graphics.drawString("按左键恢复游戏", 120, 160, 65);
        graphics.drawString("恢复", 0, 320, 36);
    }

    final void release() {
    }
}
