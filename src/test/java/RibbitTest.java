/*
 * Each test drives the game through a chain of helpers: toIntro stops the MIDlet's timer and ticks
 * the loading bar until introReady reaches 5, toMenu presses FIRE into state 2, and play presses
 * FIRE again onto the game canvas. Menu input goes to intro.keyPressed, then tick runs one
 * FieldMover step and settle waits for the host to run what that step queued. In-game ticks are
 * gameCanvas.paint calls on an offscreen Screen, which records every drawn string so tests can
 * check text. Heard objects are put into the sound fields to count how many tunes are played.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import java.awt.Graphics2D;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs Ribbit in MicroEmulator's headless host, a fresh MIDlet and record store for each test.
 * Most tests stop the MIDlet's timer and run its FieldMover by hand, one tick at a time.
 */
public class RibbitTest {

    private Ribbit ribbit;

    @Before
    public void start() {
        // The system class loader makes the MIDlet's Ribbit the same class as the test's, so the
        // cast below works, and the in-memory record store starts empty on every run.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Ribbit"});
        ribbit = (Ribbit) MIDletBridge.getCurrentMIDlet();
    }

    @After
    public void stop() {
        // Cancelling an already cancelled timer does nothing, so this holds after toIntro too.
        ribbit.timer.cancel();
    }

    @Test
    public void startShowsLoadingThenIntroWithTune() throws Exception {
        Heard tune = new Heard();
        ribbit.sound1 = tune;
        assertNotNull(ribbit.leaf);
        // This test keeps the real timer running and polls for up to 200 × 20 ms = 4 s.
        for (int i = 0; i < 200 && ribbit.introReady != 5; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, ribbit.state);
        assertSame(ribbit.intro, current());
        assertEquals(1, tune.plays);

        // Pausing and restarting must keep the same timer and leave the intro showing.
        Object timer = ribbit.timer;
        MIDletBridge.getMIDletAccess(ribbit).pauseApp();
        MIDletBridge.getMIDletAccess(ribbit).startApp();
        assertSame(timer, ribbit.timer);
        assertEquals(1, ribbit.state);
    }

    @Test
    public void leftSoftKeyLeavesIntro() throws Exception {
        toIntro();
        // Key handlers only record the press; the mover applies it on the next tick.
        ribbit.intro.keyPressed(-6);
        tick();
        assertEquals(2, ribbit.state);
    }

    @Test
    public void menuWrapsBothWays() throws Exception {
        toMenu();
        // From entry 1, UP wraps to entry 6 at 54 + 5 × 15 = 129; rows are 15 apart, so DOWN from
        // 6 wraps to 1 at 54 and the next DOWN reaches 2 at 69.
        press(Canvas.UP);
        assertEquals(6, ribbit.selectno);
        assertEquals(54 + 5 * 15, ribbit.selecty);
        press(Canvas.DOWN);
        assertEquals(1, ribbit.selectno);
        assertEquals(54, ribbit.selecty);
        press(Canvas.DOWN);
        assertEquals(2, ribbit.selectno);
        assertEquals(69, ribbit.selecty);
    }

    @Test
    public void start2playShowsFreshRound() throws Exception {
        play();
        assertEquals(10, ribbit.state);
        String bar = text(ribbit.gameCanvas::paint);
        // Screen joins strings with "|", so this proves the two labels are drawn one after the
        // other.
        assertTrue(bar, bar.contains("Lunch : 0|Life : 3|"));
    }

    @Test
    public void cursorMovesWhileHeldAndTongueCatches() throws Exception {
        play();
        Heard catchSound = new Heard();
        ribbit.sound4 = catchSound;
        // The cursor moves only on paints while the key is held; its position is checked one paint
        // after release.
        ribbit.gameCanvas.keyPressed(key(Canvas.RIGHT));
        paint(2);
        ribbit.gameCanvas.keyReleased(key(Canvas.RIGHT));
        paint(1);
        assertEquals(60, ribbit.tongueX);
        ribbit.flyX = 60;
        ribbit.flyY = 100;
        ribbit.gameCanvas.keyPressed(key(Canvas.FIRE));
        paint(1);
        assertEquals(1, ribbit.lunch);
        assertEquals(1, catchSound.plays);
    }

