/*
 * Shows the end-of-quiz result: the run's score, the best stored score, the accuracy as a
 * percentage drawn from a digit strip, and a rank title chosen by accuracy. The constructor merges
 * the new score into a ten-slot table kept in the "Score" record store and takes its top entry as
 * the high score. Key -7 opens an overlay menu. handleKey moves between the top menu (screenState
 * 0) and a help or confirmation submenu (1), and paint draws whichever level the same fields
 * describe. Help text scrolls because paint feeds drawTextList's return value back into
 * messageScroll on every frame.
 */
package unnamed;

import com.galdanex.midlet.MainMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class ScoreScreen extends GameScreen {
   /**
    * Score of the finished run as passed in; it may be negative, which drawScoreNumber draws with
    * a minus sign.
    */
   private int score;
   /**
    * Top entry of the stored table after the new score is merged in, so it equals score when this
    * run is the best.
    */
   private int highScore;
   /**
    * paint handles 0 to 100: two digits, or three for 100. The same value picks the rank title.
    */
   private int accuracy;
   /**
    * Indexes GameConfig.MUSIC_PATHS when sound is switched back on, and selects the cursor image
    * in drawCursor.
    */
   private int mode;
   /**
    * Not reset when the menu closes, which can only happen from depth 0.
    */
   private int screenState;
   private boolean menuOpen;
   private Image resultImage;
   private Image itemSelectImage;
   private Image backgroundImage;
   private Image backImage;
   private Image menuImage;
   private Image gameMenuImage;
   private Image menuResetImage;
   private Image menuHelpImage;
   private Image menuOffImage;
   private Image menuOnImage;
   private Image menuBackToMainImage;
   private Image menuBackToGameImage;
   private Image confirmYesImage;
   private Image confirmNoImage;
   private Image minusImage;
   private Image digitsImage;
   /**
    * Scratch positions rewritten on every drawScoreNumber call; no other method reads them.
    */
   private int scoreDigitX;
   private int zeroDigitX;
   private int signX;
   private int digitY;
   private Image percentImage;
   private Image doctorTitleImage;
   private Image scholarTitleImage;
   private Image bangyanTitleImage;
   private Image tanhuaTitleImage;
   private Image xiucaiTitleImage;
   private Image congratulationsImage;
   private Image doctorTitleAltImage;
   private Image scholarTitleAltImage;
   private Image bangyanTitleAltImage;
   private Image tanhuaTitleAltImage;
   private Image xiucaiTitleAltImage;
   private Image henyihanImage;
   private Image noneImage;
   /**
    * Y of the first help line. paint stores drawTextList's result here, so the text moves on each
    * frame while help is shown.
    */
   private int messageScroll;
   private String[] messageLines;
   private int[] menuActions;
   private int[] menuCursor;

   /**
    * If any image load throws IOException, the loads after it are skipped and their fields stay
    * null. Construction still goes on to merge and save the score.
    */
   public ScoreScreen(int score, int accuracy, int mode) {
      this.menuOpen = false;

      try {
         this.itemSelectImage = Image.createImage("/itemselect.png");
         this.backgroundImage = Image.createImage("/selectbg.png");
         this.backImage = Image.createImage("/back.png");
         this.menuImage = Image.createImage("/menu.png");
         this.resultImage = Image.createImage("/result.png");
         this.minusImage = Image.createImage("/minus.png");
         this.digitsImage = Image.createImage("/number.png");
         this.percentImage = Image.createImage("/percent.png");
         this.doctorTitleImage = Image.createImage("/daxueshi.png");
         this.scholarTitleImage = Image.createImage("/zhuangyuan.png");
         this.bangyanTitleImage = Image.createImage("/bangyan.png");
         this.tanhuaTitleImage = Image.createImage("/tanhua.png");
         this.xiucaiTitleImage = Image.createImage("/xiucai.png");
         this.congratulationsImage = Image.createImage("/gongxinin.png");
         this.doctorTitleAltImage = Image.createImage("/daxueshi0.png");
         this.scholarTitleAltImage = Image.createImage("/zhuangyuan0.png");
         this.bangyanTitleAltImage = Image.createImage("/bangyan0.png");
         this.tanhuaTitleAltImage = Image.createImage("/tanhua0.png");
         this.xiucaiTitleAltImage = Image.createImage("/xiucai0.png");
         this.henyihanImage = Image.createImage("/henyihan.png");
         Image.createImage("/helpdaxueshi.png");
         Image.createImage("/helpzhuangyuan.png");
         Image.createImage("/helpbangyan.png");
         Image.createImage("/helptanhua.png");
         Image.createImage("/helpxiucai.png");
         this.noneImage = Image.createImage("/none.png");
         Image.createImage("/mainhelp.png");
         this.gameMenuImage = Image.createImage("/gamemenu.png");
         this.menuResetImage = Image.createImage("/menuresetgame.png");
         this.menuHelpImage = Image.createImage("/menuhelp.png");
         this.menuOffImage = Image.createImage("/menuoff.png");
         this.menuOnImage = Image.createImage("/menuon.png");
         this.menuBackToMainImage = Image.createImage("/menubacktomain.png");
         this.menuBackToGameImage = Image.createImage("/menubacktogame.png");
         Image.createImage("/menuresetgame.png");
         this.confirmYesImage = Image.createImage("/secondmenuyes.png");
         this.confirmNoImage = Image.createImage("/secondmenuno.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.score = score;
      this.accuracy = accuracy;
      this.mode = mode;
      // loadScores always returns ten slots, all zero when no store exists yet: five scores,
      // then the accuracy of each.
      int[] scores = loadScores();
      // count is 5: slots 0 to 4 hold scores in descending order, and slots 5 to 9 hold the
      // matching accuracy at index + 5.
      int count = scores.length / 2;

      // Insert the new score into the descending high score table.
      int current;
      // The scan stops at the first slot equal to the new score, so a duplicate is not stored
      // twice. A score of 0 or below is never greater than an empty 0 slot, so it does not enter a
      // table whose free slots hold 0.
      for(int index = 0; index < count && (current = scores[index]) != this.score; ++index) {
         if (current < this.score) {
            // Shifting down drops the last entry so the table stays at five.
            for(int shift = count - 1; shift > index; --shift) {
               scores[shift] = scores[shift - 1];
               scores[shift + count] = scores[shift + count - 1];
            }

            // For table 900,500,300,0,0 and score 400, the loop reaches index 2, moves 300 to slot
            // 3 and 0 to slot 4, and gives 900,500,400,300,0. The accuracies shift the same way.
            scores[index] = this.score;
            scores[index + count] = this.accuracy;
            break;
         }
      }

      // Read after insertion, so a new best run shows up as its own high score.
      this.highScore = scores[0];
      // All ten slots are written back every time this screen is built, even when the table did
      // not change.
      saveScores(scores);
      this.menuCursor = new int[]{0, 0};
      // Action codes: 0 rule screen, 1 help text, 2 sound toggle, 3 close menu, 4 leave-to-main
      // confirmation.
      this.menuActions = new int[]{0, 1, 2, 3, 4};
   }

   /**
    * screenState 0 is the top menu and 1 a submenu; menuCursor[0] and menuCursor[1] hold their
    * cursors.
    */
   final void handleKey(int keyCode) {
      if (this.menuOpen) {
         switch(this.screenState) {
         case 0:
            switch(keyCode) {
            case -5:
            case Canvas.KEY_NUM5:
               switch(this.menuActions[this.menuCursor[this.screenState]]) {
               case 0:
                  this.finished = true;
                  GameCanvas.setScreen(new RuleScreen());
                  return;
               case 1:
                  // The help text is wrapped to 210 pixels once, here. paint then draws it in a
                  // 220-wide area, starting from scroll 20.
                  this.messageLines = TextLayout.wrapText("1、OK键、数字键5或左软键为确认答案。\n2、方向控制：按上、下、左、右导航键或者2、6、4、8数字键。\n3、答对一题加100分，答错一题减50分，连续答对将获得额外加分。\n4、你的正确率越高，将获得更高的功名，最高功名为大学士。", 210);
                  this.messageScroll = 20;
                  this.screenState = 1;
                  return;
               case 2:
                  // The assignment flips SoundPlayer.enabled and tests the new value. Turning
                  // sound on restarts this mode's music with -1 as the second argument; turning it
                  // off stops playback.
                  if (SoundPlayer.enabled = !SoundPlayer.enabled) {
                     SoundPlayer.play(GameConfig.MUSIC_PATHS[this.mode], -1);
                     return;
                  }

                  SoundPlayer.stop();
                  return;
               case 3:
                  this.menuOpen = false;
                  return;
               case 4:
                  // menuCursor[1] is 0 on entry, because the only way back from the confirmation
                  // resets it and choosing yes leaves the screen.
                  this.screenState = 1;
                  return;
               default:
                  return;
               }
            case -2:
            case Canvas.KEY_NUM8:
               // Moving down stops at the last item, index 4, and moving up stops at 0; the list
               // does not wrap.
               this.menuCursor[this.screenState] = this.menuCursor[this.screenState] < this.menuActions.length - 1 ? this.menuCursor[this.screenState] + 1 : this.menuActions.length - 1;
               return;
            case -1:
            case Canvas.KEY_NUM2:
               this.menuCursor[this.screenState] = this.menuCursor[this.screenState] > 0 ? this.menuCursor[this.screenState] - 1 : 0;
               return;
            default:
               return;
            }
         case 1:
            // The open submenu is identified by the action still under the top cursor,
            // menuCursor[0], which stays fixed while a submenu is shown.
            switch(this.menuActions[this.menuCursor[this.screenState - 1]]) {
            case 1:
               // In the help view only -7 returns to the top menu; every other key is ignored.
               if (keyCode == -7) {
                  this.screenState = 0;
                  return;
               }

               return;
            case 4:
               switch(keyCode) {
               case -5:
               case Canvas.KEY_NUM5:
                  // Cursor 0 is yes, drawn at y 140, and cursor 1 is no, drawn at y 175.
                  if (this.menuCursor[this.screenState] == 0) {
                     this.finished = true;
                     GameCanvas.setScreen(new MainMenu());
                     return;
                  } else {
                     this.menuCursor[this.screenState] = 0;
                     this.screenState = 0;
                     return;
                  }
               case -2:
               case Canvas.KEY_NUM8:
                  // Clamped to 0 or 1 for the two choices.
                  this.menuCursor[this.screenState] = this.menuCursor[this.screenState] < 1 ? this.menuCursor[this.screenState] + 1 : 1;
                  return;
               case -1:
               case Canvas.KEY_NUM2:
                  this.menuCursor[this.screenState] = this.menuCursor[this.screenState] > 0 ? this.menuCursor[this.screenState] - 1 : 0;
                  return;
               default:
                  return;
               }
            default:
               return;
            }
         default:
            return;
         }
      }

      // While the menu is closed, -7 only opens it. At the top level of an open menu, -7 matches
      // no case, so the menu closes only through action 3.
      if (keyCode == -7) {
         this.menuOpen = true;
      }

   }

   /**
    * Nothing advances per tick; help scrolling is driven from paint.
    */
   final void update() {
   }

   final void paint(Graphics graphics) {
      // In Graphics, anchor 20 is TOP|LEFT, 40 is BOTTOM|RIGHT, 3 is HCENTER|VCENTER and 6 is
      // VCENTER|LEFT.
      graphics.drawImage(this.backgroundImage, 0, 0, 20);
      graphics.drawImage(this.menuImage, 230, 315, 40);
      graphics.drawImage(this.resultImage, 10, 18, 20);
      // Run score at y 22, then high score at y 65. drawScoreNumber places digits at fixed x
      // positions.
      this.drawScoreNumber(graphics, 120, 120, 105, 22, 22, this.score);
      this.drawScoreNumber(graphics, 120, 120, 105, 65, 65, this.highScore);
      // Accuracy percentage, drawn by shifting the digit strip behind a one-digit clip.
      if (this.accuracy == 0) {
         // 0% shows glyph 0 by placing the strip unshifted at the clip's left edge.
         graphics.setClip(105, 105, 14, 22);
         graphics.drawImage(this.digitsImage, 105, 105, 20);
         graphics.setClip(0, 0, 240, 320);
         graphics.drawImage(this.percentImage, 121, 107, 20);
      } else if (this.accuracy == 100) {
         graphics.setClip(105, 105, 14, 22);
         // For 100 the strip is shifted left by 14, so the clip at 105 shows glyph 1. Two
         // unshifted strips then give the zeros at 116 and 127, and the percent sign moves right
         // to 144.
         graphics.drawImage(this.digitsImage, 91, 105, 20);
         graphics.setClip(116, 105, 14, 22);
         graphics.drawImage(this.digitsImage, 116, 105, 20);
         graphics.setClip(127, 105, 14, 22);
         graphics.drawImage(this.digitsImage, 127, 105, 20);
         graphics.setClip(0, 0, 240, 320);
         graphics.drawImage(this.percentImage, 144, 107, 20);
         graphics.setClip(0, 0, 240, 320);
      } else {
         graphics.setClip(105, 105, 14, 22);
         // Glyph d sits d*14 pixels into the strip. For 73 the tens strip goes to 105-98=7, so the
         // clip shows 7, and the ones strip goes to 116-42=74, so the clip at 116 shows 3. Values
         // below 10 keep a leading zero, so 5 shows as 05.
         graphics.drawImage(this.digitsImage, 105 - this.accuracy / 10 % 10 * 14, 105, 20);
         graphics.setClip(116, 105, 14, 22);
         graphics.drawImage(this.digitsImage, 105 - this.accuracy % 10 * 14 + 11, 105, 20);
         graphics.setClip(0, 0, 240, 320);
         graphics.drawImage(this.percentImage, 132, 107, 20);
      }

      // Rank title chosen from the accuracy.
      Image titleImage = null;
      Image messageImage = null;
      Image rankImage = null;
      // Only with questionCount above 9 is a rank title shown; otherwise the none and henyihan
      // images.
      if (MainMidlet.questionCount > 9) {
         // The bands below 60, 60-69, 70-79, 80-89 and 90 up cover every int, so exactly one set
         // is drawn. Each draws its title at (95,135), the shared congratulations image at
         // (10,180), and a second image centred at (110,245).
         if (this.accuracy < 60) {
            titleImage = this.xiucaiTitleImage;
            messageImage = this.congratulationsImage;
            rankImage = this.xiucaiTitleAltImage;
            graphics.drawImage(titleImage, 95, 135, 20);
            graphics.drawImage(messageImage, 10, 180, 20);
            graphics.drawImage(rankImage, 110, 245, 3);
         } else if (this.accuracy > 59 && this.accuracy < 70) {
            titleImage = this.tanhuaTitleImage;
            messageImage = this.congratulationsImage;
            rankImage = this.tanhuaTitleAltImage;
            graphics.drawImage(titleImage, 95, 135, 20);
            graphics.drawImage(messageImage, 10, 180, 20);
            graphics.drawImage(rankImage, 110, 245, 3);
         } else if (this.accuracy > 69 && this.accuracy < 80) {
            titleImage = this.bangyanTitleImage;
            messageImage = this.congratulationsImage;
            rankImage = this.bangyanTitleAltImage;
            graphics.drawImage(titleImage, 95, 135, 20);
            graphics.drawImage(messageImage, 10, 180, 20);
            graphics.drawImage(rankImage, 110, 245, 3);
         } else if (this.accuracy > 79 && this.accuracy < 90) {
            titleImage = this.scholarTitleImage;
            messageImage = this.congratulationsImage;
            rankImage = this.scholarTitleAltImage;
            graphics.drawImage(titleImage, 95, 135, 20);
            graphics.drawImage(messageImage, 10, 180, 20);
            graphics.drawImage(rankImage, 110, 245, 3);
         } else if (this.accuracy > 89) {
            titleImage = this.doctorTitleImage;
            messageImage = this.congratulationsImage;
            rankImage = this.doctorTitleAltImage;
            graphics.drawImage(titleImage, 95, 135, 20);
            graphics.drawImage(messageImage, 10, 180, 20);
            graphics.drawImage(rankImage, 110, 245, 3);
         }
      } else {
         // At or below the question threshold, the none image takes the title's place and henyihan
         // takes the congratulations' place.
         messageImage = this.henyihanImage;
         graphics.drawImage(this.noneImage, 105, 150, 20);
         graphics.drawImage(messageImage, 10, 180, 20);
      }

      if (this.menuOpen) {
         switch(this.screenState) {
         case 0:
            // Items are left-aligned at x 95, 25 pixels apart from y 110, which matches
            // drawCursor's step of 100 + cursor*25.
            graphics.drawImage(this.gameMenuImage, 120, 160, 3);
            graphics.drawImage(this.menuResetImage, 95, 110, 6);
            graphics.drawImage(this.menuHelpImage, 95, 135, 6);
            // With sound on, the menuoff item is offered, and menuon with sound off; handleKey
            // action 2 flips between them.
            if (SoundPlayer.enabled) {
               graphics.drawImage(this.menuOffImage, 95, 160, 6);
            } else {
               graphics.drawImage(this.menuOnImage, 95, 160, 6);
            }

            graphics.drawImage(this.menuBackToGameImage, 95, 185, 6);
            graphics.drawImage(this.menuBackToMainImage, 95, 210, 6);
            this.drawCursor(graphics, 0);
            return;
         case 1:
            switch(this.menuActions[this.menuCursor[this.screenState - 1]]) {
            case 1:
               ScreenFrame.drawFrame(graphics, 3);
               graphics.setColor(0);
               // The text area runs from y 10 down to 10 pixels above the back image, whose bottom
               // edge sits at y 310.
               int textHeight = 310 - this.backImage.getHeight() - 10;
               // drawTextList returns the next starting y. Storing it back moves long help text up
               // one step on each paint.
               this.messageScroll = TextLayout.drawTextList(graphics, this.messageLines, 10, 10, 220, textHeight, this.messageScroll, -1);
               graphics.drawImage(this.backImage, 230, 310, 40);
               return;
            case 4:
               graphics.drawImage(this.gameMenuImage, 120, 160, 3);
               // Yes and no are centred 35 pixels apart, which matches drawCursor's 130 +
               // cursor*35 for level 1.
               graphics.drawImage(this.confirmYesImage, 120, 140, 3);
               graphics.drawImage(this.confirmNoImage, 120, 175, 3);
               this.drawCursor(graphics, 1);
               return;
            default:
               return;
            }
         default:
            break;
         }
      }

   }

   /**
    * Clears this screen's references to its images and help lines.
    */
   final void release() {
      this.messageLines = null;
      this.resultImage = null;
      this.itemSelectImage = null;
      this.backgroundImage = null;
      this.backImage = null;
      this.menuImage = null;
      this.minusImage = null;
      this.digitsImage = null;
      this.percentImage = null;
      this.doctorTitleImage = null;
      this.scholarTitleImage = null;
      this.bangyanTitleImage = null;
      this.tanhuaTitleImage = null;
      this.xiucaiTitleImage = null;
      this.congratulationsImage = null;
      this.doctorTitleAltImage = null;
      this.scholarTitleAltImage = null;
      this.bangyanTitleAltImage = null;
      this.tanhuaTitleAltImage = null;
      this.xiucaiTitleAltImage = null;
      this.henyihanImage = null;
      this.noneImage = null;
      this.gameMenuImage = null;
      this.menuResetImage = null;
      this.menuHelpImage = null;
      this.menuOffImage = null;
      this.menuOnImage = null;
      this.menuBackToMainImage = null;
      this.menuBackToGameImage = null;
      this.confirmYesImage = null;
      this.confirmNoImage = null;
   }

   /**
    * Expects the quiz mode 0 to 2; any other value leaves the cursor null.
    */
   private void drawCursor(Graphics graphics, int menuLevel) {
      Image cursor;
      switch(this.mode) {
      case 0:
         cursor = this.itemSelectImage;
         break;
      case 1:
         cursor = this.itemSelectImage;
         break;
      case 2:
         cursor = this.itemSelectImage;
         break;
      default:
         cursor = null;
      }

      // Anchor 24 is TOP|RIGHT, so the cursor ends at x 90 or 95, just left of the items. The row
      // comes from menuCursor[screenState], so menuLevel is expected to equal screenState.
      if (0 == menuLevel) {
         graphics.drawImage(cursor, 90, 100 + this.menuCursor[this.screenState] * 25, 24);
      } else if (1 == menuLevel) {
         graphics.drawImage(cursor, 95, 130 + this.menuCursor[this.screenState] * 35, 24);
      }

   }

   // Scores are stored as a single record of the form "n|n|...|".
   static int[] loadScores() {
      // Each '|'-terminated token is parsed into the next slot in order; slots with no token stay
      // 0.
      int[] scores = new int[10];
      if (RecordStoreUtil.exists("Score")) {
         String data = RecordStoreUtil.readRecord("Score", 1);
         int count = 0;

         int separator;
         for(int start = 0; (separator = data.indexOf('|', start)) > -1; start = separator + 1) {
            scores[count++] = Integer.parseInt(data.substring(start, separator));
         }

         return scores;
      } else {
         return scores;
      }
   }

   /**
    * Writes text such as "900|400|...|" with a '|' after every value, including the last.
    * loadScores needs that, because it only parses text that ends in a separator.
    */
   private static void saveScores(int[] scores) {
      StringBuffer buffer = new StringBuffer();
      int count = scores.length;

      for(int index = 0; index < count; ++index) {
         buffer.append(scores[index]).append("|");
      }

      if (RecordStoreUtil.exists("Score")) {
         try {
            // An existing store is updated in place at record 1, the id loadScores reads. The
            // store is closed in finally, and any failure is only printed.
            RecordStore store = RecordStore.openRecordStore("Score", false);
            try {
               byte[] bytes = buffer.toString().getBytes("UTF-8");
               store.setRecord(1, bytes, 0, bytes.length);
            } finally {
               store.closeRecordStore();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         // loadScores reads record id 1, so the appended record is expected to be the new store's
         // first.
         RecordStoreUtil.resetRecordStore("Score");
         RecordStoreUtil.appendRecord("Score", buffer.toString());
      }

   }

   // Each digit is drawn by shifting the digit strip behind a 14x22 clip window.
   private void drawScoreNumber(Graphics graphics, int negativeX, int zeroX, int positiveX, int digitY, int clipY, int value) {
      // For negatives the minus sign goes at x 105 and the digits start at x 120. Java division
      // and remainder keep the sign, so adding value/100%10*14 shifts the strip left just as the
      // positive branch's subtraction does. For -350 the strips go to 120-42 and 120-70+11,
      // showing 3 and 5, then a plain 0.
      if (value < 0) {
         this.scoreDigitX = 120;
         this.digitY = digitY;
         graphics.drawImage(this.minusImage, this.scoreDigitX - 15, this.digitY + 3, 20);
         // Only -50 gets two digits. -51 to -999 get three, including -951 to -999 because they
         // match first, and -1000 to -9999 get four; the last digit is always a plain 0.
         if (value == -50) {
            graphics.setClip(this.scoreDigitX, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + value / 10 * 14, this.digitY, 20);
            graphics.setClip(this.scoreDigitX + 11, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + 11, this.digitY, 20);
            graphics.setClip(0, 0, 240, 320);
         } else if (value < -50 && value > -1000) {
            graphics.setClip(this.scoreDigitX, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + value / 100 % 10 * 14, this.digitY, 20);
            graphics.setClip(this.scoreDigitX + 11, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + value / 10 % 10 * 14 + 11, this.digitY, 20);
            graphics.setClip(this.scoreDigitX + 22, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + 22, this.digitY, 20);
            graphics.setClip(0, 0, 240, 320);
         } else if (value < -950 && value > -10000) {
            graphics.setClip(this.scoreDigitX, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + value / 1000 * 14, this.digitY, 20);
            graphics.setClip(this.scoreDigitX + 11, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + value / 100 % 10 * 14 + 11, this.digitY, 20);
            graphics.setClip(this.scoreDigitX + 22, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + value / 10 % 10 * 14 + 22, this.digitY, 20);
            graphics.setClip(this.scoreDigitX + 33, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.scoreDigitX + 33, this.digitY, 20);
            graphics.setClip(0, 0, 240, 320);
         }
      }

      // Zero is a single glyph 0 at x 105, drawn 3 pixels lower, like the minus sign.
      if (value == 0) {
         this.zeroDigitX = 120;
         this.digitY = digitY;
         graphics.setClip(this.zeroDigitX - 15, clipY, 14, 22);
         graphics.drawImage(this.digitsImage, this.zeroDigitX - 15, this.digitY + 3, 20);
         graphics.setClip(0, 0, 240, 320);
      }

      if (value > 0) {
         this.signX = 105;
         this.digitY = digitY;
         // For 50 the strip moves to 105-70=35 so glyph 5 shows, then an unshifted strip gives the
         // 0 at 116.
         if (value == 50) {
            graphics.setClip(this.signX, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - value / 10 * 14, this.digitY, 20);
            graphics.setClip(this.signX + 11, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX + 11, this.digitY, 20);
            graphics.setClip(0, 0, 240, 320);
         } else if (value > 50 && value < 1000) {
            graphics.setClip(this.signX, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - value / 100 % 10 * 14, this.digitY, 20);
            graphics.setClip(this.signX + 11, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - value / 10 % 10 * 14 + 11, this.digitY, 20);
            graphics.setClip(this.signX + 22, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX + 22, this.digitY, 20);
            graphics.setClip(0, 0, 240, 320);
         } else if (value > 950 && value < 10000) {
            graphics.setClip(this.signX, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - value / 1000 * 14, this.digitY, 20);
            graphics.setClip(this.signX + 11, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - value / 100 % 10 * 14 + 11, this.digitY, 20);
            graphics.setClip(this.signX + 22, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - value / 10 % 10 * 14 + 22, this.digitY, 20);
            graphics.setClip(this.signX + 33, clipY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX + 33, this.digitY, 20);
            graphics.setClip(0, 0, 240, 320);
         } else if (value > 9900) {
            graphics.setClip(this.signX, this.digitY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - 126, this.digitY, 20);
            graphics.setClip(this.signX + 11, this.digitY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - 126 + 11, this.digitY, 20);
            graphics.setClip(this.signX + 22, this.digitY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX - 70 + 22, this.digitY, 20);
            graphics.setClip(this.signX + 33, this.digitY, 14, 22);
            graphics.drawImage(this.digitsImage, this.signX + 33, this.digitY, 20);
            graphics.setClip(0, 0, 240, 320);
         }
      }

   }
}
