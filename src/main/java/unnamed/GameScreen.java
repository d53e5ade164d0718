/*
 * Abstract base for game screens: subclasses handle key codes, update, paint and release, sharing
 * the state, counter and flags set here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen {
	protected int state; // 状态
	protected int counter;
	protected boolean finished; // 是否结束
	protected boolean active;

	protected GameScreen() {
		state = 0;
		counter = 0;
		finished = false;
		active = true;
	}

	abstract void handleKey(int keyCode);

	abstract void update();

	abstract void paint(Graphics g);

	abstract void release();
}