    @Test
    public void cursorStaysInsideItsBounds() throws Exception {
        play();
        // Each pair holds a direction and the coordinate where the cursor stops; 40 ticks are
        // enough to reach each bound.
        int[][] moves = {{Canvas.UP, 20}, {Canvas.DOWN, 185}, {Canvas.LEFT, 0}, {Canvas.RIGHT, 155}};
        for (int[] move : moves) {
            // Four rounds of 40 ticks make 160, past the 150 idle ticks that sink a leaf, so the
            // counter is cleared every round.
            ribbit.sitCount = 0;
            ribbit.gameCanvas.keyPressed(key(move[0]));
            paint(40);
            ribbit.gameCanvas.keyReleased(key(move[0]));
            int at = move[0] == Canvas.UP || move[0] == Canvas.DOWN ? ribbit.tongueY : ribbit.tongueX;
            assertEquals(move[1], at);
        }
    }

    @Test
    public void hitBoxAndWhatEachInsectAdds() throws Exception {
        play();
        // Four insects are placed around the tongue: fly and fly3 add 1 each, the yellow one 2 and
        // the brown one 3, giving 7.
        ribbit.flyX = 46;
        ribbit.flyY = 96;
        ribbit.flyX3 = 69;
        ribbit.flyY3 = 114;
        ribbit.yflyX = 50;
        ribbit.yflyY = 100;
        ribbit.brflyX = 60;
        ribbit.brflyY = 105;
        ribbit.gameCanvas.keyPressed(key(Canvas.FIRE));
        paint(1);
        assertEquals(1 + 1 + 2 + 3, ribbit.lunch);
        ribbit.flyX = 50;
        ribbit.flyY = 100;
        paint(1);
        assertEquals("the tongue catches on its first paint only", 7, ribbit.lunch);
        // x = 45 and y = 115 fail while 46 and 114 counted, so the box's bounds are exclusive.
        ribbit.flyX = 45;
        ribbit.flyY = 100;
        ribbit.brflyX = 50;
        ribbit.brflyY = 115;
        ribbit.gameCanvas.keyPressed(key(Canvas.FIRE));
        paint(1);
        assertEquals("the hit box's edges are outside it", 7, ribbit.lunch);
    }

    @Test
    public void jumpSwitchesLeavesAndBack() throws Exception {
        play();
        Heard jumpSound = new Heard();
        ribbit.sound5 = jumpSound;
        // A high idle count proves that the jump resets it; six paints let the jump finish.
        ribbit.sitCount = 100;
        ribbit.gameCanvas.keyPressed(Canvas.KEY_NUM0);
        paint(6);
        assertEquals(1, ribbit.frogLeaf);
        assertEquals(0, ribbit.sitCount);
        assertEquals(50, ribbit.frogX);
        assertEquals(1, jumpSound.plays);
        // Each jump zeroes the counter of the leaf that the frog leaves: sitCount for leaf 0 at x
        // 135, sitCount1 for leaf 1 at x 50.
        ribbit.gameCanvas.keyPressed(Canvas.KEY_NUM0);
        paint(6);
        assertEquals(0, ribbit.frogLeaf);
        assertEquals(0, ribbit.sitCount1);
        assertEquals(135, ribbit.frogX);
    }

    @Test
    public void idleLeafSinksAfter150TicksAndCostsALife() throws Exception {
        play();
        Heard sinkSound = new Heard();
        ribbit.sound3 = sinkSound;
        ribbit.sitCount = 0;
        // Tick 151 is the first on which the leaf sinks; 19 more finish the sinking, take a life
        // (3 to 2) and restart the counter, which then reads 1.
        paint(150);
        assertEquals(0, ribbit.deathCount);
        paint(1);
        assertEquals(1, ribbit.deathCount);
        assertEquals(1, sinkSound.plays);
        paint(19);
        assertEquals(2, ribbit.life);
        assertEquals(1, ribbit.sitCount);
    }

    @Test
    public void fullLunchEndsTheGame() throws Exception {
        play();
        // Switching to the game-over screen goes through the host's event queue, hence settle.
        ribbit.lunch = 100;
        paint(1);
        settle();
        assertSame(ribbit.gameover, current());
    }

