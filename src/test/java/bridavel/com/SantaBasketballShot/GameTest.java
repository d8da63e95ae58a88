package bridavel.com.SantaBasketballShot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches Start as the program does and drives it: frames through the renderer, touches in world
 * units through the VortexView.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	final GL10 gl = GLStandIn.create();
	ActivityController<Start> controller;
	Start start;
	GameRenderer gr;
	Group root;

	@Before
	public void launch() {
		M.GameScreen = 0;
		M.soundOn = true;
		M.mSoundPool = null; // loaded again only if init runs to its end
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		gr = start.mGR;
		root = gr.root;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			gr.startTime = 0; // no frame pacing in tests
			gr.onDrawFrame(gl);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, float x, float y) {
		start.findViewById(R.id.vortexview).dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				(x / 2 + .5f) * M.ScreenWidth, (.5f - y / 2) * M.ScreenHeight, 0));
	}

	void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void tap(float x, float y) {
		swipe(x, y, x, y);
	}

	/** The data of the next activity that the game started, or null. */
	String page() {
		Intent i = shadowOf(start).getNextStartedActivity();
		return i == null ? null : i.getDataString();
	}

	boolean played(int resId) {
		return shadowOf(M.mSoundPool).wasResourcePlayed(resId);
	}

	/** Menu, Play, and the round intro's frames: the ball rests at (0, -0.9). */
	void startRound() {
		M.GameScreen = 3;
		tap(-.55f, .7f);
		frames(72);
	}

	/** A straight swipe up that starts and ends on the resting ball. */
	void shoot() {
		swipe(0f, -.6f, 0f, -.5f);
	}
}
