/*
 * Plays the opening sequence as a three-state machine driven by the game loop. A thumbnail shows
 * for a few frames, then a sound prompt waits for an answer, then an animated three-icon logo
 * plays before the screen switches to MainMenu. The counter advances in paint, so every timing
 * here counts painted frames. The answer sets SoundPlayer.enabled, which decides whether sound
 * plays from then on, and records startFrame, from which the animation is timed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Logo界面
 */
public final class LogoScreen extends GameScreen {
    private boolean soundPrompted;
    /**
     * True selects the eight-icon animated logo with a background; false selects a three-icon
     * version that shows one icon per ten frames.
     */
    private boolean fullVersion;
    static final int GAME_STATE_INIT = 0;
    static final int GAME_STATE_PROMPT_SOUND = 1;
    static final int GAME_STATE_SHOW_LOGO = 2;
    /**
     * Counter value when the prompt was answered; animation frame k is counter minus this.
     */
    private int startFrame;
    private Image thumbnail;
    private Image background;
    /**
     * The three icons drawn during the logo state, reassigned by update each frame.
     */
    private Image iconLeft;
    private Image iconCenter;
    private Image iconRight;
    private Image[] icons;

    public LogoScreen() {
        this.thumbnail = null;
        this.background = null;
        this.iconLeft = null;
        this.iconCenter = null;
        this.iconRight = null;
        this.icons = null;
        this.soundPrompted = false;
        this.fullVersion = false;

        // Must be set before loadImages, which loads eight icons and the background only when this
        // is true.
        this.fullVersion = true;
        loadImages();
        active=false;
    }

    protected final void handleKey(int keyCode) {
        // While active is set, this screen ignores input, updates and drawing alike.
        if (active) {
            return;
        }
        int key = keyCode;
        int state = this.state;
        if (fullVersion) {
            switch (state) {
            case GAME_STATE_INIT:
                break;
            case GAME_STATE_PROMPT_SOUND:
                switch (key) {
                // -6 answers yes to the 是 label drawn bottom left: sound is enabled and the jingle
                // plays once.
                case -6:
                    SoundPlayer.enabled = true;
                    SoundPlayer.play("/logo/sound.mp3", 1);
                    this.startFrame = this.counter;
                    this.state = GAME_STATE_SHOW_LOGO;
                    return;
                // -7 turns sound off and then falls through to the shared return; any other key
                // leaves the prompt waiting.
                case -7:
                    SoundPlayer.enabled = false;
                    this.startFrame = this.counter;
                    this.state = GAME_STATE_SHOW_LOGO;
                case -5:
                case -4:
                case -3:
                case -2:
                default:
                    return;
                case -1:
                }
            case GAME_STATE_SHOW_LOGO:
                return;
            default:
                return;
            }
        }
    }

    protected final void update() {
        if (active) {
            return;
        }
        switch (state) {
        case GAME_STATE_INIT:
            // Shows the thumbnail alone until the counter passes 5, about six painted frames.
            if (counter > 5) {
                state = GAME_STATE_PROMPT_SOUND;
            }
            break;
        case GAME_STATE_PROMPT_SOUND:
            break;
        case GAME_STATE_SHOW_LOGO:
            // Animation length in frames: 30 for the three-icon version, replaced by 40 below for
            // the full one.
            int endFrame = 30;
            int frameInterval = counter - startFrame;
            if (fullVersion) {
                endFrame = 40;
                int k = counter - startFrame;
                if (k < 5) {
                    iconLeft = icons[0];
                    iconCenter = icons[1];
                    iconRight = icons[2];
                } else if ((k < 20) || ((k < 30) && (k % 2 == 1))) {
                    int mod = k % 3;
                    switch (mod) {
                    case 0:
                        iconLeft = icons[4];
                        iconCenter = icons[5];
                        iconRight = icons[3];
                        break;
                    case 1:
                        iconLeft = icons[3];
                        iconCenter = icons[4];
                        iconRight = icons[5];
                        break;
                    case 2:
                        iconLeft = icons[5];
                        iconCenter = icons[3];
                        iconRight = icons[4];
                    }
                } else if ((k > 29) && (k < endFrame)) {
                    iconLeft = icons[6];
                    iconCenter = icons[0];
                    iconRight = icons[7];
                }
            }
            // Ends after endFrame frames (k=40 in the full version): the jingle is closed and
            // finished is set before the switch, so setScreen releases this screen.
            if (frameInterval > endFrame - 1) {
                SoundPlayer.close();
                finished = true;
                GameCanvas.setScreen(new MainMenu());
            }
            break;
        }
    }

    protected final void paint(Graphics g) {
        if (active) {
            return;
        }
        TextLayout.clearScreen(g, 0);
        if (state != GAME_STATE_SHOW_LOGO) {
            g.drawImage(thumbnail, 120, 160, 3);
        }

        switch (state) {
        case GAME_STATE_INIT:
            break;
        case GAME_STATE_PROMPT_SOUND:
            if (fullVersion) {
                g.setColor(16777215);
                // The question sits three text lines above the bottom edge, anchored top-centre.
                int yOffset = 3 * Fonts.lineHeight;
                g.drawString("是否开启音效?", 120, 320 - yOffset, 17);
                g.drawString("是", 2, 318, 36);
                g.drawString("否", 238, 318, 40);
            }
            break;
        case GAME_STATE_SHOW_LOGO:
            if (fullVersion) {
                g.drawImage(background, 120, 160, 3);
                // The side icons are anchored by their inner edge (right edge at x 93, left edge
                // at x 146) so they flank the centred one.
                g.drawImage(iconLeft, 93, 160, 10);
                g.drawImage(iconCenter, 119, 160, 3);
                g.drawImage(iconRight, 146, 160, 6);
                break;
            }
            // 每10帧切换一张图标
            int elapsed = counter - startFrame;
            // Elapsed frames divided by ten: frames 0-9 show icon 0, 10-19 icon 1, 20-29 icon 2,
            // and nothing after that.
            int imageIndex = (elapsed - elapsed % 10) / 10;
            if (imageIndex < 3) {
                g.drawImage(icons[imageIndex], 120, 160, 3);
            }
            break;
        }
        // Counting here instead of in update ties every timer in this screen to painted frames.
        counter++;
    }

    private void loadImages() {
        try {
            this.thumbnail = Image.createImage("/logo/gameThumbnail.png");
            int iconCount = 3;
            if (fullVersion) {
                iconCount = 8;
                this.background = Image.createImage("/logo/lhj_bg.png");
            }
            this.icons = new Image[iconCount];
            for (int i = 0; i < iconCount; i++) {
                // Icons are read from /logo/lhj_icon0.png upward; an IOException stops loading at
                // the failing file and leaves the later entries null.
                this.icons[i] = Image.createImage("/logo/lhj_icon" + i
                        + ".png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the image references so the System.gc call in setScreen can reclaim them.
     */
    final void release() {
        this.thumbnail = null;
        this.background = null;
        this.iconLeft = null;
        this.iconCenter = null;
        this.iconRight = null;
        this.icons = null;
    }
}