    @Test
    public void gameOverStoresScoreAndPlaysAgain() throws Exception {
        play();
        Heard tune = new Heard();
        ribbit.sound2 = tune;
        endWith(5);
        // 5 is written to the fresh store because nothing higher is there.
        assertTrue(text(ribbit.gameover::paint).contains("Lunch : 5 flies"));
        assertEquals(1, tune.plays);
        assertEquals(5, ribbit.HighScoreDisplayDB());
        // FIRE on game over returns to the menu, which now offers "Play Again".
        ribbit.gameover.keyPressed(key(Canvas.FIRE));
        tick();
        assertTrue(text(ribbit.intro::paint).contains("Play Again"));
        press(Canvas.FIRE);
        assertSame(ribbit.gameCanvas, current());
        assertEquals(0, ribbit.lunch);
        assertEquals(3, ribbit.life);
    }

    @Test
    public void topScoreIsWrittenOnlyWhenHigherAndFlyCounts() throws Exception {
        play();
        // Seeding 7 makes both later scores lower, so neither is written.
        ribbit.HighScore(7);
        endWith(1);
        // The trailing "|" proves that one fly is written without an s; 0 below is plural.
        assertTrue(text(ribbit.gameover::paint).contains("Lunch : 1 fly|"));
        assertEquals(7, ribbit.HighScoreDisplayDB());
        // The left soft key leaves game over just as FIRE does.
        ribbit.gameover.keyPressed(-6);
        tick();
        press(Canvas.FIRE);
        endWith(0);
        assertTrue(text(ribbit.gameover::paint).contains("Lunch : 0 flies"));
        assertEquals(7, ribbit.HighScoreDisplayDB());
    }

    @Test
    public void backToMenuMidRoundAndContinue() throws Exception {
        play();
        ribbit.lunch = 4;
        ribbit.life = 2;
        // The soft key mid-round keeps lunch and life, so the menu offers Continue2play.
        ribbit.gameCanvas.keyPressed(-6);
        settle();
        assertSame(ribbit.intro, current());
        assertTrue(text(ribbit.intro::paint).contains("Continue2play"));
        press(Canvas.FIRE);
        assertSame(ribbit.gameCanvas, current());
        assertEquals(4, ribbit.lunch);
        assertEquals(2, ribbit.life);
    }

    @Test
    public void game2playOpensStoryAndReturns() throws Exception {
        toMenu();
        choose(2);
        assertEquals(3, ribbit.state);
        press(Canvas.FIRE);
        assertEquals(2, ribbit.state);
    }

    @Test
    public void how2playOpensControlsAndReturns() throws Exception {
        toMenu();
        choose(3);
        assertEquals(4, ribbit.state);
        press(Canvas.FIRE);
        assertEquals(2, ribbit.state);
    }

    @Test
    public void soundOffSilencesGameSounds() throws Exception {
        toMenu();
        choose(4);
        assertTrue(text(ribbit.intro::paint).contains("Sound(off)"));
        Heard heard = new Heard();
        ribbit.sound2 = heard;
        ribbit.sound3 = heard;
        ribbit.sound4 = heard;
        ribbit.sound5 = heard;
        // After toggling sound at entry 4, three UPs move back to entry 1 to start a round.
        press(Canvas.UP);
        press(Canvas.UP);
        press(Canvas.UP);
        press(Canvas.FIRE);
        ribbit.flyX = 50;
        ribbit.flyY = 100;
        // A catch and a jump play sound4 and sound5 if sound is on; endWith then sinks a leaf and
        // ends the game, playing sound3 and sound2.
        ribbit.gameCanvas.keyPressed(key(Canvas.FIRE));
        ribbit.gameCanvas.keyPressed(Canvas.KEY_NUM0);
        paint(6);
        assertEquals(1, ribbit.lunch);
        endWith(1);
        assertEquals(0, heard.plays);
        ribbit.gameover.keyPressed(key(Canvas.FIRE));
        tick();
        choose(4);
        assertTrue(text(ribbit.intro::paint).contains("Sound(on)"));
    }

    @Test
    public void topScoreReadsTheRecordStore() throws Exception {
        toMenu();
        choose(5);
        assertEquals(5, ribbit.state);
        // The empty store reads 0; writing 42 and painting again shows the new score, so each
        // paint reads the store.
        assertTrue(text(ribbit.intro::paint).contains("is 0."));
        ribbit.HighScore(42);
        assertTrue(text(ribbit.intro::paint).contains("is 42."));
        press(Canvas.FIRE);
        assertEquals(2, ribbit.state);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        toMenu();
        // UP from entry 1 wraps to entry 6, Exit.
        press(Canvas.UP);
        ribbit.intro.keyPressed(key(Canvas.FIRE));
        ribbit.mover.run();
        // Polls for up to 250 × 20 ms = 5 s for the host to drop this MIDlet.
        for (int i = 0; i < 250 && MIDletBridge.getCurrentMIDlet() == ribbit; i++) {
            Thread.sleep(20);
        }
        assertNotSame(ribbit, MIDletBridge.getCurrentMIDlet());
    }

