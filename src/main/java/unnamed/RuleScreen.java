/*
 * Runs a two-page screen through handleKey and paint. Page 0 cycles selectedIndex between 0 and 1
 * and draws the matching actor, while page 1 draws the shared rule image with one of two overlay
 * pairs. Key -7 on page 0 returns to a new MainMenu, and key -6 on page 1 starts a QuizScreen for
 * selectedIndex; both set finished before switching screens. The go and back images are drawn on
 * both pages.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lets the player choose between two options, then shows that option's rule page. page is 0 for
 * the choice and 1 for the rule page.
 */
public final class RuleScreen extends GameScreen {
   private Image bgImage;
   private Image actor1Image;
   private Image actor2Image;
   private Image goImage;
   private Image backImage;
   private Image ruleImage;
   private int page = 0;
   private int selectedIndex = 0;
   private Image ruleStyle1Image;
   private Image ruleStyle2Image;
   private Image ruleStyle3Image;
   private Image ruleStyle4Image;
   private Image titleImage;
   private Image selectImage;

   public RuleScreen() {
      try {
         this.bgImage = Image.createImage("/selectbg.png");
         this.actor1Image = Image.createImage("/actor1.png");
         this.actor2Image = Image.createImage("/actor2.png");
         this.goImage = Image.createImage("/go.png");
         this.backImage = Image.createImage("/back.png");
         this.ruleImage = Image.createImage("/rule1.png");
         this.ruleStyle1Image = Image.createImage("/rule1style1.png");
         this.ruleStyle2Image = Image.createImage("/rule1style2.png");
         this.ruleStyle3Image = Image.createImage("/rule2style1.png");
         this.ruleStyle4Image = Image.createImage("/rule2style2.png");
         this.titleImage = Image.createImage("/shicidaxueshi.png");
         this.selectImage = Image.createImage("/qingxuanze.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   final void handleKey(int keyCode) {
      switch(this.page) {
      case 0:
         switch(keyCode) {
         case -7:
            this.finished = true;
            GameCanvas.setScreen(new MainMenu());
            return;
         case -6:
         case -5:
         case Canvas.KEY_NUM5:
            // The up and down keys only ever leave selectedIndex at 0 or 1, so confirming always
            // opens page 1.
            switch(this.selectedIndex) {
            case 0:
            case 1:
            case 2:
               this.page = 1;
            default:
               return;
            }
         case -2:
         case Canvas.KEY_NUM8:
            // Wraps 1 back to 0.
            this.selectedIndex = this.selectedIndex < 1 ? this.selectedIndex + 1 : 0;
            break;
         case -1:
         case Canvas.KEY_NUM2:
            // Wraps 0 round to 1.
            this.selectedIndex = this.selectedIndex > 0 ? this.selectedIndex - 1 : 1;
         }
         break;
      case 1:
         switch(keyCode) {
         case -7:
            // Going back keeps selectedIndex, so page 0 shows the same actor as before.
            this.page = 0;
            return;
         case -6:
            this.finished = true;
            // The chosen option index is passed on to the quiz.
            GameCanvas.setScreen(new QuizScreen(this.selectedIndex));
            return;
         default:
            return;
         }
      }

   }

   final void update() {
   }

   final void paint(Graphics g) {
      switch(this.page) {
      case 0:
         g.drawImage(this.bgImage, 0, 0, 20);
         g.drawImage(this.titleImage, 120, 10, 17);
         g.drawImage(this.selectImage, 120, 70, 17);
         if (this.selectedIndex == 0) {
            g.drawImage(this.actor1Image, 50, 103, 20);
         } else {
            g.drawImage(this.actor2Image, 50, 103, 20);
         }
         break;
      case 1:
         Image tip = null;
         boolean firstStyle = true;
         // Both options use the same ruleImage, and firstStyle alone picks which pair of overlays
         // sits on top of it.
         switch(this.selectedIndex) {
         case 0:
            tip = this.ruleImage;
            firstStyle = true;
            break;
         case 1:
            tip = this.ruleImage;
            firstStyle = false;
         }

         g.drawImage(this.bgImage, 0, 0, 20);
         g.drawImage(tip, 120, 160, 3);
         if (firstStyle) {
            g.drawImage(this.ruleStyle1Image, 98, 51, 20);
            g.drawImage(this.ruleStyle2Image, 118, 124, 20);
         } else {
            g.drawImage(this.ruleStyle3Image, 98, 51, 20);
            g.drawImage(this.ruleStyle4Image, 118, 124, 20);
         }
      }

      // Drawn after the switch, so both pages show go at the bottom-left and back at the
      // bottom-right.
      g.drawImage(this.goImage, 10, 315, 36);
      g.drawImage(this.backImage, 230, 315, 40);
   }

   /**
    * Drops the image references once the screen is replaced; paint must not run after this.
    */
   final void release() {
      this.bgImage = null;
      this.actor1Image = null;
      this.actor2Image = null;
      this.goImage = null;
      this.backImage = null;
      this.ruleImage = null;
      this.ruleStyle1Image = null;
      this.ruleStyle2Image = null;
      this.ruleStyle3Image = null;
      this.ruleStyle4Image = null;
      this.titleImage = null;
      this.selectImage = null;
   }
}
