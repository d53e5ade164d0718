/*
 * Runs a timed two-choice poetry quiz as a state machine. In state 0, update draws a random record
 * from the bank chosen by mode, parses it into current and moves to state 1. In state 1, handleKey
 * moves the cursor, scores the answer and sets answerShown, and confirming the feedback returns to
 * state 0 for the next question. While menuOpen is set, keys drive a two-level overlay menu
 * (continue, help, sound, quit with confirmation) that paint draws over the quiz. The quiz ends,
 * passing score and accuracy to a ScoreScreen, when the fetched bank is empty or the countdown
 * reaches zero.
 */
package unnamed;

import com.galdanex.midlet.MainMidlet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuizScreen extends GameScreen {
	private boolean lastCorrect;// 上一轮是否答对
	private int correctCount;// 答对题数
	private int score;// 得分
	private int selected;// 0表示上，1表示下
	/**
	 * Counts the questions issued so far; it is the divisor of the accuracy percentage passed to
	 * ScoreScreen.
	 */
	private int questionCount;// 问题数目
	/**
	 * Takes the values 0, 1 or 2 described at the constructor; paint and drawChoices also use it
	 * to pick background and cursor images.
	 */
	private int mode;

	private PoemData questionBank = null; // 题库
	private Vector pending = null; // 未使用的问题
	private DataBlock current = null; // 当前问题

	private Image tangshiImage;
	private Image songciImage;
	private Image itemselectTangshi;
	private Image itemselectSongci;
	private Image rightImage;
	private Image wrongImage;
	private Image menuButton; // 菜单键
	private Image goButton; // 答题键
	private Image backButton; // 返回键
	private Image selectBackground;

	/**
	 * Scroll position of the question text: reset when a question is issued and replaced each
	 * frame by the value drawTextList returns.
	 */
	private int scrollOffset;
	/**
	 * Holds current.name wrapped to a width of 220.
	 */
	private String[] questionLines;


	// 二级菜单上的“继续”“帮助”“音效”“回主菜单”
	private Image gameMenuImage;
	private Image menuContinueImage;
	private Image menuHelpImage;
	private Image menuOffImage;
	private Image menuOnImage;
	private Image menuBackToMainImage;
	// 三级菜单的所有图片
	private Image secondMenuYesImage;
	private Image secondMenuNoImage;

	/**
	 * cursors[0] is the row in the four-item menu; cursors[1] is the row (0 yes, 1 no) in the quit
	 * confirmation.
	 */
	private int[] cursors = {
			0, 0
	}; // 分别存储第一级和第二级菜单选择项
	private int menuLevel; // 菜单状态，0表示二级菜单，1表示三级菜单
	private boolean menuOpen = false;
	/**
	 * This is an identity table, so the cursor row equals the action: 0 continue, 1 help, 2 sound,
	 * 3 quit.
	 */
	private int[] menuActions; // 二级菜单各选项对应的功能编号
	private String[] dialogLines = null;
	/**
	 * True from confirming an answer until confirm is pressed again; while it is set, paint shows
	 * the right or wrong image and update stops the clock.
	 */
	private boolean answerShown = false;
	/**
	 * Scroll position of the help text; it is set to 20 when help opens and updated by each paint.
	 */
	private int dialogScroll;
	/**
	 * Goes up by one per update in state 1 outside the menu and the feedback; the seconds left are
	 * 60 - tickCount/10.
	 */
	private int tickCount;
	/**
	 * In mode 2 this is 1 after a Tang question has been drawn and 0 after a Song one, so paint
	 * and drawChoices read it to match the images to the current question.
	 */
	private int alternate;// 切换题库的标志


	/**
	 * contentType selects the bank: 0 reads getPoems, 1 reads getSongci, 2 alternates between
	 * them per question. It also indexes MUSIC_PATHS, so it must be a valid index there.
	 */
	public QuizScreen(int contentType) {
		// If an image fails to load, the IOException is printed and construction continues; that
		// image and every one after it stay null.
		try {
			itemselectTangshi = Image.createImage("/itemselect.png");
			itemselectSongci = Image.createImage("/itemselect.png");
			rightImage = Image.createImage("/rightresult.png");
			wrongImage = Image.createImage("/wrongresult.png");
			menuButton = Image.createImage("/menu.png");
			goButton = Image.createImage("/go.png");
			backButton = Image.createImage("/back.png");
			tangshiImage = Image.createImage("/tangshi.png");
			songciImage = Image.createImage("/songci.png");
			Image numberImage = Image.createImage("/number.png");
			Image scoreImage = Image.createImage("/score.png");
			Image timerImage = Image.createImage("/timer.png");
			Image secondImage = Image.createImage("/second.png");
			Image minusImage = Image.createImage("/minus.png");
			Image xueShiImage = Image.createImage("/daxueshi.png");
			Image zhuangYuanImage = Image.createImage("/zhuangyuan.png");
			Image bangYanImage = Image.createImage("/bangyan.png");
			Image tanHuaImage = Image.createImage("/tanhua.png");
			Image xiuCaiImage = Image.createImage("/xiucai.png");
			Image xueShiHelp = Image.createImage("/helpdaxueshi.png");
			Image zhuangYuanHelp = Image.createImage("/helpzhuangyuan.png");
			Image bangYanHelp = Image.createImage("/helpbangyan.png");
			Image tanHuaHelp = Image.createImage("/helptanhua.png");
			Image xiuCaiHelp = Image.createImage("/helpxiucai.png");
			Image gameMainHelp = Image.createImage("/mainhelp.png");
			selectBackground = Image.createImage("/selectbg.png");// 选项背景图
			gameMenuImage = Image.createImage("/gamemenu.png");
			menuContinueImage = Image.createImage("/menucontinue.png");
			menuHelpImage = Image.createImage("/menuhelp.png");
			menuOffImage = Image.createImage("/menuoff.png");
			menuOnImage = Image.createImage("/menuon.png");
			menuBackToMainImage = Image.createImage("/menubacktomain.png");
			Image menuBackToGameImage = Image.createImage("/menubacktogame.png");
			Image menuResetGameImage = Image.createImage("/menuresetgame.png");
			secondMenuYesImage = Image.createImage("/secondmenuyes.png");
			secondMenuNoImage = Image.createImage("/secondmenuno.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		questionBank = new PoemData();
		mode = contentType;
		state = 0;
		// Music starts only if sound is already enabled; the sound menu item makes the same call
		// when sound is switched back on.
		if (SoundPlayer.enabled) {
			SoundPlayer.play(GameConfig.MUSIC_PATHS[mode], -1);
		}
		cursors[0] = 0;
		cursors[1] = 0;
		// Row r runs action r, so this order must match the rows drawn from location-40 to
		// location+35 in paint.
		menuActions = new int[] {
				0, 1, 2, 3
		};
	} // 构造方法结束

	/**
	 * Keys are ignored in state 0. In state 1 a key goes to the open menu first, then to the
	 * feedback view, then to answer selection, so each press affects only one of these.
	 */
	final void handleKey(int key) {
		switch (state) {
			case 0:  // 出题
				break;
			case 1:  // 答题
				if (menuOpen) { // 打开菜单时使用
					switch (menuLevel) {
						case 0: // 如果是二级菜单
							switch (key) { // 选择菜单项
								case -1: // 上
								case Canvas.KEY_NUM2:
									cursors[menuLevel] = cursors[menuLevel] > 0 ? cursors[menuLevel] - 1 : 0; // 向上移动光标
									break;
								case -2: // 下
								case Canvas.KEY_NUM8:
									// Clamps the cursor to 0..menuActions.length-1, so down on
									// the last row stays there.
									cursors[menuLevel] = (cursors[menuLevel] < menuActions.length - 1) ? cursors[menuLevel] + 1 : menuActions.length - 1; // 向下移动光标
									break;
								case -5: // 确认键
								case Canvas.KEY_NUM5:
									// Dispatch goes through menuActions; with the identity table
									// the action equals cursors[0].
									switch (menuActions[cursors[menuLevel]]) {
										case 0:
											// 继续游戏
											menuOpen = false;
											break;
										case 1:
											// 游戏帮助
											dialogLines = TextLayout.wrapText("1、OK键、数字键5或左软键为确认答案。\n2、方向控制：按上、下、左、右导航键或者2、6、4、8数字键。\n3、答对一题加100分，答错一题减50分，连续答对将获得额外加分。\n4、你的正确率越高，将获得更高的功名，最高功名为大学士。", 210); // 设置帮助信息
											// The scroll position is reset each time help opens,
											// so any scrolling from an earlier visit is dropped.
											dialogScroll = 20;
											menuLevel = 1; // 移动光标进入三级菜单
											break;
										case 2:
											// 音效
											SoundPlayer.enabled = !SoundPlayer.enabled; // 切换音效状态
											if (SoundPlayer.enabled) {
												SoundPlayer.play(GameConfig.MUSIC_PATHS[mode], -1);
											} else {
												SoundPlayer.stop();
											}
											break;
										case 3:
											// 显示三级菜单
											menuLevel = 1; // 移动光标进入三级菜单
											break;
									}
									break;
							}
							break;
						case 1: // 如果是三级菜单
							// At this level the submenu is chosen by the row still held in
							// cursors[0]; only actions 1 and 3 lead here.
							switch (menuActions[cursors[menuLevel - 1]]) {
								case 1:
									// In help only the right soft key (-7) does anything: it
									// returns to the four-item menu with cursors[0] unchanged.
									if (key == -7) { // 右软键
										menuLevel = 0;// 移动光标回到二级菜单
									}
									break;
								case 3: // 在退出时
									switch (key) { // 选择菜单项
										case -5: // 确认键
										case Canvas.KEY_NUM5:
											// Row 0 is yes: the screen is marked finished and
											// replaced by a new MainMenu.
											if (cursors[menuLevel] == 0) { // 退出游戏
												finished = true;
												GameCanvas.setScreen(new MainMenu());
												break;
											}
											// 返回游戏
											cursors[menuLevel] = 0;
											menuLevel = 0; // 移动光标进入二级菜单
											break;
										case -1: // 向上移动光标
										case Canvas.KEY_NUM2:
											cursors[menuLevel] = cursors[menuLevel] > 0 ? cursors[menuLevel] - 1 : 0;
											break;
										case -2: // 向下移动光标
										case Canvas.KEY_NUM8:
											// Clamps the cursor to the two rows, 0 and 1.
											cursors[menuLevel] = (cursors[menuLevel] < 1) ? cursors[menuLevel] + 1 : 1;
											break;
									}
									break;
							}
							break;
					}// 选择结束
				} else if (answerShown) {
					switch (key) { // 答案显示界面
						case -6: // 继续答题
						case -5:
						case Canvas.KEY_NUM5:
							// State 0 makes the next update issue a new question, and the cursor
							// goes back to the upper choice.
							state = 0;
							selected = 0; // 光标初始化
							answerShown = !answerShown;
							break;
						case -7: // 打开菜单
							// The menu can open over the feedback; answerShown stays set, so
							// closing the menu comes back here.
							menuOpen = true;
							break;
						default:
					}
				} else {
					switch (key) { // 选择菜单项
						case -7: // 打开菜单
							menuOpen = true;
							break;
						case -1: // 向上移动光标
						case Canvas.KEY_NUM2:
							selected = (selected > 0) ? selected - 1 : 0;
							break;
						case -2: // 向下移动光标
						case Canvas.KEY_NUM8:
							selected = (selected < 1) ? selected + 1 : 1;
							break;
						case -6: // 确认答案
						case -5:
						case Canvas.KEY_NUM5: {
							boolean isCorrect = false;
							int scoreIncrement;
							// current.answer holds the index of the correct choice, compared with
							// the cursor row 0 or 1.
							if (current.answer == selected) {
								correctCount += 1;
								scoreIncrement = 100;
								// lastCorrect holds the previous result, so the first right answer
								// pays 100 and each right answer after it pays 150; right, right,
								// wrong gives 100 + 150 - 50 = 200.
								if (lastCorrect) { // 连续答对额外加分
									scoreIncrement = 150;
								}
								isCorrect = true;
							} else {
								scoreIncrement = -50;
							}
							// Stored after scoring so the next answer sees this result; a wrong
							// answer breaks the streak.
							lastCorrect = isCorrect;
							score += scoreIncrement;
							// State stays 1; keys now go to the feedback branch until confirm is
							// pressed.
							answerShown = true; // 显示反馈
						}
						break;
						default:
					}
				}
				break;
		}
	} // 响应按键事件结束

	final void update() {
		switch (state) {
			case 0: // 出题
				// Mode 2 starts with alternate 0, so questions go Tang, Song, Tang and so on, with
				// each draw flipping the flag.
				switch (this.mode) {
					case 0:
						pending = questionBank.getPoems(); // 获取唐诗题库
						break;
					case 1:
						pending = questionBank.getSongci(); // 获取宋词题库
						break;
					case 2:
						if (alternate == 0) {
							pending = questionBank.getPoems(); // 获取唐诗题库
							alternate = 1;
						} else {
							pending = questionBank.getSongci(); // 获取宋词题库
							alternate = 0;
						}
						break;
				}
				// An empty bank leaves current null, which ends the quiz below.
				int s = pending.size();
				if (s < 1) {
					current = null;
				} else {
					// The index must fall in 0..s-1; removing that element keeps the same record
					// from being drawn again from this vector.
					final int index = RandomUtil.nextRandom(s);
					String nextInput = (String) pending.elementAt(index);
					pending.removeElementAt(index);
					String separator = "#";
					String name;

					// 读取诗词的name
					name = nextInput.substring(0, nextInput.indexOf(separator));

					// 读取诗词的扩展属性
					nextInput = nextInput.substring(nextInput.indexOf(separator) + 1);
					String yearstring = nextInput.substring(0, nextInput.indexOf(separator));
					nextInput = nextInput.substring(nextInput.indexOf(separator) + 1);
					String monthstring = nextInput.substring(0, nextInput.indexOf(separator));
					nextInput = nextInput.substring(nextInput.indexOf(separator) + 1);

					// 读取选项
					String[] choices = new String[2];
					for (int i = 0; i < choices.length; i++) {
						choices[i] = nextInput.substring(0, nextInput.indexOf(separator));
						nextInput = nextInput.substring(nextInput.indexOf(separator) + 1);
					}

					// 读取答案
					String answerstring = nextInput;
					current = new DataBlock();
					current.name = name;
					// The two middle fields are only checked here: parseInt throws
					// NumberFormatException if either one is not an integer.
					Integer.parseInt(yearstring);
					Integer.parseInt(monthstring);
					current.items = choices;
					// The answer is the index of the correct choice, compared in handleKey with
					// selected (0 or 1).
					current.answer = Integer.parseInt(answerstring);
					questionCount++; // 出题数加一
					MainMidlet.questionCount = questionCount; // 记录已出题数
				}
				if (current == null) {
					// 如果没有问题，则显示得分
					finished = true;
					// Accuracy is an integer percentage; for example, 3 right out of 4 issued
					// gives 100*3/4 = 75.
					GameCanvas.setScreen(new ScoreScreen(score, 100 * correctCount / questionCount, this.mode));
					return;
				}
				questionLines = TextLayout.wrapText(current.name, 220);
				// The question text starts at 50 plus four times scrollStep, for example 50+4*2
				// = 58.
				scrollOffset = 50 + (TextLayout.scrollStep << 2);
				state = 1; // 进入答题
				return;

			case 1: // 答题
				// The clock stops while the menu or the feedback is shown.
				if (menuOpen || answerShown) {
					return;
				}
				// Example: at tickCount 595, 60 - 59 = 1 second is left and the count goes up; at
				// 600 the value is 0 and the quiz ends with the same ScoreScreen as an empty bank.
				int lastSec = 60 - tickCount / 10;
				if (lastSec > 0) {
					++tickCount;
				} else {
					// 如果超时，则显示得分
					finished = true;
					GameCanvas.setScreen(new ScoreScreen(score, 100 * correctCount / questionCount, this.mode));
				}
				break;
		}
	} // update() 方法定义结束

	/**
	 * In state 0 nothing is drawn, not even the time or the score. State 1 draws the quiz, then
	 * the status text, feedback, soft keys and any menu on top.
	 */
	final void paint(Graphics g) {
		switch (state) {
			case 0: // 出题
				return;
			case 1: {
				// 答题
				Image quizImage = null;
				Image selectImage = null;
				switch (mode) {
					case 0:
						quizImage = tangshiImage;
						selectImage = itemselectTangshi;
						break;
					case 1:
						quizImage = songciImage;
						selectImage = itemselectSongci;
						break;
					case 2:
						// update has already flipped alternate, so 1 means the current question
						// came from getPoems.
						if (alternate == 1) {
							quizImage = tangshiImage;
							selectImage = itemselectTangshi;
						} else {
							quizImage = songciImage;
							selectImage = itemselectSongci;
						}
						break;
				}
				// Rows are the cursor image height plus 10 apart; the cursor and both choices use
				// y = 185 + row * selectHeight, so the cursor lines up with the chosen row.
				int selectHeight = selectImage.getHeight() + 10;
				// The question area is four lines tall; for example, a lineHeight of 16 gives 64.
				int elementHeight = Fonts.lineHeight << 2;
				g.drawImage(quizImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(selectImage, 35, 185 + selected * selectHeight, Graphics.TOP | Graphics.RIGHT);
				g.setColor(0);
				// The returned offset is kept so that scrolling carries over into the next frame.
				scrollOffset = TextLayout.drawTextList(g, questionLines, 10, 60, 220, elementHeight, scrollOffset, -1);
				for (int i = 0; i < 2; i++) {
					g.drawString(current.items[i], 40, 185 + i * selectHeight, Graphics.TOP | Graphics.LEFT);
				}
				break;
			}
			default:
				break;
		}
		// Uses the same formula as update; for example, a tickCount of 125 shows 60 - 12 = 48.
		g.drawString("剩余时间:" + (60 - tickCount / 10) + "秒", 120, 5, Graphics.TOP | Graphics.HCENTER);
		g.drawString("得分:" + score, 120, 310, Graphics.BOTTOM | Graphics.HCENTER);
		if (answerShown) {
			if (lastCorrect) {
				g.drawImage(rightImage, 180, 225, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g.drawImage(wrongImage, 180, 225, Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		// The go button is hidden while the menu covers the screen.
		if (!menuOpen) {
			g.drawImage(goButton, 8, 314, Graphics.BOTTOM | Graphics.LEFT);
		}
		g.drawImage(menuButton, 228, 314, Graphics.RIGHT | Graphics.BOTTOM);
		g.setClip(0, 0, 240, 320); // 恢复剪辑区域
		if (menuOpen) {
			int location; // 对话框中心点的位置
			switch (menuLevel) {
				case 0: //二级菜单
					location = 160;
					g.drawImage(gameMenuImage, 120, location, Graphics.HCENTER | Graphics.VCENTER); // 在屏幕中央画菜单背景图
					g.drawImage(menuContinueImage, 95, location - 40, Graphics.VCENTER | Graphics.LEFT); // 在屏幕中央画菜单图片1
					g.drawImage(menuHelpImage, 95, location - 15, Graphics.VCENTER | Graphics.LEFT); // 在屏幕中央画菜单图片2
					if (SoundPlayer.enabled) { // 在屏幕中央画菜单图片3
						g.drawImage(menuOffImage, 95, location + 10, Graphics.VCENTER | Graphics.LEFT);
					} else {
						g.drawImage(menuOnImage, 95, location + 10, Graphics.VCENTER | Graphics.LEFT);
					}
					g.drawImage(menuBackToMainImage, 95, location + 35, Graphics.VCENTER | Graphics.LEFT); // 在屏幕中央画菜单图片4
					drawChoices(g, 0); // 二级菜单选项
					break;
				case 1: // 三级菜单
					// As in handleKey, the level-1 view follows the row in cursors[0].
					switch (menuActions[cursors[menuLevel - 1]]) {
						case 1:
							location = 160;
							// In mode 2, help shows the Song background, because only mode 0
							// selects tangshiImage.
							if (mode == 0) {
								g.drawImage(tangshiImage, 120, location, Graphics.HCENTER | Graphics.VCENTER); // 在屏幕中央画菜单背景图
							} else {
								g.drawImage(songciImage, 120, location, Graphics.HCENTER | Graphics.VCENTER); // 在屏幕中央画菜单背景图
							}
							ScreenFrame.drawFrame(g, 3);
							g.drawImage(selectBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
							g.setColor(0);
							// The help text height leaves room for the back button and a 10-pixel
							// margin; for example, a 30-pixel button gives 310 - 30 - 10 = 270.
							int height = 310 - backButton.getHeight() - 10;
							dialogScroll = TextLayout.drawTextList(g, dialogLines, 10, 10, 220, height, dialogScroll, -1); // 绘制帮助文字
							g.drawImage(backButton, 230, 310, Graphics.BOTTOM | Graphics.RIGHT); // 画返回键
							break;
						case 3:
							location = 160;
							g.drawImage(gameMenuImage, 120, location, Graphics.HCENTER | Graphics.VCENTER); // 在屏幕中央画菜单背景图
							g.drawImage(secondMenuYesImage, 120, location - 20, Graphics.HCENTER | Graphics.VCENTER); // 选择是菜单项
							g.drawImage(secondMenuNoImage, 120, location + 15, Graphics.HCENTER | Graphics.VCENTER); // 选择否菜单项
							drawChoices(g, 1);
							break;
					}
					break;
			}// 交代菜单内容结束
		}
	}

	/**
	 * Drops the references to images and question data; since questionBank and current become
	 * null, update and paint must not run after release.
	 */
	final void release() {
		dialogLines = null;
		selectBackground = null;
		tangshiImage = null;
		songciImage = null;
		itemselectTangshi = null;
		itemselectSongci = null;
		rightImage = null;
		wrongImage = null;

		menuButton = null;
		goButton = null;
		backButton = null;

		gameMenuImage = null;
		menuContinueImage = null;
		menuHelpImage = null;
		menuOffImage = null;
		menuOnImage = null;
		menuBackToMainImage = null;
		secondMenuYesImage = null;
		secondMenuNoImage = null;

		questionBank = null;
		pending = null;
		current = null;
	}

	/**
	 * Draws the cursor image right-aligned at x 90 beside the four-item menu (rows 25 apart from y
	 * 110) when menuKind is 0, or at x 105 beside yes/no (rows 35 apart from y 130) when menuKind
	 * is 1. Any other value draws nothing, and the row always comes from cursors[menuLevel].
	 */
	private void drawChoices(Graphics g, int menuKind) {
		Image quizImage = null;
		switch (mode) {
			case 0:
				quizImage = itemselectTangshi;
				break;
			case 1:
				quizImage = itemselectSongci;
				break;
			case 2:
				// Uses the same pairing as paint: alternate 0 means the current question is a Song
				// one.
				if (alternate == 0) {
					quizImage = itemselectSongci;
				} else {
					quizImage = itemselectTangshi;
				}
				break;
		}
		if (0 == menuKind) {
			g.drawImage(quizImage, 90, 110 + cursors[menuLevel] * 25, Graphics.TOP | Graphics.RIGHT);
		} else if (1 == menuKind) {
			g.drawImage(quizImage, 105, 130 + cursors[menuLevel] * 35, Graphics.TOP | Graphics.RIGHT);
		}
	}
} // QuizScreen 类定义结束
