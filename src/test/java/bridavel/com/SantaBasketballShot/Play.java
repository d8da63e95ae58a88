/*
 * Launches Start, runs the script file named by the play system property, and prints one status
 * line per non-blank script line; with no property it just draws 60 frames. A line's first word
 * picks the action: frames N, tap X Y, swipe X1 Y1 X2 Y2, back, button TEXT, pause, resume or
 * restart. After each action the main looper is idled. state then reports the screen, level,
 * scores, balls, target, banner, the started activities and any newly shown dialog.
 */
package bridavel.com.SantaBasketballShot;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's start: Android is the host, here Robolectric. It launches Start, drives the
 * renderer's frames with the GL stand-in and carries out the script named by -Dplay, one line at
 * a time, printing what the game shows after each line.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private final GL10 gl = GLStandIn.create();
	private ActivityController<Start> controller;
	/**
	 * Remembers the last dialog reported, so the same dialog is printed only once.
	 */
	private AlertDialog lastDialog;

	@Test
	public void play() throws Exception {
		String file = System.getProperty("play", "");
		// The lines are trimmed and split on runs of whitespace before run sees them.
		List<String> script = file.isEmpty() ? Arrays.asList("frames 60")
				: Files.readAllLines(Paths.get(file));
		launch();
		for (String line : script) {
			if (!line.isBlank())
				System.out.println(run(line.trim().split("\\s+")) + "  " + state(line.trim()));
		}
	}

	private void launch() {
		controller = Robolectric.buildActivity(Start.class).setup();
		// The surface callbacks are called by hand at the screen size, after every launch and
		// restart.
		controller.get().mGR.onSurfaceCreated(gl, null);
		controller.get().mGR.onSurfaceChanged(gl, M.ScreenWidth, M.ScreenHeight);
	}

	private String run(String[] w) {
		Start start = controller.get();
		View view = start.findViewById(R.id.vortexview);
		switch (w[0]) {
		case "frames":
			// Unlike GameTest.frames, this does not zero startTime before each frame.
			for (int i = 0; i < Integer.parseInt(w[1]); i++)
				start.mGR.onDrawFrame(gl);
			break;
		case "tap":
			// The coordinates are screen pixels passed straight to MotionEvent, not GameTest's
			// world units.
			touch(view, MotionEvent.ACTION_DOWN, w[1], w[2]);
			touch(view, MotionEvent.ACTION_UP, w[1], w[2]);
			break;
		case "swipe":
			touch(view, MotionEvent.ACTION_DOWN, w[1], w[2]);
			touch(view, MotionEvent.ACTION_UP, w[3], w[4]);
			break;
		case "back":
			start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "button":
			// The label may contain spaces, so the words are joined back together. A dialog must
			// already exist, and a button is clicked only when its label matches exactly.
			String text = String.join(" ", Arrays.copyOfRange(w, 1, w.length));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			for (int b : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE })
				if (dialog.getButton(b).getText().toString().equals(text))
					dialog.getButton(b).performClick();
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "restart":
			// Restart rebuilds the activity, but the static fields in M keep their values across
			// it.
			controller.pause().stop().destroy();
			launch();
			break;
		default:
			// An unknown action returns here, before the looper is idled, and is printed instead
			// of thrown.
			return "unknown: " + String.join(" ", w);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return "";
	}

	private static void touch(View view, int action, String x, String y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				Float.parseFloat(x), Float.parseFloat(y), 0));
	}

	private String state(String line) {
		Start start = controller.get();
		GameRenderer r = start.mGR;
		StringBuilder s = new StringBuilder(String.format(
				"%-24s screen=%d level=%d score=%d high=%d balls=%d target=%d banner=%s",
				line, M.GameScreen, r.mLevel, r.mScore, r.mHscore, r.mPlayerBall,
				r.mPlayerTarget, start.adView.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		// Drains every activity started since the last line and appends its action and data.
		for (Intent i; (i = shadowOf(start).getNextStartedActivity()) != null;)
			s.append(" intent=").append(i.getAction()).append(' ').append(i.getDataString());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// A dialog is printed only when it differs from the last one seen and is still showing.
		if (dialog != null && dialog != lastDialog && dialog.isShowing())
			s.append(" dialog=\"").append(shadowOf(dialog).getTitle()).append('"');
		lastDialog = dialog;
		return s.toString();
	}
}
