/*
 * Runs a frog game as a MIDlet: a target cursor is steered over flies that fall, rise or cross the
 * pond, FIRE flicks the tongue to catch them, key 0 hops between two leaves, and a leaf sinks if
 * the frog stays on it too long. A Timer fires FieldMover every 40 ms. It calls GameCanvas.scroll
 * while state is 10 and Intro.scroll otherwise, and both end in repaint, so each paint both
 * advances and draws one frame. All game, menu and sound state sits in fields of the single Ribbit
 * object that the three canvases share, and key handlers only set flags that a later paint or tick
 * reads. The best score is kept as a one-byte record in a record store and is written from the
 * game-over screen.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Ribbit extends MIDlet implements SoundListener {

    /**
     * Shows one canvas at a time; setCurrent switches between the intro and menu screen, the game
     * and the game-over screen.
     */
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    /**
     * Replaced by a new instance each time End runs.
     */
    Gameover gameover;
    FieldMover mover;
    /**
     * Created once in startApp; while it is non-null, later startApp calls return at once.
     */
    Timer timer;
    public Image bub;
    public Image fly;
    public Image fly2;
    public Image yfly;
    public Image yfly2;
    public Image brfly;
    public Image brfly2;
    public Image leaf;
    public Image leaf1;
    public Image m1;
    public Image m2;
    public Image m3;
    /**
     * Counts paints up to 5, then the four drift values are rerolled and it restarts at 0.
     */
    int pathCounter;
    /**
     * Per-step drift of the flies, each in -4..4 because the remainder of a possibly negative
     * nextInt keeps its sign.
     */
    int flyPathX;
    int flyPathY;
    int brflyPathX;
    int yflyPathX;
    /**
     * Lane rolls in -2..2, each mapped to one of the five fixed positions 40, 60, 80, 100 or 120.
     */
    int flyRand3;
    /**
     * Last value read from the record store, widened from its signed byte.
     */
    int topScore;
    int brflyRandX;
    int brflyX;
    int brflyY;
    int flyX3;
    int flyY3;
    int yflyX;
    int yflyY;
    int yflyRand;
    /**
     * Lives left; the game ends in the paint that brings it to 0 or below.
     */
    int life;
    /**
     * Frames since the current leaf began to sink. 0 means no sinking is in progress; sitting,
     * jumping, new cursor presses and FIRE all wait for 0.
     */
    int deathCount;
    /**
     * Frames the frog has sat on the leaf drawn near (90, 25); sitCount1 does the same for the
     * leaf near (-20, 120). At 25 ticks a second, 150 frames is 6 seconds, when the leaf sinks.
     */
    int sitCount;
    int sitCount1;
    /**
     * Held-key flags: set on press, cleared on release, and read by GameCanvas.paint to move the
     * target square 5 pixels per frame.
     */
    int cursorUp;
    int cursorDown;
    int cursorRight;
    int cursorLeft;
    /**
     * Score: 1 per plain or side fly, 2 per upward fly, 3 per brfly. It also picks the fly speed
     * band and ends the game at 100.
     */
    int lunch;
    /**
     * Bobbing phase shared by both leaves and the sitting frog, running 1..40 and then back to 0.
     */
    int leafFrame;
    /**
     * Between paints it is 0 or 1; it reaches 2 only inside a paint. It picks each fly's sprite
     * frame and the blink of the warning ring.
     */
    int flyFrame;
    int flyRand;
    int flyX;
    int flyY;
    /**
     * 0 while not jumping, 1..5 during the five jump frames.
     */
    int jumpFrame;
    /**
     * Which leaf the frog is on: 0 for the one near (90, 25), 1 for the one near (-20, 120).
     */
    int frogLeaf;
    int jumpPressed;
    /**
     * Top-left corner of the 20 by 20 target square.
     */
    int tongueX;
    int tongueY;
    /**
     * 0 idle; FIRE sets 1; paint moves it to 2 and then 3, drawing the tongue each time, and puts
     * it back to 0 at 3.
     */
    int tongueState;
    /**
     * Tongue origin: the line starts at (frogX - 10, frogY + 25), and both values are set on each
     * landing.
     */
    int frogX;
    int frogY;
    /**
     * Replaced with a new Random before each roll.
     */
    private Random mRandom;
    public Image loading;
    public Image bullet;
    public Image imgmenu;
    public Image imgjoy;
    public Image imggameover;
    public Image imgintro;
    public Image imgbg;
    // 0 loading, 1 intro, 2 menu, 3 game info, 4 help, 5 top score, 6 exit, 10 playing
    int state;
    /**
     * Grows on every Intro paint but is only read by the loading screen, which resets it when it
     * ends.
     */
    int count;
    /**
     * Blink counter for the joystick hint, cycling 1..11.
     */
    int introcnt;
    int introReady;
    /**
     * Position of the menu bullet image; selecty steps 15 per entry, from 54 for entry 1 to 129
     * for entry 6.
     */
    int selectx;
    int selecty;
    /**
     * Selected menu entry, 1 to 6.
     */
    int selectno;
    /**
     * Menu key flags, set by Intro.keyPressed and cleared by Intro.scroll when it acts on them.
     */
    int up;
    int down;
    int fire;
    /**
     * 1 after a game ended through End; the next switch to the game clears it and zeroes lunch.
     */
    int gameend;
    /**
     * 1 once the game canvas has painted, 0 again when a Gameover is built; with gameend it picks
     * the label of the first menu entry.
     */
    int game;
    int score;
    int w;
    int h;
    /**
     * 1 mutes the sink, catch, jump and game-over effects; toggled from menu entry 4.
     */
    int soundOff = 0;
    /**
     * Record store name used by both high-score methods.
     */
    static final String DBNAME = "Ribbit";
    /**
     * Lets the game-over screen write a new best score only once per game; PlayAgain sets it back
     * to true.
     */
    public boolean highscorecheck = true;
    /**
     * Holds the result of HighScore, which returns true on both of its paths.
     */
    public boolean highscoretext = false;
    /**
     * Each tone is built once when the object is created, from its hex string; sound1 and sound2
     * use identical data but are separate objects with their own gain.
     */
    byte[] soundData1 = decodeHex("024A3A69A5B9D1C9BD7D8DA195940400271C939049A824D4144A0A250512824E4144A0A25000");
    Sound sound1 = new Sound(soundData1, 1);
    byte[] soundData2 = decodeHex("024A3A69A5B9D1C9BD7D8DA195940400271C939049A824D4144A0A250512824E4144A0A25000");
    Sound sound2 = new Sound(soundData2, 1);
    byte[] soundData3 = decodeHex("024A3A5591C9BDDDB80400171C8250F9C8FCD4FE62FF390000");
    Sound sound3 = new Sound(soundData3, 1);
    byte[] soundData4 = decodeHex("024A3A558D85D18DA00400131CB25051B82C9416520000");
    Sound sound4 = new Sound(soundData4, 1);
    byte[] soundData5 = decodeHex("024A3A51A9D5B5C004001B22B2F059882CCC16620B33059A4000");
    Sound sound5 = new Sound(soundData5, 1);

    /**
     * Creating GameCanvas here sets w, h and the starting fly positions before startApp runs, and
     * startApp does not reset those fly fields.
     */
    public Ribbit() {
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        display = Display.getDisplay(this);

    }

    /**
     * Runs on the Timer's own thread every 40 ms. Each tick only requests a repaint, so the frame
     * work happens in the paint of whichever canvas is current; in MIDP a repaint request on a
     * canvas that is not shown has no effect.
     */
    static class FieldMover extends TimerTask {

        private final Ribbit ribbit;

        FieldMover(Ribbit ribbit) {
            this.ribbit = ribbit;
        }

        // Drives the game canvas while playing, the intro and menu otherwise.
        @Override
        public void run() {
            if (ribbit.state == 10) {
                ribbit.gameCanvas.scroll();
            } else {
                ribbit.intro.scroll();
            }
        }
    }

    /**
     * Called from GameCanvas.paint when lives run out or lunch reaches 100. The Gameover
     * constructor resets the game fields before the screen switches, but lunch survives so the
     * final score can be shown and saved.
     */
    public void End() {
        gameover = new Gameover(this);
        display.setCurrent(gameover);


    }

    /**
     * Reads record 1, drops the whole store and recreates it with one record, so the new record
     * gets ID 1 again and both readers can use getRecord(1).
     * The score is stored as one signed byte: up to 127 survives the cast, larger values wrap
     * negative. lunch ends the game at 100 and rises by at most 3 per catch, so it tops out at
     * 102. RMS errors are swallowed, and both paths return true.
     */
    public boolean HighScore(int Score) {
        // Opening with create set to true makes the store if it is absent, so a first run reaches
        // the InvalidRecordIDException branch with no record 1.
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(DBNAME, true);
            byte[] ret = new byte[1];
            try {
                ret = rs.getRecord(1);
            } catch (InvalidRecordIDException e) {
                ret[0] = 0;
            }
            rs.closeRecordStore();
            rs = null;

            RecordStore.deleteRecordStore(DBNAME);

            rs = RecordStore.openRecordStore(DBNAME, true);
            byte[] arr = new byte[1];
            arr[0] = (byte) Score;
            rs.addRecord(arr, 0, arr.length);
            rs.closeRecordStore();

            return true;
        } catch (RecordStoreException e) {
        }
        return true;
    }

    /**
     * The store is opened with create set to true, so on a first run an empty store is made and
     * record 1 is missing; that case and any store error both return 0. Called on every paint of
     * the top score screen and the game-over screen.
     */
    public byte HighScoreDisplayDB() {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(DBNAME, true);
            byte[] ret = new byte[1];
            try {
                ret = rs.getRecord(1);
            } catch (InvalidRecordIDException e) {
                ret[0] = 0;
            }
            rs.closeRecordStore();
            rs = null;
            return ret[0];
        } catch (RecordStoreException e) {
        }
        return 0;
    }

    /**
     * Resets menu and game fields for a new round; called by the Gameover constructor. lunch and
     * gameend are left alone: the game-over screen shows lunch, and the menu uses gameend to offer
     * Play Again and to zero lunch on the next start. State 0 holds while Gameover is shown, so
     * the timer keeps calling Intro.scroll until a key returns to the menu.
     */
    public void PlayAgain() {

        this.highscorecheck = true;
        this.highscoretext = false;
        this.state = 0;
        this.count = 0;
        this.up = 0;
        this.down = 0;
        this.fire = 0;
        // Bullet back on entry 1, matching selectno.
        this.selectx = 46;
        this.selecty = 54;
        this.selectno = 1;
        this.yflyX = 80;
        this.yflyY = 210;
        this.yflyRand = 0;
        this.life = 0;
        this.sitCount = 0;
        this.sitCount1 = 0;
        this.leafFrame = 0;
        this.flyRand = 0;
        this.flyY = 210;
        this.jumpFrame = 0;
        this.frogLeaf = 0;
        this.jumpPressed = 0;
        this.tongueX = 50;
        this.tongueY = 100;
        this.frogX = 135;
        this.frogY = 45;
        this.tongueState = 0;
        // life is set to 0 above and then to 3 here, so it ends at 3.
        this.life = 3;

    }

    // Converts a hex string into bytes, two digits per byte.
    public static byte[] decodeHex(String s) {
        // Upper-casing lets lowercase a-f take the letter branch, which maps 'A'..'F' to 10..15.
        String str = s.toUpperCase();
        // An odd trailing digit is dropped because the length is halved with integer division.
        byte[] result = new byte[str.length() / 2];
        int i = 0, j = 0;
        for (int length = str.length() / 2; length > 0; --length, i += 2, ++j) {

            // High digit times 16 plus low digit: for "4A", 4 * 16 + 10 = 74. Values above 127
            // wrap in the byte cast, so "FF" gives 255, stored as -1.
            result[j] = (byte) (((str.charAt(i) >= '0') && (str.charAt(i) <= '9')
                    ? str.charAt(i) - '0' : (str.charAt(i) - 'A') + 10) * 16 + ((str.charAt(i + 1) >= '0')
                    && (str.charAt(i + 1) <= '9') ? str.charAt(i + 1) - '0' : (str.charAt(i + 1) - 'A') + 10));

        }

        return result;
    }

    /**
     * Images load in one try block. The first failure leaves that image and every later one null,
     * and the failure is swallowed. The timer then ticks every 40 ms, 25 times a second. On a
     * resume after pauseApp the timer is already running, and the game goes on where it was.
     */
    public void startApp() {
        // A second startApp call, such as a resume, returns here, so images, fields and the timer
        // are not recreated.
        if (timer != null) {
            return;
        }

        try {

            imgintro = Image.createImage("/intro.gif");
            imgbg = Image.createImage("/gamebg.gif");
            loading = Image.createImage("/loading1.gif");
            imgjoy = Image.createImage("/joystick.png");
            imgmenu = Image.createImage("/bgmenu.gif");
            bullet = Image.createImage("/bullet.gif");
            fly = Image.createImage("/fly.gif");
            fly2 = Image.createImage("/fly2.gif");
            yfly = Image.createImage("/yfly.gif");
            yfly2 = Image.createImage("/yfly2.gif");
            brfly = Image.createImage("/brfly.gif");
            brfly2 = Image.createImage("/brfly2.gif");
            m1 = Image.createImage("/m1.gif");
            m2 = Image.createImage("/m2.gif");
            m3 = Image.createImage("/m3.gif");
            bub = Image.createImage("/bubble.gif");
            leaf1 = Image.createImage("/leaf1.gif");
            leaf = Image.createImage("/leaf.gif");

        } catch (Exception e) {
        }
        // Fresh menu and game values; the fly positions come from the GameCanvas constructor
        // instead.
        state = 0;
        count = 0;
        up = 0;
        down = 0;
        fire = 0;
        soundOff = 0;
        selectx = 46;
        selecty = 54;
        selectno = 1;
        lunch = 0;
        tongueX = 50;
        tongueY = 100;
        frogX = 135;
        frogY = 45;
        tongueState = 0;
        life = 3;

        // Each effect has its own gain: sound1 plays when the loading screen ends, sound2 on game
        // over, sound3 when a leaf sinks, sound4 on a catch and sound5 on a jump.
        sound1.setGain(100);
        sound2.setGain(160);
        sound3.setGain(160);
        sound4.setGain(160);
        sound5.setGain(50);

        // With a 0 ms delay the ticks start at once. The 40 ms period paces every frame counter in
        // the game, so every frame count in these comments is a count of 40 ms ticks.
        mover = new FieldMover(this);

        timer = new Timer();
        timer.schedule(mover, 0, 40);
        // Intro is shown first, and its state 0 draws the loading bar.
        display.setCurrent(intro);
    }

    /**
     * Sound state changes are ignored.
     */
    public void soundStateChanged(Sound sound, int i) {
    }

    /**
     * Left empty: the timer is not cancelled here, and startApp returns early on resume.
     */
    public void pauseApp() {
    }

    public void destroyApp(boolean flag) {
    }

    /**
     * Play screen. Each paint carries the whole game step in a fixed order: leaf bobbing, sinking,
     * frog and jump sprites, cursor, tongue, catch tests, respawns, movement and drift, then the
     * status bar. The order matters because later steps read flags that earlier ones change in the
     * same frame.
     */
    public static class GameCanvas extends FullCanvas {

        private final Ribbit ribbit;

        /**
         * w and h come from this full-screen canvas; the menu and game-over screens center text on
         * w / 2.
         */
        public GameCanvas(Ribbit ribbit) {
            this.ribbit = ribbit;

            ribbit.highscorecheck = true;
            ribbit.highscoretext = false;

            ribbit.w = getWidth();
            ribbit.h = getHeight();

            ribbit.frogLeaf = 0;
            ribbit.jumpPressed = 0;
            // flyY 208 passes the respawn limit of 210 on the first move, so the first plain fly
            // soon appears at the top in a random lane. The side fly starts at x 0 in row 80.
            ribbit.flyY = 208;
            ribbit.yflyY = 210;
            ribbit.brflyY = 208;
            ribbit.yflyX = 60;
            ribbit.brflyX = 85;
            ribbit.flyY3 = 80;
        }

        public void paint(Graphics g) {
            // game = 1 marks that a game has been painted, so the menu offers Continue2play if
            // play is left with key -6.
            ribbit.game = 1;
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);

            // The background starts below the 20-pixel status bar, which is painted black at the
            // end of paint.
            g.drawImage(ribbit.imgbg, 0, 20, Graphics.TOP | Graphics.LEFT);
            // leafFrame advances only in this block, so all bobbing stops while the upper leaf is
            // sinking. It runs 1..40 and wraps to 0 at 40, giving a one-pixel wobble across four
            // phases.
            if (ribbit.sitCount < 150) {
                ribbit.leafFrame++;

                if (ribbit.leafFrame >= 0 && ribbit.leafFrame <= 8) {

                    // The last argument of DirectGraphics.drawImage rotates the image by 180
                    // degrees.
                    dg.drawImage(ribbit.leaf, 90, 25, Graphics.TOP | Graphics.LEFT, 180);
                } else if (ribbit.leafFrame >= 9 && ribbit.leafFrame <= 16) {

                    dg.drawImage(ribbit.leaf, 90, 24, Graphics.TOP | Graphics.LEFT, 180);

                } else if (ribbit.leafFrame >= 17 && ribbit.leafFrame <= 28) {

                    dg.drawImage(ribbit.leaf, 91, 24, Graphics.TOP | Graphics.LEFT, 180);
                } else if (ribbit.leafFrame >= 29 && ribbit.leafFrame <= 40) {

                    dg.drawImage(ribbit.leaf, 90, 24, Graphics.TOP | Graphics.LEFT, 180);
                    if (ribbit.leafFrame == 40) {
                        ribbit.leafFrame = 0;
                    }
                }
            }
            // The lower leaf reads the same leafFrame, so both leaves bob in step. It is drawn
            // unrotated, and its own wrap at 40 covers frames where the upper block did not run.
            if (ribbit.sitCount1 < 150) {
                if (ribbit.leafFrame >= 0 && ribbit.leafFrame <= 8) {
                    g.drawImage(ribbit.leaf, -20, 120, Graphics.TOP | Graphics.LEFT);
                } else if (ribbit.leafFrame >= 9 && ribbit.leafFrame <= 16) {
                    g.drawImage(ribbit.leaf, -21, 120, Graphics.TOP | Graphics.LEFT);
                }
                if (ribbit.leafFrame >= 17 && ribbit.leafFrame <= 28) {
                    g.drawImage(ribbit.leaf, -21, 119, Graphics.TOP | Graphics.LEFT);
                }
                if (ribbit.leafFrame >= 29 && ribbit.leafFrame <= 40) {

                    g.drawImage(ribbit.leaf, -20, 119, Graphics.TOP | Graphics.LEFT);
                    if (ribbit.leafFrame == 40) {
                        ribbit.leafFrame = 0;
                    }
                }
            }
            // Blinking warning ring when the leaf is about to sink
            if (ribbit.sitCount >= 130 && ribbit.frogLeaf == 0 && ribbit.deathCount == 0) {
                // flyFrame is 0 or 1 at this point, so the ring blinks on alternate frames during
                // the last 20 frames before the sink.
                if (ribbit.flyFrame == 1) {
                    g.setColor(0, 0, 255);
                    g.drawArc(102, 23, 80, 80, 0, 360);
                }
            } else if (ribbit.sitCount1 >= 130 && ribbit.frogLeaf == 1 && ribbit.deathCount == 0) {
                if (ribbit.flyFrame == 1) {
                    g.setColor(0, 0, 255);
                    g.drawArc(-19, 119, 80, 80, 0, 360);
                }
            }




            // Sinking runs over 20 frames: deathCount 1 plays sound3, 1..2 draw the sinking leaf,
            // 3..6 a bubble, 7..19 nothing, and 20 costs a life and resets that leaf's timer,
            // leaving the frog on the same leaf.
            if (ribbit.sitCount >= 150 && ribbit.frogLeaf == 0) {
                ribbit.deathCount++;
                if (ribbit.deathCount == 1) {
                    if (ribbit.soundOff == 0) {
                        // Only these three effects are stopped before each play, so a new effect
                        // cuts off any of them still running.
                        ribbit.sound3.stop();
                        ribbit.sound4.stop();
                        ribbit.sound5.stop();

                        ribbit.sound3.play(1);
                    }
                }
                if (ribbit.deathCount >= 0 && ribbit.deathCount <= 2) {
                    dg.drawImage(ribbit.leaf1, 98, 24, Graphics.TOP | Graphics.LEFT, 180);

                } else if (ribbit.deathCount >= 3 && ribbit.deathCount <= 6) {
                    dg.drawImage(ribbit.bub, 98, 24, Graphics.TOP | Graphics.LEFT, 180);
                } else if (ribbit.deathCount == 20) {
                    ribbit.sitCount = 0;
                    ribbit.deathCount = 0;
                    ribbit.life--;

                    if (ribbit.life <= 0) {

                        // End switches to a new Gameover, and gameend is set after it, so the menu
                        // later offers Play Again. The rest of this paint still runs.
                        ribbit.End();
                        ribbit.gameend = 1;

                    }

                }
            } else if (ribbit.sitCount1 >= 150 && ribbit.frogLeaf == 1) {
                ribbit.deathCount++;
                if (ribbit.deathCount == 1) {
                    if (ribbit.soundOff == 0) {
                        ribbit.sound3.stop();
                        ribbit.sound4.stop();
                        ribbit.sound5.stop();
                        ribbit.sound3.play(1);
                    }
                }
                if (ribbit.deathCount >= 0 && ribbit.deathCount <= 2) {
                    dg.drawImage(ribbit.leaf1, -10, 125, Graphics.TOP | Graphics.LEFT, 180);

                } else if (ribbit.deathCount >= 3 && ribbit.deathCount <= 6) {
                    dg.drawImage(ribbit.bub, -10, 125, Graphics.TOP | Graphics.LEFT, 180);
                } else if (ribbit.deathCount == 20) {
                    ribbit.sitCount1 = 0;
                    ribbit.deathCount = 0;
                    ribbit.life--;
                    if (ribbit.life <= 0) {

                        ribbit.End();
                        ribbit.gameend = 1;

                    }
                }
            }

            // sitCount grows only while sitting still and not sinking. jumpFrame is still 0 in the
            // frame where a jump starts, so that frame also counts and draws the sitting frog.
            if (ribbit.frogLeaf == 0 && ribbit.jumpFrame == 0 && ribbit.deathCount == 0) {
                ribbit.sitCount++;
                if (ribbit.leafFrame >= 0 && ribbit.leafFrame <= 8) {

                    dg.drawImage(ribbit.m1, 115, 33, Graphics.TOP | Graphics.LEFT, 180);

                } else if (ribbit.leafFrame >= 9 && ribbit.leafFrame <= 16) {

                    dg.drawImage(ribbit.m1, 115, 32, Graphics.TOP | Graphics.LEFT, 180);
                } else if (ribbit.leafFrame >= 17 && ribbit.leafFrame <= 28) {

                    dg.drawImage(ribbit.m1, 116, 32, Graphics.TOP | Graphics.LEFT, 180);
                } else if (ribbit.leafFrame >= 29 && ribbit.leafFrame <= 40) {

                    dg.drawImage(ribbit.m1, 115, 32, Graphics.TOP | Graphics.LEFT, 180);

                }
            } else if (ribbit.frogLeaf == 1 && ribbit.jumpFrame == 0 && ribbit.deathCount == 0) {
                ribbit.sitCount1++;
                if (ribbit.leafFrame >= 0 && ribbit.leafFrame <= 8) {

                    g.drawImage(ribbit.m1, 0, 130, Graphics.TOP | Graphics.LEFT);
                } else if (ribbit.leafFrame >= 9 && ribbit.leafFrame <= 16) {

                    g.drawImage(ribbit.m1, -1, 130, Graphics.TOP | Graphics.LEFT);
                } else if (ribbit.leafFrame >= 17 && ribbit.leafFrame <= 28) {

                    g.drawImage(ribbit.m1, -1, 129, Graphics.TOP | Graphics.LEFT);
                } else if (ribbit.leafFrame >= 29 && ribbit.leafFrame <= 40) {

                    g.drawImage(ribbit.m1, 0, 129, Graphics.TOP | Graphics.LEFT);

                }
            }

            // A jump takes five frames. Frame 1 draws the take-off pose and plays sound5, 2 and 3
            // draw midair poses, 4 and 5 draw the frog on the far leaf, and frame 5 moves it
            // there: frogLeaf flips, the tongue origin moves and the departed leaf's timer resets.
            if (ribbit.frogLeaf == 0 && ribbit.jumpPressed == 1 && ribbit.deathCount == 0) {
                ribbit.jumpFrame++;

                if (ribbit.jumpFrame == 1) {

                    dg.drawImage(ribbit.m1, 115, 33, Graphics.TOP | Graphics.LEFT, 180);

                    if (ribbit.soundOff == 0) {
                        ribbit.sound3.stop();
                        ribbit.sound4.stop();
                        ribbit.sound5.stop();
                        ribbit.sound5.play(1);
                    }
                } else if (ribbit.jumpFrame == 2) {

                    dg.drawImage(ribbit.m2, 60, 70, Graphics.TOP | Graphics.LEFT, 180);

                } else if (ribbit.jumpFrame == 3) {

                    dg.drawImage(ribbit.m3, 30, 95, Graphics.TOP | Graphics.LEFT, 180);
                } else if (ribbit.jumpFrame >= 4 && ribbit.jumpFrame <= 5) {
                    dg.drawImage(ribbit.m1, 5, 125, Graphics.TOP | Graphics.LEFT, 180);

                    if (ribbit.jumpFrame == 5) {
                        ribbit.frogLeaf = 1;
                        ribbit.jumpPressed = 0;
                        ribbit.jumpFrame = 0;
                        ribbit.frogX = 50;
                        ribbit.frogY = 120;
                        ribbit.sitCount = 0;
                    }
                }
            }
            // Mirror of the jump above, from the lower leaf back to the upper one, drawn without
            // rotation.
            if (ribbit.frogLeaf == 1 && ribbit.jumpPressed == 1 && ribbit.deathCount == 0) {
                ribbit.jumpFrame++;
                if (ribbit.jumpFrame == 1) {

                    g.drawImage(ribbit.m1, 0, 130, Graphics.TOP | Graphics.LEFT);
                    if (ribbit.soundOff == 0) {
                        ribbit.sound3.stop();
                        ribbit.sound4.stop();
                        ribbit.sound5.stop();
                        ribbit.sound5.play(1);
                    }
                } else if (ribbit.jumpFrame == 2) {

                    g.drawImage(ribbit.m2, 25, 90, Graphics.TOP | Graphics.LEFT);
                } else if (ribbit.jumpFrame == 3) {

                    g.drawImage(ribbit.m3, 75, 45, Graphics.TOP | Graphics.LEFT);
                } else if (ribbit.jumpFrame >= 4 && ribbit.jumpFrame <= 5) {
                    g.drawImage(ribbit.m1, 105, 30, Graphics.TOP | Graphics.LEFT);

                    if (ribbit.jumpFrame == 5) {
                        ribbit.jumpFrame = 0;
                        ribbit.frogLeaf = 0;
                        ribbit.jumpPressed = 0;
                        ribbit.frogX = 135;
                        ribbit.frogY = 45;
                        ribbit.sitCount1 = 0;
                    }
                }
            }
            // Sets black for the 20 by 20 target square, which is hidden while a leaf is sinking.
            if (ribbit.deathCount == 0) {
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, ribbit.w, 20);

                g.drawRect(ribbit.tongueX, ribbit.tongueY, 20, 20);
            }

            // Tongue trace: FIRE leaves tongueState at 1; this paint draws the line and makes it
            // 2, and the next draws it again, makes it 3 and resets it to 0. The catch tests below
            // run after this step, so only the frame that leaves it at 2 can catch.
            if (ribbit.tongueState >= 1 && ribbit.tongueState <= 3) {
                ribbit.tongueState++;

                g.setColor(0, 0, 0);

                g.setStrokeStyle(Graphics.SOLID);
                g.drawLine(ribbit.frogX - 10, ribbit.frogY + 25, ribbit.tongueX + 10, ribbit.tongueY + 10);
                if (ribbit.tongueState == 3) {
                    ribbit.tongueState = 0;
                }
            }

            // One axis per frame, with up first, then down, right, left. Steps of 5 from (50, 100)
            // keep the square within x 0..155 and y 20..185.
            if (ribbit.cursorUp == 1 && ribbit.tongueY > 20) {
                ribbit.tongueY -= 5;
            } else if (ribbit.cursorDown == 1 && ribbit.tongueY < 185) {
                ribbit.tongueY += 5;
            } else if (ribbit.cursorRight == 1 && ribbit.tongueX < 155) {
                ribbit.tongueX += 5;
            } else if (ribbit.cursorLeft == 1 && ribbit.tongueX > 0) {

                ribbit.tongueX -= 5;
            }

            // A hit needs the fly's top-left inside the open box from tongueX - 5 to tongueX + 20
            // and from tongueY - 5 to tongueY + 15. With the cursor at (50, 100), a fly at (60,
            // 110) is caught, since 45 < 60 < 70 and 95 < 110 < 115.
            if (ribbit.flyX > ribbit.tongueX - 5 && ribbit.flyX < ribbit.tongueX + 20 && ribbit.flyY > ribbit.tongueY - 5 && ribbit.flyY < ribbit.tongueY + 15 && ribbit.tongueState != 0) {

                // 210 is the respawn limit, so the fly gets a new lane at the top later in this
                // same paint.
                ribbit.flyY = 210;
                ribbit.lunch++;
                if (ribbit.soundOff == 0) {
                    ribbit.sound3.stop();
                    ribbit.sound4.stop();
                    ribbit.sound5.stop();
                    ribbit.sound4.play(1);
                }
            }
            if (ribbit.yflyX > ribbit.tongueX - 5 && ribbit.yflyX < ribbit.tongueX + 20 && ribbit.yflyY > ribbit.tongueY - 5 && ribbit.yflyY < ribbit.tongueY + 15 && ribbit.tongueState != 0) {

                // The upward fly is sent back to the bottom, but its lane is not rerolled, since
                // that happens only at yflyY 10 or less.
                ribbit.yflyY = 210;
                ribbit.lunch += 2;
                if (ribbit.soundOff == 0) {
                    ribbit.sound3.stop();
                    ribbit.sound4.stop();
                    ribbit.sound5.stop();
                    ribbit.sound4.play(1);
                }
            }
            if (ribbit.brflyX > ribbit.tongueX - 5 && ribbit.brflyX < ribbit.tongueX + 20 && ribbit.brflyY > ribbit.tongueY - 5 && ribbit.brflyY < ribbit.tongueY + 15 && ribbit.tongueState != 0) {

                // As with the plain fly, 210 triggers a respawn in a new lane this frame.
                ribbit.brflyY = 210;
                ribbit.lunch += 3;
                if (ribbit.soundOff == 0) {
                    ribbit.sound3.stop();
                    ribbit.sound4.stop();
                    ribbit.sound5.stop();
                    ribbit.sound4.play(1);
                }
            }
            if (ribbit.flyX3 > ribbit.tongueX - 5 && ribbit.flyX3 < ribbit.tongueX + 20 && ribbit.flyY3 > ribbit.tongueY - 5 && ribbit.flyY3 < ribbit.tongueY + 15 && ribbit.tongueState != 0) {

                // 180 is the side fly's respawn limit, so it restarts at x 0 in a new row this
                // frame.
                ribbit.flyX3 = 180;
                ribbit.lunch++;
                if (ribbit.soundOff == 0) {
                    ribbit.sound3.stop();
                    ribbit.sound4.stop();
                    ribbit.sound5.stop();
                    ribbit.sound4.play(1);
                }
            }

            // nextInt can be negative and Java's % keeps the sign, so the remainder lies in -2..2
            // and all five lanes can be picked. For example, nextInt -7 gives -7 % 3 = -1 and lane
            // 60.
            if (ribbit.flyY >= 210) {

                ribbit.mRandom = new Random();
                ribbit.flyRand = (ribbit.mRandom.nextInt()) % 3;

                if (ribbit.flyRand == -2) {
                    ribbit.flyX = 40;
                } else if (ribbit.flyRand == -1) {
                    ribbit.flyX = 60;
                } else if (ribbit.flyRand == 0) {
                    ribbit.flyX = 80;
                } else if (ribbit.flyRand == 1) {
                    ribbit.flyX = 100;
                } else if (ribbit.flyRand == 2) {
                    ribbit.flyX = 120;
                }
                ribbit.flyY = 0;

            }
            // The upward fly respawns at the bottom once it climbs to 10 or less.
            if (ribbit.yflyY <= 10) {

                ribbit.mRandom = new Random();
                ribbit.yflyRand = (ribbit.mRandom.nextInt()) % 3;


                if (ribbit.yflyRand == -2) {
                    ribbit.yflyX = 40;
                } else if (ribbit.yflyRand == -1) {
                    ribbit.yflyX = 60;
                } else if (ribbit.yflyRand == 0) {
                    ribbit.yflyX = 80;
                } else if (ribbit.yflyRand == 1) {
                    ribbit.yflyX = 100;
                } else if (ribbit.yflyRand == 2) {
                    ribbit.yflyX = 120;
                }
                ribbit.yflyY = 210;

            }

            if (ribbit.brflyY >= 210) {

                ribbit.mRandom = new Random();
                ribbit.brflyRandX = (ribbit.mRandom.nextInt()) % 3;


                if (ribbit.brflyRandX == -2) {
                    ribbit.brflyX = 40;
                } else if (ribbit.brflyRandX == -1) {
                    ribbit.brflyX = 60;
                } else if (ribbit.brflyRandX == 0) {
                    ribbit.brflyX = 80;
                } else if (ribbit.brflyRandX == 1) {
                    ribbit.brflyX = 100;
                } else if (ribbit.brflyRandX == 2) {
                    ribbit.brflyX = 120;
                }
                ribbit.brflyY = 0;
            }
            // The side fly crosses left to right, so it picks a new row instead of a new column.
            if (ribbit.flyX3 >= 180) {

                ribbit.mRandom = new Random();
                ribbit.flyRand3 = (ribbit.mRandom.nextInt()) % 3;

                if (ribbit.flyRand3 == -2) {
                    ribbit.flyY3 = 40;
                } else if (ribbit.flyRand3 == -1) {
                    ribbit.flyY3 = 60;
                } else if (ribbit.flyRand3 == 0) {
                    ribbit.flyY3 = 80;
                } else if (ribbit.flyRand3 == 1) {
                    ribbit.flyY3 = 100;
                } else if (ribbit.flyRand3 == 2) {
                    ribbit.flyY3 = 120;
                }
                ribbit.flyX3 = 0;
            }
            // Drift is rerolled every fifth paint, 200 ms; each value lies in -4..4 for the same
            // sign reason as the lanes.
            ribbit.pathCounter++;
            if (ribbit.pathCounter == 5) {
                ribbit.mRandom = new Random();
                ribbit.flyPathX = (ribbit.mRandom.nextInt()) % 5;

                ribbit.mRandom = new Random();
                ribbit.flyPathY = (ribbit.mRandom.nextInt()) % 5;

                ribbit.mRandom = new Random();
                ribbit.brflyPathX = (ribbit.mRandom.nextInt()) % 5;

                ribbit.mRandom = new Random();
                ribbit.yflyPathX = (ribbit.mRandom.nextInt()) % 5;

                ribbit.pathCounter = 0;


            }
            // Speed bands by lunch: up to 5 only the plain and side flies move, the plain fly
            // falling 3 per frame; from 6 it falls 5; from 11 the upward fly rises 3; from 21 it
            // rises 4 and the brfly falls 3. The upward fly and brfly are drawn only in the bands
            // where they move.
            if (ribbit.lunch <= 5) {
                ribbit.flyY += 3;
                ribbit.flyX3 += 2;
            } else if (ribbit.lunch > 5 && ribbit.lunch <= 10) {
                ribbit.flyY += 5;
                ribbit.flyX3 += 2;
            } else if (ribbit.lunch > 10 && ribbit.lunch <= 20) {
                ribbit.flyY += 5;
                ribbit.yflyY -= 3;
                ribbit.flyX3 += 2;
            } else if (ribbit.lunch > 20 && ribbit.lunch <= 99) {
                ribbit.flyY += 5;
                ribbit.yflyY -= 4;
                ribbit.brflyY += 3;
                ribbit.flyX3 += 2;
            } else if (ribbit.lunch >= 100) {

                // Reached in the same paint as the catch that crosses 100, so End follows at once
                // and no fly moves in that frame.
                ribbit.End();
                ribbit.gameend = 1;

            }
            // flyFrame becomes 1 or 2 here. 1 draws the first sprite and applies horizontal drift;
            // 2 draws the second sprite, applies vertical drift to the plain and side flies and
            // resets to 0, so drift alternates between the axes.
            ribbit.flyFrame++;
            if (ribbit.flyFrame == 1 && ribbit.lunch > 20) {
                g.drawImage(ribbit.brfly, ribbit.brflyX + ribbit.brflyPathX, ribbit.brflyY, Graphics.TOP | Graphics.LEFT);

            } else if (ribbit.flyFrame == 2 && ribbit.lunch > 20) {
                g.drawImage(ribbit.brfly2, ribbit.brflyX + 2 + ribbit.brflyPathX, ribbit.brflyY, Graphics.TOP | Graphics.LEFT);
                ribbit.brflyX += ribbit.brflyPathX;

            }
            if (ribbit.flyFrame == 1 && ribbit.lunch > 10) {
                // The upward fly is drawn flipped vertically in both sprite frames.
                dg.drawImage(ribbit.yfly, ribbit.yflyX + ribbit.yflyPathX, ribbit.yflyY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);

            } else if (ribbit.flyFrame == 2 && ribbit.lunch > 10) {
                dg.drawImage(ribbit.yfly2, ribbit.yflyX + 2 + ribbit.yflyPathX, ribbit.yflyY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);
                ribbit.yflyX += ribbit.yflyPathX;


            }
            if (ribbit.flyFrame == 1) {
                g.drawImage(ribbit.fly, ribbit.flyX + ribbit.flyPathX, ribbit.flyY, Graphics.TOP | Graphics.LEFT);
                // The side fly uses the plain fly sprites rotated by 90 degrees and shares the
                // plain fly's drift values.
                dg.drawImage(ribbit.fly, ribbit.flyX3 + ribbit.flyPathX, ribbit.flyY3, Graphics.TOP | Graphics.LEFT, 90);
                ribbit.flyX += ribbit.flyPathX;
                ribbit.flyX3 += ribbit.flyPathX;

            } else if (ribbit.flyFrame == 2) {
                g.drawImage(ribbit.fly2, ribbit.flyX + 4, ribbit.flyY + 2 + ribbit.flyPathY, Graphics.TOP | Graphics.LEFT);
                dg.drawImage(ribbit.fly2, ribbit.flyX3 + 2, ribbit.flyY3 + 5 + ribbit.flyPathY, Graphics.TOP | Graphics.LEFT, 90);
                ribbit.flyFrame = 0;
                ribbit.flyY += ribbit.flyPathY;
                ribbit.flyY3 += ribbit.flyPathY;
            }

            // The status bar is drawn last, so no sprite covers the score and lives.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, ribbit.w, 20);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString("Lunch : " + ribbit.lunch, 10, 6, Graphics.TOP | Graphics.LEFT);
            g.drawString("Life : " + ribbit.life, 130, 6, Graphics.TOP | Graphics.LEFT);


        }

        public void scroll() {

            // Called by FieldMover every tick while state is 10.
            repaint();
        }

        public void keyPressed(int keyCode) {
            // Movement keys set the held flags only when not sinking; keyReleased clears them in
            // every case.
            switch (getGameAction(keyCode)) {

                case UP:

                    if (ribbit.deathCount == 0) {
                        ribbit.cursorUp = 1;

                    }
                    break;
                case DOWN:

                    if (ribbit.deathCount == 0) {

                        ribbit.cursorDown = 1;
                    }
                    break;
                case LEFT:

                    if (ribbit.deathCount == 0) {
                        ribbit.cursorLeft = 1;
                    }
                    break;
                case RIGHT:

                    if (ribbit.deathCount == 0) {
                        ribbit.cursorRight = 1;
                    }
                    break;
                case FIRE:

                    // A new flick starts only when the tongue is idle, no jump is under way and
                    // the leaf is not sinking.
                    if (ribbit.tongueState == 0 && ribbit.jumpFrame == 0 && ribbit.deathCount == 0) {
                        ribbit.tongueState = 1;


                    }
                    break;
                default:
                    // KEY_NUM0 starts a jump. Key -6 returns to the menu without resetting
                    // the game.
                    if (keyCode == KEY_NUM0 && ribbit.jumpPressed == 0 && ribbit.deathCount == 0) {
                        ribbit.jumpPressed = 1;
                    }
                    if (keyCode == (-6)) {
                        // Only state and the shown screen change; game stays 1, so the menu's
                        // first entry reads Continue2play and leads back to this unchanged game.
                        ribbit.state = 2;
                        ribbit.display.setCurrent(ribbit.intro);



                    }

            }
        }

        public void keyReleased(int key) {
            // FIRE and the jump key need no release handling, because paint clears tongueState and
            // jumpPressed itself.
            switch (getGameAction(key)) {
                case UP:
                    ribbit.cursorUp = 0;

                    break;
                case DOWN:
                    ribbit.cursorDown = 0;

                    break;

                case LEFT:
                    ribbit.cursorLeft = 0;

                    break;
                case RIGHT:
                    ribbit.cursorRight = 0;

                    break;
            }

        }
    }

    /**
     * Game-over screen, created anew by each End call.
     */
    public static class Gameover extends FullCanvas {

        private final Ribbit ribbit;

        public Gameover(Ribbit ribbit) {
            this.ribbit = ribbit;

            // game 0 makes the menu's first entry read Play Again, because End sets gameend after
            // this constructor returns.
            ribbit.game = 0;
            ribbit.PlayAgain();

            if (ribbit.soundOff == 0) {
                ribbit.sound2.play(1);
            }

            // If the image fails to load, imggameover keeps its earlier value, which is null on
            // the first game over.
            try {
                ribbit.imggameover = Image.createImage("/gameover.gif");
            } catch (Exception e) {
            }
        }

        public void paint(Graphics g) {
            // Each paint rereads the best score. The first paint with lunch above it saves lunch
            // through HighScore, and highscorecheck blocks further writes for this game.
            ribbit.topScore = ribbit.HighScoreDisplayDB();
            if (ribbit.topScore < ribbit.lunch) {
                if (ribbit.highscorecheck) {
                    ribbit.highscoretext = ribbit.HighScore(ribbit.lunch);
                    ribbit.highscorecheck = false;

                }
            }
            g.drawImage(ribbit.imggameover, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
            g.setColor(255, 255, 255);
            // Singular wording for exactly one fly.
            if (ribbit.lunch != 1) {
                g.drawString("Lunch : " + ribbit.lunch + " flies", ribbit.w / 2, 185, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawString("Lunch : " + ribbit.lunch + " fly", ribbit.w / 2, 185, Graphics.TOP | Graphics.HCENTER);
            }

        }

        public void keyPressed(int keyCode) {
            // FIRE and key -6 both go back to the menu; the game fields were already reset by the
            // constructor.
            switch (getGameAction(keyCode)) {
                case FIRE:
                    ribbit.state = 2;
                    ribbit.display.setCurrent(ribbit.intro);

                    break;
                default:

                    if (keyCode == (-6)) {

                        ribbit.state = 2;

                        ribbit.display.setCurrent(ribbit.intro);



                    }
            }


        }
    }

    /**
     * Loading screen, title screen, menu and the three text screens, chosen by state in paint.
     * scroll turns the menu flags from keyPressed into moves and state changes and then repaints;
     * paint also performs the exit and the switch to the game.
     */
    public static class Intro extends FullCanvas {

        private final Ribbit ribbit;

        public Intro(Ribbit ribbit) {
            this.ribbit = ribbit;

        }

        public void paint(Graphics g) {
            DirectUtils.getDirectGraphics(g);
            ribbit.count++;
            if (ribbit.state == 0) {
                g.drawImage(ribbit.loading, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 0, 0);
                // Red 105-pixel track with a black fill of count * 5 pixels. At count 21 the fill
                // reaches 105 and the title screen follows, after about 21 frames or 0.84 s.
                g.fillRect(39, 194, 105, 8);
                g.setColor(0, 0, 0);
                g.fillRect(39, 194, ribbit.count * 5, 8);
                if (ribbit.count > 20) {
                    ribbit.state = 1;
                    ribbit.count = 0;
                    // introReady stays 0 until the intro screen has been painted once. The first
                    // FIRE in scroll then leaves the intro instead of acting on a menu entry.
                    ribbit.introReady = 0;
                    ribbit.sound1.play(1);
                }
            } else if (ribbit.state == 1) {
                g.drawImage(ribbit.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 0, 0);
                g.fillRect(39, 182, 105, 8);
                g.setColor(255, 255, 255);

                ribbit.introcnt++;
                // introcnt runs 1..11 and the joystick hint is hidden at 5 and 10, which makes it
                // blink.
                if (ribbit.introcnt % 5 != 0) {
                    g.drawImage(ribbit.imgjoy, 40, 182, Graphics.TOP | Graphics.LEFT);
                }
                if (ribbit.introcnt > 10) {
                    ribbit.introcnt = 0;
                }

                ribbit.introReady = 5;
            } else if (ribbit.state == 2) {
                // Only the title screen draws these two images, so they are released once the menu
                // appears.
                ribbit.imgintro = null;
                ribbit.imgjoy = null;

                g.drawImage(ribbit.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT);
                // The bullet sits 20 pixels left of selectx at selecty, and each entry's text top
                // is selecty + 6 for that entry.
                g.drawImage(ribbit.bullet, ribbit.selectx - 20, ribbit.selecty, Graphics.TOP | Graphics.LEFT);

                g.setColor(0x000000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                // First entry label: Continue2play when game is 1, otherwise Play Again after a
                // finished game (gameend 1) or Start2play before any game. The selected entry is
                // drawn larger in yellow with a red dot after it; the others get a white dot at x
                // 55.
                if (ribbit.gameend == 1) {
                    if (ribbit.game == 1) {
                        if (ribbit.selectno == 1) {
                            g.setColor(0xffff00);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

                            g.drawString("Continue2play", 65, 60, Graphics.TOP | Graphics.LEFT);

                            g.setColor(0xff0000);
                            g.fillArc(170, 65, 5, 5, 0, 360);
                        } else {
                            g.setColor(0xffffff);
                            g.fillArc(55, 65, 5, 5, 0, 360);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                            g.drawString("Continue2play", 65, 60, Graphics.TOP | Graphics.LEFT);


                        }
                    } else {

                        if (ribbit.selectno == 1) {
                            g.setColor(0xffff00);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

                            g.drawString("Play Again", 65, 60, Graphics.TOP | Graphics.LEFT);

                            g.setColor(0xff0000);
                            g.fillArc(145, 65, 5, 5, 0, 360);
                        } else {
                            g.setColor(0xffffff);
                            g.fillArc(55, 65, 5, 5, 0, 360);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                            g.drawString("Play Again", 65, 60, Graphics.TOP | Graphics.LEFT);


                        }
                    }
                }
                if (ribbit.gameend != 1) {
                    if (ribbit.game == 1) {
                        if (ribbit.selectno == 1) {
                            g.setColor(0xffff00);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

                            g.drawString("Continue2play", 65, 60, Graphics.TOP | Graphics.LEFT);

                            g.setColor(0xff0000);
                            g.fillArc(170, 65, 5, 5, 0, 360);
                        } else {
                            g.setColor(0xffffff);
                            g.fillArc(55, 65, 5, 5, 0, 360);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                            g.drawString("Continue2play", 65, 60, Graphics.TOP | Graphics.LEFT);


                        }
                    } else {

                        if (ribbit.selectno == 1) {
                            g.setColor(0xffff00);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

                            g.drawString("Start2play", 65, 60, Graphics.TOP | Graphics.LEFT);

                            g.setColor(0xff0000);
                            g.fillArc(150, 65, 5, 5, 0, 360);
                        } else {
                            g.setColor(0xffffff);
                            g.fillArc(55, 65, 5, 5, 0, 360);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                            g.drawString("Start2play", 65, 60, Graphics.TOP | Graphics.LEFT);


                        }
                    }
                }

                if (ribbit.selectno == 2) {
                    g.setColor(0xffff00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Game2play", 65, 75, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xff0000);
                    g.fillArc(150, 80, 5, 5, 0, 360);
                } else {
                    g.setColor(0xffffff);
                    g.fillArc(55, 80, 5, 5, 0, 360);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                    g.drawString("Game2play", 65, 75, Graphics.TOP | Graphics.LEFT);

                }
                if (ribbit.selectno == 3) {
                    g.setColor(0xffff00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("How2play", 65, 90, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xff0000);
                    g.fillArc(140, 95, 5, 5, 0, 360);
                } else {
                    g.setColor(0xffffff);
                    g.fillArc(55, 95, 5, 5, 0, 360);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("How2play", 65, 90, Graphics.TOP | Graphics.LEFT);

                }
                // The label shows the current sound setting; entry 4 toggles it in scroll.
                if (ribbit.soundOff == 0) {
                    if (ribbit.selectno == 4) {
                        g.setColor(0xffff00);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Sound(on)", 65, 105, Graphics.TOP | Graphics.LEFT);
                        g.setColor(0xff0000);
                        g.fillArc(150, 110, 5, 5, 0, 360);
                    } else {
                        g.setColor(0xffffff);
                        g.fillArc(55, 110, 5, 5, 0, 360);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("Sound(on)", 65, 105, Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    if (ribbit.selectno == 4) {
                        g.setColor(0xffff00);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Sound(off)", 65, 105, Graphics.TOP | Graphics.LEFT);
                        g.setColor(0xff0000);
                        g.fillArc(150, 110, 5, 5, 0, 360);
                    } else {
                        g.setColor(0xffffff);
                        g.fillArc(55, 110, 5, 5, 0, 360);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("Sound(off)", 65, 105, Graphics.TOP | Graphics.LEFT);
                    }
                }

                if (ribbit.selectno == 5) {
                    g.setColor(0xffff00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Top score", 65, 120, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xff0000);
                    g.fillArc(140, 125, 5, 5, 0, 360);
                } else {
                    g.setColor(0xffffff);
                    g.fillArc(55, 125, 5, 5, 0, 360);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                    g.drawString("Top score", 65, 120, Graphics.TOP | Graphics.LEFT);

                }

                if (ribbit.selectno == 6) {
                    g.setColor(0xffff00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

                    g.drawString("Exit", 65, 135, Graphics.TOP | Graphics.LEFT);

                    g.setColor(0xff0000);
                    g.fillArc(100, 140, 5, 5, 0, 360);
                } else {
                    g.setColor(0xffffff);
                    g.fillArc(55, 140, 5, 5, 0, 360);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                    g.drawString("Exit", 65, 135, Graphics.TOP | Graphics.LEFT);


                }

            } else if (ribbit.state == 3) {
                g.drawImage(ribbit.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("Game2play ", ribbit.w / 2, 50, Graphics.TOP | Graphics.HCENTER);

                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("The air is buzzing today, it’s a", ribbit.w / 2, 64, Graphics.TOP | Graphics.HCENTER);
                g.drawString("feast! Navigate your target ", ribbit.w / 2, 76, Graphics.TOP | Graphics.HCENTER);
                g.drawString("cursor on to an insect and flick", ribbit.w / 2, 88, Graphics.TOP | Graphics.HCENTER);
                g.drawString("your tongue to catch it. Don’t", ribbit.w / 2, 100, Graphics.TOP | Graphics.HCENTER);
                g.drawString("waste too much time on one leaf,", ribbit.w / 2, 112, Graphics.TOP | Graphics.HCENTER);
                g.drawString("you might sink!", ribbit.w / 2, 124, Graphics.TOP | Graphics.HCENTER);

            } else if (ribbit.state == 4) {
                g.drawImage(ribbit.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("How2play ", ribbit.w / 2, 46, Graphics.TOP | Graphics.HCENTER);

                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("To shift Target cursor:", ribbit.w / 2, 60, Graphics.TOP | Graphics.HCENTER);
                g.drawString("UP key to move up.", ribbit.w / 2, 72, Graphics.TOP | Graphics.HCENTER);
                g.drawString("DOWN key to move down.", ribbit.w / 2, 84, Graphics.TOP | Graphics.HCENTER);
                g.drawString("LEFT key to move left.", ribbit.w / 2, 96, Graphics.TOP | Graphics.HCENTER);
                g.drawString("RIGHT key to move right.", ribbit.w / 2, 108, Graphics.TOP | Graphics.HCENTER);
                g.drawString("FIRE Key to flick tongue.", ribbit.w / 2, 120, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Key 0 to jump across.", ribbit.w / 2, 132, Graphics.TOP | Graphics.HCENTER);
            } else if (ribbit.state == 5) {
                g.drawImage(ribbit.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("The highest score", getWidth() / 2, 70, Graphics.TOP | Graphics.HCENTER);
                // Reads the store on every paint, 25 times a second while this screen is shown.
                g.drawString("is " + ribbit.HighScoreDisplayDB() + ".", getWidth() / 2, 85, Graphics.TOP | Graphics.HCENTER);

            } else if (ribbit.state == 6) {

                // Exit happens here, on the first Intro repaint after Exit is chosen.
                ribbit.destroyApp(false);
                ribbit.notifyDestroyed();
            } else if (ribbit.state == 10) {
                // Starting after a finished game clears the score, while continuing after key -6
                // keeps it; life was already reset by PlayAgain.
                if (ribbit.gameend == 1) {
                    ribbit.gameend = 0;
                    ribbit.lunch = 0;
                }
                // Once the game is current, the next tick sees state 10 and drives GameCanvas
                // instead.
                ribbit.display.setCurrent(ribbit.gameCanvas);
            }


        }

        public void scroll() {
            // Up and down wrap: up from 1 goes to 6 at selecty 129 and down from 6 goes to 1 at
            // 54; other steps move 15 pixels.
            if (ribbit.up == 1 && ribbit.state == 2 && ribbit.selectno > 1) {
                ribbit.selectno--;
                ribbit.up = 0;
                ribbit.selecty -= 15;
            } else if (ribbit.up == 1 && ribbit.state == 2 && ribbit.selectno == 1) {
                ribbit.selectno = 6;
                ribbit.up = 0;
                ribbit.selecty = 129;
            }
            if (ribbit.down == 1 && ribbit.state == 2 && ribbit.selectno < 6) {
                ribbit.selectno++;
                ribbit.down = 0;
                ribbit.selecty += 15;
            } else if (ribbit.down == 1 && ribbit.state == 2 && ribbit.selectno == 6) {
                ribbit.selectno = 1;
                ribbit.down = 0;
                ribbit.selecty = 54;
            }
            // FIRE on the title screen goes to the menu before any menu check. Elsewhere the
            // else-if chain runs one branch per tick, which the sound toggle needs: separate ifs
            // would set soundOff and clear it again in the same tick. A text screen returns to the
            // menu because selectno does not change while it is shown.
            if (ribbit.fire == 1 && ribbit.introReady == 5) {
                ribbit.state = 2;
                ribbit.introReady = 0;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 2 && ribbit.selectno == 1) {
                ribbit.state = 10;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 2 && ribbit.selectno == 2) {
                ribbit.state = 3;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 3 && ribbit.selectno == 2) {
                ribbit.state = 2;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 2 && ribbit.selectno == 3) {
                ribbit.state = 4;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 4 && ribbit.selectno == 3) {
                ribbit.state = 2;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 2 && ribbit.selectno == 4 && ribbit.soundOff == 0) {
                ribbit.soundOff = 1;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 2 && ribbit.selectno == 4 && ribbit.soundOff == 1) {
                ribbit.soundOff = 0;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 2 && ribbit.selectno == 5) {
                ribbit.state = 5;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 5 && ribbit.selectno == 5) {
                ribbit.state = 2;
                ribbit.fire = 0;
            } else if (ribbit.fire == 1 && ribbit.state == 2 && ribbit.selectno == 6) {
                // State 6 makes the repaint below end the MIDlet from Intro.paint.
                ribbit.state = 6;
            }


            repaint();

        }

        /**
         * Only flags are set here; scroll acts on them on the next tick. Key -6 behaves like FIRE
         * on these screens.
         */
        public void keyPressed(int keyCode) {
            // A press while its flag is still pending is absorbed, so each direction moves at most
            // once per tick.
            switch (getGameAction(keyCode)) {
                case UP:
                    if (ribbit.up == 0) {
                        ribbit.up = 1;
                    }
                    break;
                case DOWN:
                    if (ribbit.down == 0) {
                        ribbit.down = 1;
                    }
                    break;
                case FIRE:
                    if (ribbit.fire == 0) {
                        ribbit.fire = 1;
                    }
                    break;
                default:
                    if (keyCode == (-6)) {
                        if (ribbit.fire == 0) {
                            ribbit.fire = 1;
                        }
                    }
            }
        }
    }
}
