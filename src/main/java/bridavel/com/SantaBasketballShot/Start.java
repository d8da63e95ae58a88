/*
 * Runs the game as a full-screen activity. onCreate records the screen size, attaches a
 * GameRenderer to the VortexView, places a banner and starts loading an interstitial and RevMob.
 * pause() and resume() save and restore the screen, sound flag, scores and player fields in the
 * private "X" preferences around each pause. Key handling records the held D-pad key in heldKey
 * and turns Back into a quit dialog, while the AdListener callbacks show the interstitial whenever
 * it is ready.
 */
package bridavel.com.SantaBasketballShot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.revmob.RevMob;

public class Start extends Activity implements AdListener {
	int heldKey = 0;

	private LayoutInflater layoutInflater;
	AdView adView = null;
	AdView adView1 = null;
	AdView myAdView;
	InterstitialAd interstitialAds = null;
	public RevMob revmob;

	/**
	 * Puts the banner at index 0 of addgame, ahead of any existing children, filling the layout
	 * both ways, and asks for emulator test ads. Each call creates and adds a new AdView, so the
	 * quit dialog's call adds another banner.
	 */
	void callAdds() {
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = findViewById(R.id.addgame);
		LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(adView, 0, l1);
		AdRequest re = new AdRequest();
		re.setGender(AdRequest.Gender.FEMALE);
		re.addTestDevice(AdRequest.TEST_EMULATOR);

		adView.loadAd(re);
	}

	/**
	 * Unlike callAdds, this appends the banner to addgame1 with default layout params and a plain
	 * request.
	 */
	void callAdds1() {

		adView1 = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = findViewById(R.id.addgame1);
		adView1.setGravity(Gravity.LEFT);
		layout.addView(adView1);
		adView1.loadAd(new AdRequest());

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned first so that getContext() returns this activity as soon as creation begins.
		CONTEXT = this;
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView and throws if it comes
		// after.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game);
		

		WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		M.ScreenWidth = mWinMgr.getDefaultDisplay().getWidth();
		M.ScreenHeight = mWinMgr.getDefaultDisplay().getHeight();

		// mGR must exist before onResume runs, because pause() and resume() dereference it.
		mGR = new GameRenderer(this);

		VortexView glSurface = findViewById(R.id.vortexview);
		glSurface.setRenderer(mGR);
		glSurface.showRenderer(mGR);
		
		callAdds();
		interstitialAds = new InterstitialAd(this, "YOUR_ADMOB_PUBLISHER_ID");
		// This activity is the interstitial's listener, so if the ad is not ready yet, onReceiveAd
		// shows it once loading finishes.
		interstitialAds.setAdListener(this);
		interstitialAds.loadAd(new AdRequest());
		if (interstitialAds.isReady()) {
			interstitialAds.show();			
		}
		
		// revmob is set only here, so RAW_showFullscreen and RAW_showPopup work only after
		// onCreate.
		revmob = RevMob.start(this,"YOUR_REVMOB_APP_ID"); 
	}
	
	void RAW_showFullscreen() {
		revmob.showFullscreen(this);
	}

	void RAW_showPopup() {
		revmob.showPopup(this);
	}

	void callMe() {
	}

	GameRenderer mGR = null;

	/**
	 * Static and shared through getContext(), and null until the first onCreate.
	 */
	private static Context CONTEXT;

	public static Context getContext() {
		return CONTEXT;
	}

	@Override
	public void onPause() {

		// State is saved through pause() before super.onPause hands control back to the system.
		M.stop(CONTEXT);
		pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		resume();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back reloads the interstitial and opens the quit dialog, and the event still reaches
		// super.onKeyDown below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			interstitialAds.loadAd(new AdRequest());
			showQuitDialog();		
		}

