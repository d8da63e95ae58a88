/*
 * Plays the game as a player would, with one test per job. Taps and swipes go in world units
 * through GameTest, and frames run through the renderer. The tests check M.GameScreen, the store
 * page opened, the sounds played, the saved preferences and the banner's visibility. Each test
 * starts from GameTest.launch, which resets the screen and sound statics and builds a new Start.
 * Screen codes as used here: 0 logo, 20 promo tiles, 3 menu, 19 round intro, 5 play, 8 game over,
 * 16 pause. The other info screens return to 3.
 */
package bridavel.com.SantaBasketballShot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** One test for each job in the game's job list, run as the program joins it. */
public class JobsTest extends GameTest {
	/**
	 * These are compared with the data string of each started activity. OWN is the game's own
	 * page.
	 */
	static final String OWN = "market://details?id=bridavel.com.SantaBasketballShot";
	static final String AIR = "market://details?id=com.example.airdefence";
	static final String BOTTLE = "market://details?id=com.example.bottleshot";
	static final String THIRD = "market://details?id=com.example.thirdgame";

	@Test
	public void launchLoadsTheGameAndItsAds() {
		assertTrue((start.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(start.getWindowManager().getDefaultDisplay().getWidth(), M.ScreenWidth);
		assertEquals(start.getWindowManager().getDefaultDisplay().getHeight(), M.ScreenHeight);
		assertTrue(start.findViewById(R.id.vortexview) instanceof VortexView);
		// No log tag written during launch may start with this prefix.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.tag, item.tag.startsWith("----------------=>"));
		assertNotNull(gr.mTex_Font[12]);
		assertNotNull(gr.mTex_Font1[12]);
		assertNotNull(gr.mTex_Font2[12]);
		assertNotNull(gr.nice);
		assertNotNull(M.mSoundPool);
		// The banner must be the first child of the addgame layout.
		assertSame(start.adView, ((LinearLayout) start.findViewById(R.id.addgame)).getChildAt(0));
		assertNotNull(start.interstitialAds);
	}

	@Test
	public void logoShowsFor51Frames() {
		// Frames 1 to 50 keep screen 0, and the 51st switches to screen 20.
		frames(50);
		assertEquals(0, M.GameScreen);
		frames(1);
		assertEquals(20, M.GameScreen);
	}

	@Test
	public void promoTilesOpenStorePagesAndSkipGoesToMenu() {
		M.GameScreen = 20;
		// The right-hand tiles at y .55, 0 and -.55 open the three pages, and (.65, -.9) skips to
		// the menu.
		tap(.35f, .55f);
		assertEquals(AIR, page());
		tap(.35f, 0f);
		assertEquals(BOTTLE, page());
		tap(.35f, -.55f);
		assertEquals(THIRD, page());
		tap(.65f, -.9f);
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void menuButtonsLeadToTheirScreens() {
		M.GameScreen = 3;
		// (.6, 0) hits no button, so the screen stays 3 and no page opens.
		tap(.6f, 0f);
		assertEquals(3, M.GameScreen);
		assertNull(page());
		tap(-.62f, .35f);
		assertEquals(17, M.GameScreen);
		M.GameScreen = 3;
		tap(-.38f, 0f);
		assertEquals(14, M.GameScreen);
		M.GameScreen = 3;
		tap(-.48f, -.35f);
		assertEquals(OWN, page());
		tap(-.28f, -.7f);
		assertEquals(18, M.GameScreen);
		M.GameScreen = 3;
		// Play leads to intro 19 and plays sfx_gamestart11.
		tap(-.55f, .7f);
		assertEquals(19, M.GameScreen);
		assertTrue(played(R.drawable.sfx_gamestart11));
	}

	@Test
	public void roundIntroStartsPlayAfter70Frames() {
		M.GameScreen = 5;
		// Eighty frames of play come first, so the intro is checked after an earlier game and not
		// only on a fresh launch.
		frames(80); // a game before this one
		M.GameScreen = 3;
		tap(-.55f, .7f);
		// After 70 intro frames the screen is still 19. The 71st frame starts play with the ball
		// at y -0.9, and startRound's 72 frames get past this point.
		frames(70);
		assertEquals(19, M.GameScreen);
		frames(1);
		assertEquals(5, M.GameScreen);
		assertEquals(-.9f, gr.mPaper.y, 0f);
		assertTrue(played(R.drawable.sfx_gamestart));
	}

	@Test
	public void aBasketScoresAndGivesTheBallBack() {
		startRound();
		// The shot spends a ball at once (10 to 9). Seventy frames later the basket has scored
		// 100, set the high score, lowered the target from 10 to 9 and given the ball back (10).
		shoot();
		assertTrue(played(R.drawable.sfx_shot));
		assertEquals(9, gr.mPlayerBall);
		frames(70);
		assertEquals(100, gr.mScore);
		assertEquals(100, gr.mHscore);
		assertEquals(9, gr.mPlayerTarget);
		assertEquals(10, gr.mPlayerBall);
		assertEquals(.5f - gr.mTex_UpperBasket.width(), gr.point.x, 0f);
		assertEquals(gr.mTex_UpperBasket.width(), gr.plusOne.x, 0f);
		assertFalse(gr.mPaper.inFlight);
	}

	@Test
	public void meetingTheTargetStartsTheNextLevel() {
		// The level-2 counts asserted below (7 balls, target 10) rest on this seed.
		M.mRand = new Random(0);
		startRound();
		// With a target of 2, two baskets finish the level.
		gr.mPlayerTarget = 2;
		shoot();
		frames(70); // the first ball lands and is put back
		assertEquals(1, gr.mPlayerTarget);
		shoot();
		frames(70);
		assertEquals(19, M.GameScreen);
		assertEquals(2, gr.mLevel);
		frames(72);
		assertEquals(7, gr.mPlayerBall);
		assertEquals(10, gr.mPlayerTarget);
	}

	@Test
	public void outOfBallsEndsTheGame() {
		startRound();
		// With one ball left, a swipe drifting right misses, and 70 frames later the game ends on
		// screen 8 with sfx_gameended.
		gr.mPlayerBall = 1;
		swipe(0f, -.6f, .2f, -.5f); // a miss to the right
		frames(70);
		assertEquals(8, M.GameScreen);
		assertTrue(played(R.drawable.sfx_gameended));
		// On game over, (.4, -.2) opens OWN, (0, -.8) opens BOTTLE and (-.4, -.2) returns to the
		// menu.
		tap(.4f, -.2f);
		assertEquals(OWN, page());
		tap(0f, -.8f);
		assertEquals(BOTTLE, page());
		tap(-.4f, -.2f);
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void pauseScreenButtons() {
		startRound();
		// The pause button sits at the top right.
		tap(.8f, .6f);
		assertEquals(16, M.GameScreen);
		tap(0f, .1f);
		assertEquals(5, M.GameScreen);
		M.GameScreen = 16;
		tap(.5f, -.15f);
		assertEquals(OWN, page());
		tap(0f, -.8f);
		assertEquals(AIR, page());
		tap(0f, -.15f);
		assertEquals(17, M.GameScreen);
		M.GameScreen = 16;
		tap(-.5f, -.15f);
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void infoScreensGoBackToMenuAndOpenTheirAds() {
		// The arrays are paired: screen i opens ads[i] from (0, -.8), and its top-left button at
		// (-.8, .9) goes back to the menu.
		int[] screens = { 17, 7, 14, 18, 15 };
		String[] ads = { BOTTLE, BOTTLE, AIR, THIRD, THIRD };
		for (int i = 0; i < screens.length; i++) {
			M.GameScreen = screens[i];
			tap(0f, -.8f);
			assertEquals(ads[i], page());
			tap(-.8f, .9f);
			assertEquals(3, M.GameScreen);
		}
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		M.GameScreen = 3;
		// Positive opens the own page and keeps the activity running. Negative finishes it and
		// sets the screen back to 0.
		clickOnQuitDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(OWN, page());
		assertFalse(start.isFinishing());
		clickOnQuitDialog(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(start.isFinishing());
		assertEquals(0, M.GameScreen);
	}

	private void clickOnQuitDialog(int button) {
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are You Sure You Want To Quit.", shadowOf(dialog).getTitle());
		dialog.getButton(button).performClick();
		// Idling the main looper lets the click's posted work run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pauseSavesTheGameAndTheHighScoreOutlivesIt() {
		// Pausing writes the screen, setValue, score, balls and target to preferences "X". A Start
		// built after this one is destroyed must show high score 700, score 300 and screen 16.
		M.GameScreen = 16;
		gr.mScore = 300;
		gr.mHscore = 700;
		gr.mPlayerBall = 4;
		gr.mPlayerTarget = 6;
		controller.pause();
		SharedPreferences saved = start.getSharedPreferences("X", Context.MODE_PRIVATE);
		assertEquals(16, saved.getInt("screen", 0));
		assertTrue(saved.getBoolean("setValue", false));
		assertEquals(300, saved.getLong("mscore", 0));
		assertEquals(4, saved.getInt("mPlayerBall", 0));
		assertEquals(6, saved.getInt("mPlayerTarget", 0));
		controller.stop().destroy();
		GameRenderer again = Robolectric.buildActivity(Start.class).setup().get().mGR;
		assertEquals(700, again.mHscore);
		assertEquals(300, again.mScore);
		assertEquals(16, M.GameScreen);
	}

	@Test
	public void soundsPlayOnlyWhileSoundIsOn() {
		int[] sounds = { R.drawable.sfx_gamestart, R.drawable.sfx_gamestart11,
				R.drawable.sfx_shot, R.drawable.sfx_collide, R.drawable.sfx_gameended };
		for (int id : sounds) {
			// With sound on, each of the five loaded sounds reaches the pool.
			M.play(start, id);
			assertTrue(played(id));
		}
		// After the record is cleared and sound is off, a full round with a basket (score 100)
		// must play none of them.
		shadowOf(M.mSoundPool).clearPlayed();
		M.soundOn = false;
		startRound();
		shoot();
		frames(70);
		assertEquals(100, gr.mScore);
		for (int id : sounds)
			assertFalse(played(id));
	}

	@Test
	public void bannerShowsOnlyOnItsScreens() {
		// Each screen is set and one frame drawn. The banner shows only for screens listed as
		// whole words, so 1 would not match "14", because the pattern needs a space or the end
		// after the number.
		int[] screens = { 0, 3, 5, 8, 19, 2, 20, 16, 0, 14, 5, 7, 0, 17, 0, 18, 0, 15 };
		for (int screen : screens) {
			M.GameScreen = screen;
			frames(1);
			boolean shown = "3 8 2 16 14 7 17 18 15".matches("(.* )?" + screen + "( .*)?");
			assertEquals("screen " + screen, shown ? View.VISIBLE : View.INVISIBLE,
					start.adView.getVisibility());
		}
	}

	@Test
	public void accelerometerReadingsReachTheListener() {
		SensorManager sm = (SensorManager) start.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sm);
		// The default sensor manager has no accelerometer, so launch registers nothing. Once one
		// is added, a new Start registers one listener.
		assertTrue(shadow.getListeners().isEmpty()); // no accelerometer, nothing registered
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadow.addSensor(sensor);
		Robolectric.buildActivity(Start.class).setup();
		assertEquals(1, shadow.getListeners().size());
		final float[] got = new float[4];
		AccelerometerManager.startListening(new AccelerometerListener() {
			public void onAccelerationChanged(float y, float x, float z) {
				got[0] = y;
				got[1] = x;
				got[2] = z;
			}

			public void onShake(float force) {
				got[3] = force;
			}
		});
		// (1,2,3) arrives as y=2, x=1, z=3. Its force of 6 is below 15, so onShake is not called
		// and got[3] stays 0.
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor,
				new float[] { 1f, 2f, 3f }).build());
		assertEquals(2f, got[0], 0f);
		assertEquals(1f, got[1], 0f);
		assertEquals(3f, got[2], 0f);
		assertEquals(0f, got[3], 0f);
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor,
				new float[] { 20f, 2f, 3f }).build());
		assertEquals(19f, got[3], 0f);
	}
}
