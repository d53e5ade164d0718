/*
 * Clears a 240x320 screen to white, then fills a rounded panel in GameConfig.COLORS[3].
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScreenFrame {
   public static void drawFrame(Graphics g, int margin) {
      g.setColor(16777215);
      g.fillRect(0, 0, 240, 320);
      g.setColor(GameConfig.COLORS[3]);
      g.fillRoundRect(5, 5, 230, 310, 30, 30);
   }
}
