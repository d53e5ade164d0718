/*
 * Runs the title menu as a small state machine in which handleKey changes view and cursor, and
 * paint draws whatever the current view needs from the images loaded in the constructor. Keys -4/6
 * and -3/4 step one cursor around seven items. Confirming an item does one of four things: it
 * opens RuleScreen, toggles SoundPlayer, requests exit, or prepares that item's data (scores,
 * wrapped rule text or contact text) and moves to view 1. From view 1, key -7 returns to the menu,
 * and on the exit item key -6 moves on to view 2, where both keys call GameCanvas.requestExit.
 * release drops every image, text and score reference once the screen is done.
 */
package unnamed;

import com.galdanex.midlet.MainMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu screen. view selects what is shown: 0 is the menu, 1 is the page for the chosen item, 2
 * is the more-games prompt reached from the exit confirmation.
 */
public final class MainMenu extends GameScreen {
   private Image moreGameImage = null;
   private Image logoImage = null;
   private Image backgroundImage = null;
   private Image startImage = null;
   private Image musicOnImage = null;
   private Image musicOffImage = null;
   private Image topImage = null;
   private Image helpImage = null;
   private Image aboutImage = null;
   private Image exitImage = null;
   private Image selectBgImage = null;
   private Image backImage = null;
   private String[] ruleText;
   private String[] contactText;
   /**
    * Scroll position for the wrapped text of items 3 and 4. handleKey resets it to 20 when a page
    * opens, and each paint replaces it with drawTextList's return value.
    */
   private int scrollOffset;
   private int view = 0;
   /**
    * Indexed by view in the menu view, but the later views read cursor[0], so the chosen item is
    * kept while a page is open.
    */
   private int[] cursor = new int[]{0, 0};
   /**
    * Null until item 2 is confirmed, and release sets it back to null.
    */
   private int[] scores = null;
   private int[] menuItems;
   private Image credits1Image = null;
   private Image rankBoardImage = null;
   private Image rankingImage = null;
   /**
    * Written at the start of each drawNumber branch and read within that same call.
    */
   private int negativeNumberX;
   private int zeroNumberX;
   private int positiveNumberX;
   private int numberY;
   /**
    * numberImage is a sheet read through 14x22 clip windows, and drawNumber shifts it so that the
    * wanted slice lands in each window.
    */
   private Image minusImage;
   private Image numberImage;
   private Image daxueshiImage;
   private Image zhuangyuanImage;
   private Image bangyanImage;
   private Image tanhuaImage;
   private Image xiucaiImage;

