package unnamed;

import javax.microedition.lcdui.Font;

public final class Fonts {
   /**
    * System face, plain style, small size; lineHeight is cached once.
    */
   public static final Font font = Font.getFont(0, 0, 8);
   public static final int lineHeight;

   static {
      lineHeight = font.getHeight();
   }
}