    /** A Sound that counts how often it is played. */
    private static class Heard extends Sound {
        int plays;

        Heard() {
            // An empty tune and type 1 are only stored by Sound's constructor; play below never
            // reads them.
            super(new byte[0], 1);
        }

        public void play(int loop) {
            // Overriding play counts each call and keeps the base class's loop count untouched.
            plays++;
        }
    }

    /** An offscreen screen that keeps the text drawn on it. */
    private static class Screen extends J2SEDisplayGraphics {
        String text = "";

        Screen(J2SEMutableImage image) {
            super((Graphics2D) image.getImage().getGraphics(), image);
        }

        public void drawString(String s, int x, int y, int anchor) {
            // The "|" separator lets a test match neighbouring strings exactly and tell "1 fly"
            // from "1 flies".
            text += s + "|";
            super.drawString(s, x, y, anchor);
        }
    }

    private Screen screen() {
        // A new image on each call gives every check a Screen whose text starts empty.
        return new Screen(new J2SEMutableImage(176, 220));
    }

    private String text(Consumer<Screen> canvas) {
        Screen s = screen();
        canvas.accept(s);
        return s.text;
    }

    /** Game ticks: the game canvas painted offscreen, as the host would paint it. */
    private void paint(int ticks) {
        Screen s = screen();
        for (int i = 0; i < ticks; i++) {
            // Each paint runs one game step directly, bypassing the host's repaint.
            ribbit.gameCanvas.paint(s);
        }
    }

    /** Sinks the frog's last life with the given lunch and waits for the game-over screen. */
    private void endWith(int lunch) throws Exception {
        // Life 1 with both leaf counters at 150 sinks whichever leaf the frog is on at the next
        // tick, and 20 paints cover the 1 + 19 ticks traced in the idle-leaf test; deathCount 0
        // clears any sinking already under way.
        ribbit.lunch = lunch;
        ribbit.life = 1;
        ribbit.deathCount = 0;
        ribbit.sitCount = 150;
        ribbit.sitCount1 = 150;
        paint(20);
        settle();
        assertSame(ribbit.gameover, current());
    }

    private int key(int gameAction) {
        return ribbit.intro.getKeyCode(gameAction);
    }

    private Displayable current() {
        return ribbit.display.getCurrent();
    }

    /** Waits until the host has run every event queued so far, and those that they queue. */
    private void settle() throws InterruptedException {
        // A marker posted with callSerially runs only after the events queued before it, so its
        // latch proves they ran; three rounds also catch events that those events queue, and the 5
        // s wait fails the test instead of hanging.
        for (int i = 0; i < 3; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            ribbit.display.callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    /** One FieldMover tick, with the paint that it asks the host for. */
    private void tick() throws InterruptedException {
        ribbit.mover.run();
        settle();
    }

    private void press(int gameAction) throws InterruptedException {
        ribbit.intro.keyPressed(key(gameAction));
        tick();
    }

    private void choose(int entry) throws InterruptedException {
        for (int i = 1; i < entry; i++) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    /** Stops the MIDlet's timer between two of its ticks and runs the loading bar by hand. */
    private void toIntro() throws InterruptedException {
        final CountDownLatch stopped = new CountDownLatch(1);
        // A task on the MIDlet's own timer runs between two ticks, so cancelling there never cuts
        // a mover tick short.
        ribbit.timer.schedule(new TimerTask() {
            public void run() {
                ribbit.timer.cancel();
                stopped.countDown();
            }
        }, 0);
        stopped.await();
        // Drains any paint requested by the last real tick before ticking by hand.
        settle();
        while (ribbit.introReady != 5) {
            tick();
        }
    }

    private void toMenu() throws InterruptedException {
        toIntro();
        press(Canvas.FIRE);
        // Checks that FIRE on the first menu render reaches state 2 before a test relies on it.
        assertEquals(2, ribbit.state);
    }

    private void play() throws InterruptedException {
        toMenu();
        press(Canvas.FIRE);
        // FIRE on entry 1 must show the game canvas; tests that need a round start from here.
        assertSame(ribbit.gameCanvas, current());
    }
}