   /**
    * All images load inside one try block, so an IOException leaves the failing image and every
    * later one null. The stack trace is printed and construction goes on.
    */
   public MainMenu() {
      this.cursor = new int[]{0, 0};
      // Each value selects a case in handleKey and paint, so the cursor position and the action
      // are separate.
      this.menuItems = new int[]{0, 1, 2, 3, 4, 5, 6};

      try {
         this.moreGameImage = Image.createImage("/moreGame.png");
         this.logoImage = Image.createImage("/logo/last.png");
         this.backgroundImage = Image.createImage("/index.png");
         this.startImage = Image.createImage("/start.png");
         this.musicOnImage = Image.createImage("/music_on.png");
         this.musicOffImage = Image.createImage("/music_off.png");
         this.topImage = Image.createImage("/top.png");
         this.helpImage = Image.createImage("/help.png");
         this.aboutImage = Image.createImage("/about.png");
         this.exitImage = Image.createImage("/exit.png");
         this.selectBgImage = Image.createImage("/selectbg.png");
         this.daxueshiImage = Image.createImage("/daxueshi.png");
         this.zhuangyuanImage = Image.createImage("/zhuangyuan.png");
         this.bangyanImage = Image.createImage("/bangyan.png");
         this.tanhuaImage = Image.createImage("/tanhua.png");
         this.xiucaiImage = Image.createImage("/xiucai.png");
         Image.createImage("/helpdaxueshi.png");
         Image.createImage("/helpzhuangyuan.png");
         Image.createImage("/helpbangyan.png");
         Image.createImage("/helptanhua.png");
         Image.createImage("/helpxiucai.png");
         this.rankingImage = Image.createImage("/ranking.png");
         this.numberImage = Image.createImage("/number.png");
         this.minusImage = Image.createImage("/minus.png");
         this.rankBoardImage = Image.createImage("/paihangbang.png");
         this.credits1Image = Image.createImage("/defengongming.png");
         Image.createImage("/mainhelp.png");
         this.backImage = Image.createImage("/back.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      // Music follows the shared SoundPlayer.enabled flag, so the menu keeps whatever setting was
      // active when it was built.
      if (SoundPlayer.enabled) {
         SoundPlayer.play(GameConfig.MUSIC_PATHS[2], -1);
      } else {
         SoundPlayer.stop();
      }

   }

   /**
    * Dispatches first on view and then on the key. In view 0 the cursor picks an entry from
    * menuItems, and views 1 and 2 keep reading cursor[0] to know which page is open.
    */
   final void handleKey(int keyCode) {
      switch(this.view) {
      case 0:
         switch(keyCode) {
         case -5:
         case Canvas.KEY_NUM5:
            switch(this.menuItems[this.cursor[this.view]]) {
            // Items 0, 1 and 5 return straight away, skipping the shared view = 1 step, so
            // toggling sound leaves the menu showing.
            case 0:
               this.finished = true;
               GameCanvas.setScreen(new RuleScreen());
               return;
            case 1:
               // The assignment flips the flag and the if tests the new value. Turning it on
               // restarts music with the same arguments as the constructor, and turning it off
               // stops it.
               if (SoundPlayer.enabled = !SoundPlayer.enabled) {
                  SoundPlayer.play(GameConfig.MUSIC_PATHS[2], -1);
                  return;
               }

               SoundPlayer.stop();
               return;
            case 2:
               // Ten slots. Slots 0-4 are drawn as numbers and slots 5-9 as rank titles. With no
               // record, all ten stay 0.
               // Set before view becomes 1, so paint always finds scores filled for item 2.
               this.scores = ScoreScreen.loadScores();
               break;
            case 3:
               // Text is wrapped to width 210 each time the page opens, and scrolling starts again
               // at 20.
               this.ruleText = TextLayout.wrapText("1、OK键、数字键5或左软键为确认答案。\n2、方向控制：按上、下、左、右导航键或者2、6、4、8数字键。\n3、答对一题加100分，答错一题减50分，连续答对将获得额外加分。\n4、你的正确率越高，将获得更高的功名，最高功名为大学士。", 210);
               this.scrollOffset = 20;
               break;
            case 4:
               this.contactText = TextLayout.wrapText("示例工作室为《诗词大学士》游戏的软件著作权人。示例工作室负责处理本游戏运营的相关客户服务及技术支持\n客服电话:\n000-00000000\n客服邮箱:\nservice@mail.example", 210);
               this.scrollOffset = 20;
               break;
            case 5:
               // Asks the canvas to exit, passing a link; view stays 0.
               GameCanvas.requestExit("http://games.example");
               return;
            case 6:
               // Opens the exit confirmation through the shared view = 1 below.
               break;
            default:
               return;
            }

            this.view = 1;
            break;
         case -4:
         case Canvas.KEY_NUM6:
            // Wraps forward, so from the last item (6) the cursor goes back to 0.
            this.cursor[this.view] = this.cursor[this.view] < this.menuItems.length - 1 ? this.cursor[this.view] + 1 : 0;
            break;
         case -3:
         case Canvas.KEY_NUM4:
            // Wraps backward, so from 0 the cursor jumps to 6.
            this.cursor[this.view] = this.cursor[this.view] > 0 ? this.cursor[this.view] - 1 : this.menuItems.length - 1;
            break;
         }
         break;
      case 1:
         // Only items 2, 3, 4 and 6 can reach view 1, because the other items return before view
         // is set.
         switch(this.menuItems[this.cursor[0]]) {
         case 2:
            switch(keyCode) {
            // Key -7 drops back to view 0 and then falls through to the return; any other key is
            // ignored.
            case -7:
               --this.view;
            default:
               return;
            }
         case 3:
         case 4:
            if (keyCode == -7) {
               --this.view;
            }
            break;
         case 6:
            // On the exit item, key -6 goes on to view 2 and -7 cancels back to the menu. Either
            // way cursor[0] still points at item 6.
            if (keyCode == -6) {
               ++this.view;
               return;
            }

            if (keyCode == -7) {
               --this.view;
               return;
            }
         }
         break;
      case 2:
         // Both keys end here: -6 passes a link to requestExit and -7 passes null.
         if (keyCode == -6) {
            GameCanvas.requestExit("http://games.example");
            return;
         }

         if (keyCode == -7) {
            GameCanvas.requestExit((String)null);
            return;
         }
      }

   }

   /**
    * Empty because the menu has no timed state; everything changes only in handleKey.
    */
   final void update() {
   }

   /**
    * Anchors are Graphics constants: 20 is TOP|LEFT, 3 centres both ways, 33 is HCENTER|BOTTOM, 40
    * is RIGHT|BOTTOM, 36 is LEFT|BOTTOM and 17 is TOP|HCENTER.
    */
   final void paint(Graphics g) {
      switch(this.view) {
      case 0:
         g.drawImage(this.backgroundImage, 0, 0, 20);
         Image image = null;
         switch(this.menuItems[this.cursor[0]]) {
         case 0:
            image = this.startImage;
            break;
         case 1:
            // While music is on, the off image is shown, and while it is off, the on image is
            // shown.
            if (SoundPlayer.enabled) {
               image = this.musicOffImage;
            } else {
               image = this.musicOnImage;
            }
            break;
         case 2:
            image = this.topImage;
            break;
         case 3:
            image = this.helpImage;
            break;
         case 4:
            image = this.aboutImage;
            break;
         case 5:
            image = this.moreGameImage;
            break;
         case 6:
            image = this.exitImage;
         }

         if (image != null) {
            // Only the current item's image is drawn, centred on x 128 with its bottom at y 310.
            g.drawImage(image, 128, 310, 33);
         }
         break;
      case 1:
         switch(this.menuItems[this.cursor[0]]) {
         case 2:
            g.drawImage(this.selectBgImage, 0, 0, 20);
            g.drawImage(this.rankBoardImage, 120, 30, 3);
            g.drawImage(this.rankingImage, 10, 100, 20);
            g.drawImage(this.credits1Image, 90, 70, 20);
            g.drawImage(this.backImage, 230, 310, 40);
            // Rows are 35 px apart. Numbers sit at y 98 to 238 for slots 0-4 and titles at y 95 to
            // 235 for slots 5-9, so slot k and slot k+5 share a row.
            this.drawNumber(g, 105, 105, 95, 98, 98, this.scores[0]);
            this.drawNumber(g, 105, 105, 95, 133, 133, this.scores[1]);
            this.drawNumber(g, 105, 105, 95, 168, 168, this.scores[2]);
            this.drawNumber(g, 105, 105, 95, 203, 203, this.scores[3]);
            this.drawNumber(g, 105, 105, 95, 238, 238, this.scores[4]);
            this.drawRankTitle(g, 95, this.scores[5]);
            this.drawRankTitle(g, 130, this.scores[6]);
            this.drawRankTitle(g, 165, this.scores[7]);
            this.drawRankTitle(g, 200, this.scores[8]);
            this.drawRankTitle(g, 235, this.scores[9]);
            break;
         case 3:
            ScreenFrame.drawFrame(g, 3);
            g.drawImage(this.selectBgImage, 0, 0, 20);
            g.setColor(0);
            // The text area ends 10 px above the top of the back image, whose bottom sits at y
            // 310. With a 30 px tall back image, ruleBottom is 270.
            int ruleBottom = 310 - this.backImage.getHeight() - 10;
            // The return value is stored back so that the scroll position carries over from one
            // paint to the next.
            this.scrollOffset = TextLayout.drawTextList(g, this.ruleText, 10, 10, 220, ruleBottom, this.scrollOffset, -1);
            g.drawImage(this.backImage, 230, 310, 40);
            break;
         case 4:
            g.drawImage(this.selectBgImage, 120, 160, 3);
            g.setColor(0);
            int contactBottom = 310 - this.backImage.getHeight() - 10;
            this.scrollOffset = TextLayout.drawTextList(g, this.contactText, 10, 10, 220, contactBottom, this.scrollOffset, -1);
            g.drawImage(this.backImage, 230, 310, 40);
            break;
         case 6:
            g.setColor(0);
            g.fillRect(0, 0, 240, 320);
            g.setColor(16777215);
            g.drawString("是否退出?", 120, 160, 65);
            // The two labels sit at the bottom-left and bottom-right corners, matching keys -6 and
            // -7 in handleKey.
            g.drawString("是", 0, 320, 36);
            g.drawString("否", 240, 320, 40);
         }
         break;
      case 2:
         g.setColor(0);
         g.fillRect(0, 0, 240, 320);
         g.setColor(16777215);
         g.drawImage(this.logoImage, 120, 160, 3);
         String[] aboutText = new String[]{"更多精彩游戏", "尽在游戏频道", "wap.games.example"};
         // Starts one and a half lines above y 160 so that the three lines are centred on the
         // screen middle. With lineHeight 16, tipY is 136, the lines start at 136, 152 and 168,
         // and the block ends at 184.
         int tipY = 160 - Fonts.lineHeight - (Fonts.lineHeight >> 1);

         for(int i = 0; i < aboutText.length; ++i) {
            g.drawString(aboutText[i], 120, tipY + i * Fonts.lineHeight, 17);
         }

         g.drawString("确定", 0, 320, 36);
         g.drawString("退出", 240, 320, 40);
      }

   }

   /**
    * Drops the references so the images can be collected. paint must not run afterwards, because
    * drawImage rejects a null image.
    */
   final void release() {
      this.ruleText = null;
      this.contactText = null;
      this.moreGameImage = null;
      this.logoImage = null;
      this.backgroundImage = null;
      this.startImage = null;
      this.musicOnImage = null;
      this.musicOffImage = null;
      this.topImage = null;
      this.helpImage = null;
      this.aboutImage = null;
      this.exitImage = null;
      this.selectBgImage = null;
      this.backImage = null;
      this.credits1Image = null;
      this.rankBoardImage = null;
      this.rankingImage = null;
      this.numberImage = null;
      this.minusImage = null;
      this.daxueshiImage = null;
      this.zhuangyuanImage = null;
      this.bangyanImage = null;
      this.tanhuaImage = null;
      this.xiucaiImage = null;
      this.scores = null;
   }

   /**
    * Draws one digit per 14x22 clip window, with windows 11 px apart. The sheet is offset so that
    * the slice starting at column digit*14 falls inside the window, and the last window always
    * shows column 0. Negative and zero scores start at x 105 and positive ones at x 95, and the
    * full clip is restored before each return.
    */
   private void drawNumber(Graphics g, int negativeX, int zeroX, int positiveX, int y0, int y1, int score) {
      // For negatives, Java's truncating division yields negative digits (for example, -350/100%10
      // is -3), so adding digit*14 moves the sheet left, just as the positive branch does by
      // subtracting.
      if (score < 0) {
         this.negativeNumberX = 105;
         this.numberY = y0;
         // The minus sign sits 15 px left of the first window and 3 px lower.
         g.drawImage(this.minusImage, this.negativeNumberX - 15, this.numberY + 3, 20);
         // For -50, the sheet is drawn at x 35 (105 - 70), so the window at 105 shows column 70,
         // and the window at 116 then shows column 0.
         if (score == -50) {
            g.setClip(this.negativeNumberX, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + score / 10 * 14, this.numberY, 20);
            g.setClip(this.negativeNumberX + 11, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + 11, this.numberY, 20);
            g.setClip(0, 0, 240, 320);
            return;
         }

         // Uses three windows for -51 to -999. Scores from -1 to -49 match no branch and get only
         // the minus sign.
         if (score < -50 && score > -1000) {
            g.setClip(this.negativeNumberX, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + score / 100 % 10 * 14, this.numberY, 20);
            g.setClip(this.negativeNumberX + 11, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + score / 10 % 10 * 14 + 11, this.numberY, 20);
            g.setClip(this.negativeNumberX + 22, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + 22, this.numberY, 20);
            g.setClip(0, 0, 240, 320);
            return;
         }

         // Scores from -951 to -999 never get here because the three-digit branch returns first.
         // For example, -1250 shows columns 14, 28 (-12%10 = -2), 70 (-125%10 = -5) and 0.
         if (score < -950 && score > -10000) {
            g.setClip(this.negativeNumberX, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + score / 1000 * 14, this.numberY, 20);
            g.setClip(this.negativeNumberX + 11, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + score / 100 % 10 * 14 + 11, this.numberY, 20);
            g.setClip(this.negativeNumberX + 22, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + score / 10 % 10 * 14 + 22, this.numberY, 20);
            g.setClip(this.negativeNumberX + 33, y1, 14, 22);
            g.drawImage(this.numberImage, this.negativeNumberX + 33, this.numberY, 20);
            g.setClip(0, 0, 240, 320);
            return;
         }
      }

      // Zero is a single window at x 90 holding column 0, drawn 3 px lower like the minus sign.
      if (score == 0) {
         this.zeroNumberX = 105;
         this.numberY = y0;
         g.setClip(this.zeroNumberX - 15, y1, 14, 22);
         g.drawImage(this.numberImage, this.zeroNumberX - 15, this.numberY + 3, 20);
         g.setClip(0, 0, 240, 320);
      }

      if (score > 0) {
         this.positiveNumberX = 95;
         this.numberY = y0;
         // For 50, the sheet is drawn at x 25 (95 - 5*14), so the window at 95 shows column 70,
         // and the window at 106 then shows column 0.
         if (score == 50) {
            g.setClip(this.positiveNumberX, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - score / 10 * 14, this.numberY, 20);
            g.setClip(this.positiveNumberX + 11, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX + 11, this.numberY, 20);
            g.setClip(0, 0, 240, 320);
            return;
         }

         // Scores 1 to 49 match no branch and draw nothing, and 951 to 999 are handled here
         // because this branch comes first. For example, 350 shows columns 42, 70 and 0.
         if (score > 50 && score < 1000) {
            g.setClip(this.positiveNumberX, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - score / 100 % 10 * 14, this.numberY, 20);
            g.setClip(this.positiveNumberX + 11, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - score / 10 % 10 * 14 + 11, this.numberY, 20);
            g.setClip(this.positiveNumberX + 22, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX + 22, this.numberY, 20);
            g.setClip(0, 0, 240, 320);
            return;
         }

         // For example, 1250 shows columns 14, 28 and 70, then 0.
         if (score > 950 && score < 10000) {
            g.setClip(this.positiveNumberX, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - score / 1000 * 14, this.numberY, 20);
            g.setClip(this.positiveNumberX + 11, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - score / 100 % 10 * 14 + 11, this.numberY, 20);
            g.setClip(this.positiveNumberX + 22, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - score / 10 % 10 * 14 + 22, this.numberY, 20);
            g.setClip(this.positiveNumberX + 33, y1, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX + 33, this.numberY, 20);
            g.setClip(0, 0, 240, 320);
            return;
         }

         // Only scores of 10000 and above reach here, since 9901 to 9999 return earlier. The
         // windows always show columns 126, 126, 70 and 0, and clipping uses numberY, which equals
         // y1 for every call in this class.
         if (score > 9900) {
            g.setClip(this.positiveNumberX, this.numberY, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - 126, this.numberY, 20);
            g.setClip(this.positiveNumberX + 11, this.numberY, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - 126 + 11, this.numberY, 20);
            g.setClip(this.positiveNumberX + 22, this.numberY, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX - 70 + 22, this.numberY, 20);
            g.setClip(this.positiveNumberX + 33, this.numberY, 14, 22);
            g.drawImage(this.numberImage, this.positiveNumberX + 33, this.numberY, 20);
            g.setClip(0, 0, 240, 320);
            return;
         }
      }

   }

   /**
    * Draws a title, centred at x 192, from score bands 60/70/80/90. Every int falls into exactly
    * one band. Nothing is drawn unless questionCount is 0 or above 9.
    */
   private void drawRankTitle(Graphics g, int y, int score) {
      // MainMidlet.questionCount is read on every paint, so the titles appear or vanish as it
      // changes.
      if (MainMidlet.questionCount > 9 || MainMidlet.questionCount == 0) {
         if (score < 60) {
            g.drawImage(this.xiucaiImage, 192, y, 3);
            return;
         }

         if (score > 59 && score < 70) {
            g.drawImage(this.tanhuaImage, 192, y, 3);
            return;
         }

         if (score > 69 && score < 80) {
            g.drawImage(this.bangyanImage, 192, y, 3);
            return;
         }

         if (score > 79 && score < 90) {
            g.drawImage(this.zhuangyuanImage, 192, y, 3);
            return;
         }

         if (score > 89) {
            g.drawImage(this.daxueshiImage, 192, y, 3);
            return;
         }
      }

   }
}
