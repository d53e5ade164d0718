/*
 * Shares one small plain system font and caches its line height at class load.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Fonts {
   public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   public static final int lineHeight;

   static {
      lineHeight = font.getHeight();
   }
}
