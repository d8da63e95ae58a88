/*
 * Checks the rules the jobs rest on by calling the logic step, the ball's Update and the geometry
 * helpers directly, without touches or frames. Most tests set screen 5 and call root.GameLogic by
 * hand, so each call is one update; the first call on a level sets its balls. fly puts the ball in
 * the air without a swipe.
 */
package bridavel.com.SantaBasketballShot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;

/** The rules that the game's jobs rest on: levels, scoring, the shot, the ball, saving, geometry. */
public class RulesTest extends GameTest {

	/** Puts the ball in flight at (x, y) with vertical speed vy. */
	private void fly(float x, float y, float vy) {
		// Only x, y and vy vary between calls; the other arguments stay fixed.
		gr.mPaper.set(x, y, 2f, 0f, vy, 0f, 0);
		gr.mPaper.inFlight = true;
	}

	@Test
	public void gameLogicSetsLevelsEndsGamesAndAdvances() {
		M.GameScreen = 5;
		// On level 1 the first call sets 10 balls, and a later call keeps the 4 written over them.
		root.GameLogic();
		assertEquals(10, gr.mPlayerBall);
		gr.mPlayerBall = 4;
		root.GameLogic();
		assertEquals("a level's balls are set once", 4, gr.mPlayerBall);

		// A target of 0 moves to intro 19 at level 2, with mLevelTarget reset to 0.
		gr.mPlayerTarget = 0;
		root.GameLogic();
		assertEquals(19, M.GameScreen);
		assertEquals(2, gr.mLevel);
		assertEquals(0, gr.mLevelTarget);

		M.GameScreen = 5;
		root.GameLogic();
		// Zero balls ends the game on screen 8 without changing the level.
		gr.mPlayerBall = 0;
		root.GameLogic();
		assertEquals(8, M.GameScreen);
		assertEquals(2, gr.mLevel);

		M.GameScreen = 5;
		gr.mPlayerBall = 5;
		// At level 52 with balls still left, the step returns to menu 3.
		gr.mLevel = 52;
		root.GameLogic();
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void onlyAFallingBallScoresOncePerThrowWithStreakPopups() {
		M.GameScreen = 5;
		root.GameLogic();
		// A rising ball at y .36 does not score. A falling one at .4 scores 100 only once, even
		// over two updates.
		fly(0f, .36f, .01f);
		root.GameLogic();
		assertEquals("rising", 0, gr.mScore);
		fly(0f, .4f, -.01f);
		root.GameLogic();
		root.GameLogic();
		assertEquals("once per throw", 100, gr.mScore);

		float width = gr.mTex_UpperBasket.width();
		for (int basket = 2; basket <= 5; basket++) {
			// Clearing mScoreColl lets the next call score again, as a new throw would.
			gr.mScoreColl = false;
			fly(0f, .4f, -.01f);
			root.GameLogic();
			// The third basket in a row puts awesome at .3 - width; the fifth puts outst at .5 -
			// width and resets mCount to 0.
			if (basket == 3)
				assertEquals(.3f - width, gr.awesome.x, 1e-6f);
		}
		assertEquals(.5f - width, gr.outst.x, 1e-6f);
		assertEquals("the 5th restarts the count", 0, root.state.mCount);
	}

	@Test
	public void rimSendsTheBallUpInItsSideWindowsAndDownElsewhere() {
		M.GameScreen = 5;
		root.GameLogic();
		// A falling ball at x ±.17 bounces up. At .11 moving right it is sent down with x and vx
		// zeroed and no score.
		for (float x : new float[] { -.17f, .17f }) {
			fly(x, .36f, -.01f);
			root.GameLogic();
			assertTrue("bounce at " + x, gr.mPaper.vy > 0);
		}
		fly(.11f, .36f, -.01f);
		gr.mPaper.vx = .01f;
		root.GameLogic();
		assertTrue(gr.mPaper.vy < 0);
		assertEquals(0f, gr.mPaper.x, 0f);
		assertEquals(0f, gr.mPaper.vx, 0f);
		assertEquals(0, gr.mScore);
	}

	@Test
	public void theShotNeedsTheBallAndFollowsTheSwipe() {
		startRound();
		// A swipe away from the resting ball spends nothing and launches nothing.
		swipe(.7f, .2f, .7f, .4f);
		assertEquals(10, gr.mPlayerBall);
		assertFalse(gr.mPaper.inFlight);

		swipe(0f, -.6f, .1f, -.5f);
		assertEquals(9, gr.mPlayerBall);
		assertTrue("a swipe to the right goes right", gr.mPaper.vx > 0);
		frames(5);
		// A swipe on the flying ball five frames later does not fire again.
		swipe(0f, gr.mPaper.y + .25f, 0f, gr.mPaper.y + .35f);
		assertEquals("no second shot in flight", 9, gr.mPlayerBall);
	}

	@Test
	public void aLandedBallIsPutBackEightUpdatesLater() {
		// Falling from -.26 at -.02, the ball lands below -.27 on the first update, rests there
		// for 7 more, and the 8th update puts it back at -0.9.
		fly(0f, -.26f, -.02f);
		gr.mPaper.Update();
		assertFalse(gr.mPaper.inFlight);
		float landed = gr.mPaper.y;
		assertTrue(landed < -.27f);
		for (int i = 0; i < 7; i++)
			gr.mPaper.Update();
		assertEquals(landed, gr.mPaper.y, 0f);
		gr.mPaper.Update();
		assertEquals(-.9f, gr.mPaper.y, 0f);
	}

	@Test
	public void resumeRestoresTheScoreOnlyFromThePauseScreen() {
		gr.mScore = 50;
		M.GameScreen = 7;
		M.soundOn = false;
		// With nothing saved, resume leaves the score, screen and sound unchanged. A saved screen
		// of 5 restores nothing, while a saved 16 restores the score of 900.
		start.resume();
		assertEquals("nothing saved", 50, gr.mScore);
		assertEquals(7, M.GameScreen);
		assertFalse(M.soundOn);

		SharedPreferences.Editor saved = start.getSharedPreferences("X", 0).edit();
		saved.putInt("screen", 5).putLong("mscore", 900).commit();
		start.resume();
		assertEquals(50, gr.mScore);
		saved.putInt("screen", 16).commit();
		start.resume();
		assertEquals(900, gr.mScore);
	}

	@Test
	public void geometry() {
		assertTrue(root.CircRectsOverlap(0, 0, .5, .5, .75, -.75, .25));
		assertFalse(root.CircRectsOverlap(0, 0, .5, .5, .7501, 0, .25));
		// The angle is in radians: (0,1) gives π/2, (0,-1) gives -π/2 and (-1,0) gives π.
		assertEquals(Math.PI / 2, root.GetAngle(0, 1), 0);
		assertEquals(-Math.PI / 2, root.GetAngle(0, -1), 0);
		assertEquals(Math.PI, root.GetAngle(-1, 0), 0);
		// drawNumber must accept '+', '-', digits and ':' without throwing.
		root.drawNumber(gl, "+-9:", 0f, 0f);
	}
}
