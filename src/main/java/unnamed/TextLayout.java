package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextLayout {
   public static int scrollStep = 2;
   /**
    * Gap, in pixels, left between the end of scrolling text and its repeat.
    */
   public static int scrollGap = Fonts.lineHeight * 5;

   // Splits text at newlines and wherever a line would exceed maxWidth.
   public static String[] wrapText(String text, int maxWidth) {
      Vector lines = new Vector();
      int length = text.length();
      int lineStart = 0;

      // Measured per character, so lines break without needing spaces.
      for(int index = 0; index < length; ++index) {
         int next = index + 1;
         if (text.substring(index, next).equals("\n")) {
            lines.addElement(text.substring(lineStart, index));
            lineStart = next;
         }

         if (Fonts.font.stringWidth(text.substring(lineStart, next)) > maxWidth) {
            // A single character wider than maxWidth yields an empty line before it.
            lines.addElement(text.substring(lineStart, index));
            lineStart = index;
         }
      }

      if (lineStart < length) {
         lines.addElement(text.substring(lineStart, length));
      }

      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   private static void resetClip(Graphics graphics) {
      graphics.setClip(0, 0, 240, 320);
   }

   public static void clearScreen(Graphics graphics, int mode) {
      resetClip(graphics);
      graphics.setColor(0);
      graphics.fillRect(0, 0, 240, 320);
   }

   // Draws the lines centred when they fit, otherwise scrolling upward and wrapping around; returns the new scroll offset.
   public static int drawTextList(Graphics graphics, String[] lines, int x, int top, int width, int height, int scroll, int style) {
      int count = lines.length;
      int totalHeight = Fonts.lineHeight * count;
      int startY;
      // Text that fits is centred and the scroll offset ignored.
      if (totalHeight < height + 1) {
         startY = top + (height - totalHeight >> 1);
      } else {
         // Each call moves the text up by scrollStep pixels.
         startY = scroll - scrollStep;
         if (startY + totalHeight + scrollGap < top) {
            startY = top;
         }
      }

      graphics.setClip(10, top, 220, height);

      for(int index = 0; index < count; ++index) {
         int lineY = startY + index * Fonts.lineHeight;
         if (lineY + Fonts.lineHeight > top) {
            graphics.drawString(lines[index], 10, lineY, 20);
         } else {
            // Lines scrolled above the top are redrawn below the block after the scrollGap,
            // so the list loops.
            graphics.drawString(lines[index], 10, lineY + totalHeight + scrollGap, 20);
         }
      }

      resetClip(graphics);
      return startY;
   }
}