		// Logs every key code and uses the code itself as the tag.
		Log.d(" " + keyCode, "         ~~~~~~~~~~~~ " + keyCode);
		switch (keyCode) {

		case KeyEvent.KEYCODE_DPAD_UP:
			// heldKey holds the D-pad key currently held. onKeyUp resets it to 0.
			heldKey = KeyEvent.KEYCODE_DPAD_UP;
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			heldKey = KeyEvent.KEYCODE_DPAD_DOWN;
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:

			heldKey = KeyEvent.KEYCODE_DPAD_LEFT;

			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:

			heldKey = KeyEvent.KEYCODE_DPAD_RIGHT;

			break;

		default:

			break;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			interstitialAds.loadAd(new AdRequest());
		}

		// Returning false for Back skips super.onKeyUp, which would otherwise finish the activity
		// on release, so quitting goes through the dialog. heldKey is not cleared for Back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// Releasing any other key clears heldKey, even a key that was not the one held.
		heldKey = 0;

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		M.playStop();
	}

	// Saves the game state to the "X" preferences.
	void pause() {
		if (interstitialAds.isReady()) {
			interstitialAds.show();
		}
		if (M.GameScreen == 5)
			M.stop(mGR.mContext);
		// resume() reads the same "X" file.
		SharedPreferences playerStats = getSharedPreferences("X", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = playerStats.edit();

		// Keys and types must match the getters in resume(). For example, "mscore" is written with
		// putLong, so reading it with getInt would throw ClassCastException.
		ed.putInt("screen", M.GameScreen);
		ed.putBoolean("setValue", M.soundOn);
		ed.putLong("mscore", mGR.mScore);
		ed.putLong("Hscore", mGR.mHscore);
		ed.putInt("mPlayerBall", mGR.mPlayerBall);
		ed.putInt("mPlayerTarget", mGR.mPlayerTarget);
		ed.commit();
		ed.commit();
	}

	// Restores the game state saved by pause().
	void resume() {
		if (interstitialAds.isReady()) {
			interstitialAds.show();
		}

		SharedPreferences playerStats = getSharedPreferences("X", Context.MODE_PRIVATE);
		// Each getter falls back to the current in-memory value, so a missing file leaves the
		// state unchanged.
		M.soundOn = playerStats.getBoolean("setValue",
				M.soundOn);
		mGR.mHscore = playerStats.getLong("Hscore", mGR.mHscore);

		M.GameScreen = playerStats.getInt("screen",
				M.GameScreen);

		// The score is restored only when the saved screen is 16, while the high score is always
		// restored.
		if (M.GameScreen == 16)
			mGR.mScore = playerStats.getLong("mscore", mGR.mScore);
		mGR.mPlayerBall = playerStats.getInt("mPlayerBall", mGR.mPlayerBall);
		mGR.mPlayerTarget = playerStats.getInt("mPlayerTarget",
				mGR.mPlayerTarget);

	}

	void showQuitDialog() {

		new AlertDialog.Builder(this).setIcon(
				R.drawable.ic_launcher).setTitle(
				"Are You Sure You Want To Quit.").setPositiveButton("Rate It",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						final Intent intent = new Intent(Intent.ACTION_VIEW);
						// The store page is built from this class's runtime package name.
						intent.setData(Uri.parse("market://details?id="
								+ getClass().getPackage().getName()));
						startActivity(intent);

					}

				})
				.setNegativeButton("Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								callAdds();
								callAdds1();
								if (interstitialAds.isReady()) {
									interstitialAds.show();
								
								}
								// finish() returns before onPause runs, so pause() saves screen 0
								// and the next launch restores it.
								finish();
								M.GameScreen = 0;
							}
						}).show();

	}

	@Override
	public void onDismissScreen(Ad arg0) {
		if (interstitialAds.isReady()) {
			interstitialAds.show();
					
		}

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {
		if (interstitialAds.isReady()) {
			interstitialAds.show();
						
		}
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// Fires when a load completes, so an interstitial that was not ready in onCreate is shown
		// here.
		if (interstitialAds.isReady()) {
			interstitialAds.show();
			
			
		}
	}

}
