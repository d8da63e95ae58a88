/*
 * Loads the game's images from the app assets into textured planes, keeps score and level
 * counters, and draws the scene each frame through a root Group built around this renderer. The
 * constructor stores the context as the static Start, builds root and then calls init. init loads
 * the images, cuts the font strips, passes this renderer to AccelerometerManager when supported,
 * creates the markers in initClass and only then resets them through gameReset. onDrawFrame clears
 * the buffers, draws root, shows or hides the Start ad view by posting to handler2 according to
 * M.GameScreen, and sleeps so frames take about 33 ms. gameReset and LevelReset put the Paper ball
 * back at its launch values.
 */
package bridavel.com.SantaBasketballShot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer, AccelerometerListener {
	Context mContext;
	/**
	 * Drawn whole by onDrawFrame after the buffers are cleared; it is built with this renderer,
	 * after mStart is set and before init runs.
	 */
	final Group root;

	SimplePlane B_Logo, B_Splash, B_Menu, B_Gbg, STarget, SBalls, SBest,
			SScore;

	SimplePlane mImg_Green;
	/**
	 * For the main menu buttons in these two-element arrays, index 0 holds the "_sel" image and
	 * index 1 the plain one.
	 */
	SimplePlane mImg_Army,mImg_ArmyAir, mImg_Neon,mImg_NamoAd, mImg_NeonAd, mImg_Namo, mImg_Skip, mImg_WaterHunt,
			mImg_Purple, mImg_BridaVel, mImg_Blue, mImg_Play[], mImg_Help[],
			mImg_HighScore[], mImg_AboutUs[], mImg_Info[], mImg_Exit[],
			mImg_RateUs[];
	SimplePlane mImg_RoundBase, mImg_Round, mImg_RoundNo[];

	SimplePlane mImg_Help_Btn[], mImg_RateUs_Btn[];
	SimplePlane mImg_Start, mImg_Score, mImg_BestSc,
			mImg_TargetBall;
	/**
	 * For mImg_Menu and mImg_Replay, as for mImg_Help_Btn, the order flips: index 0 is plain and
	 * index 1 is the "_sel" image. mImg_Pause and mImg_Continue keep "_sel" at index 0.
	 */
	SimplePlane mImg_Pause[], mImg_Continue[], mImg_Menu[], mImg_Replay[];

	SimplePlane mImg_Ball[], mImg_High[], mPre_MenuB[],
			mImg_Refresh[], mImg_Back[];
	SimplePlane mPre_AboutS, mPre_HelpS, mPre_HS, mPre_Pause;
	SimplePlane mImg_100, mImg_200, mImg_plusOne, mImg_minusOne, mPre_Green,
			mImg_Awesome, mImg_Outstanding, mImg_Nice;
	SimplePlane mTex_Arrow, mTex_ABack, mTex_ABasket, mImg_Basket[],
			mImg_Barf, mTex_UpperBasket, mImg_frontBoard, mImg_base;
	SimplePlane mImg_BasketNet, mImg_bg1;
	SimplePlane mTex_PaperBall[];

	/**
	 * Each array holds 13 equal slices of one image strip, cut left to right by font(), so index i
	 * is the i-th slice.
	 */
	SimplePlane[] mTex_Font, mTex_Font1, mTex_Font2;
	SimplePlane mPre_Combo, mPre_Over;
	/**
	 * Feeds the marker resets. Math.abs(nextInt() % 10) gives 0 to 9, since the remainder keeps
	 * the sign of nextInt and ranges from -9 to 9.
	 */
	Random mRand = new Random();
	int mSel = 0, mPlayerBall, mPlayerTarget;
	/**
	 * The markers stay null until initClass runs, so gameReset must not be called before it.
	 */
	PaperPoint point = null;
	PaperPoint img200 = null;
	PaperPoint combo = null;
	PaperPoint plusOne = null;
	PaperPoint awesome = null;
	PaperPoint outst = null;
	PaperPoint nice = null;
	long mHscore = 0, mScore = 0, mLastScore = 0;
	boolean mScoreColl = false, mAwesome = false, mOutst = false, mNice = false;
	Paper mPaper = new Paper();
	/**
	 * gameReset returns mLevel to 1, while LevelReset clears only the per-level counters and
	 * leaves mLevel, mScore and mCount alone.
	 */
	int mLevelTarget = 0, mLevelBall = 0, mLevel = 1, mCount = 0;
	/**
	 * End time of the previous frame, which onDrawFrame uses to cap frame time.
	 */
	long startTime = System.currentTimeMillis();

	/**
	 * Being static, each new GameRenderer overwrites it, and both handlers read whichever Start
	 * was set last.
	 */
	public static Start mStart;
	/**
	 * Created with no Looper, so it runs on the thread that built this renderer. onDrawFrame runs
	 * on the GL thread and posts here to change the banner, with msg.what carrying View.VISIBLE or
	 * View.INVISIBLE.
	 */
	private Handler  handler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mStart.adView.setVisibility(msg.what);
		}

	};
	private Handler  handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mStart.adView.setVisibility(msg.what);
		}

	};
	
	/**
	 * The cast throws ClassCastException unless the context is a Start.
	 */
	public GameRenderer(Context context) {
		mContext = context;
		mStart = (Start) mContext;
		root = new Group(this);
		init();
	}

	/**
	 * Any exception stops loading at that point and is swallowed, so every field after the failing
	 * step stays null. A missing image asset alone does not throw here, because add catches its
	 * own failure and returns null.
	 */
	void init() {
		try {
			if (AccelerometerManager.isSupported()) {
				AccelerometerManager.startListening(this);
			}

			mImg_Play = new SimplePlane[2];
			mImg_Play[0] = add("play_sel.png");
			mImg_Play[1] = add("play.png");

			mImg_Help = new SimplePlane[2];
			mImg_Help[0] = add("help_sel.png");
			mImg_Help[1] = add("help.png");

			mImg_AboutUs = new SimplePlane[2];
			mImg_AboutUs[0] = add("about_us_sel.png");
			mImg_AboutUs[1] = add("about_us.png");

			mImg_RateUs = new SimplePlane[2];
			mImg_RateUs[0] = add("rate_us_sel.png");
			mImg_RateUs[1] = add("rate_us.png");

			mImg_BridaVel = add("bridavel.jpg");
			mImg_WaterHunt = add("psc_hunt_splash.jpg");
			mImg_Army = add("psc_army.png");
			mImg_Neon = add("psc_neon.png");
			mImg_Namo = add("psc_namo.png");

			mImg_Skip = add("psc_skip.png");
			mImg_Green = add("psc_green.png");
			mImg_Purple = add("psc_purple.png");
			mImg_Blue = add("psc_blue.png");
			mImg_ArmyAir = add("psc_army_air.jpg");
			mImg_NamoAd = add("psc_namoad.jpg");
			mImg_NeonAd = add("psc_neon_ad.jpg");
			

			mImg_HighScore = new SimplePlane[2];
			mImg_HighScore[0] = add("high_score_sel.png");
			mImg_HighScore[1] = add("high_score.png");

			mImg_Menu = new SimplePlane[2];
			mImg_Menu[0] = add("pause/menu_b.png");
			mImg_Menu[1] = add("pause/menu_b_sel.png");

			mImg_Help_Btn = new SimplePlane[2];
			mImg_Help_Btn[0] = add("pause/help_b.png");
			mImg_Help_Btn[1] = add("pause/help_b_sel.png");

			mImg_Replay = new SimplePlane[2];
			mImg_Replay[0] = add("pause/replay_b.png");
			mImg_Replay[1] = add("pause/replay_b_sel.png");

			mImg_RateUs_Btn = new SimplePlane[2];
			mImg_RateUs_Btn[0] = add("pause/rate_us_sel.png");
			mImg_RateUs_Btn[1] = add("pause/rate_us.png");

			mImg_Continue = new SimplePlane[2];
			mImg_Continue[0] = add("pause/continue_sel.png");
			mImg_Continue[1] = add("pause/continue.png");

			mImg_Back = new SimplePlane[2];
			mImg_Back[0] = add("back_sel.png");
			mImg_Back[1] = add("back.png");

			mPre_Green = add("green.png");

			// Files round_no/0.png to round_no/9.png, so the index equals the digit in the file
			// name.
			mImg_RoundNo = new SimplePlane[10];
			for (int i = 0; i < mImg_RoundNo.length; i++) {
				mImg_RoundNo[i] = add("round_no/" + i + ".png");
			}

			mPre_Combo = add("ballcombo.png");
			mPre_Over = add("gameover.png");

			mImg_Pause = new SimplePlane[2];
			mImg_Pause[0] = add("pause_sel.png");
			mImg_Pause[1] = add("pause.png");

			mImg_Start = add("start.png");

			mImg_100 = add("100.png");
			mImg_200 = add("200.png");

			mImg_plusOne = add("+1.png");
			mImg_minusOne = add("-1.png");

			mImg_Nice = add("nice-try.png");
			mImg_Awesome = add("amazing.png");
			mImg_Outstanding = add("excellent.png");

			mImg_Basket = new SimplePlane[2];
			mImg_Basket[0] = add("basket_ani/net11.png");
			mImg_Basket[1] = add("basket_ani/net22.png");

			mPre_HS = add("high_score_screen.png");

			B_Logo = add("pc.jpg");
			B_Menu = add("menu-bg.png");
			B_Gbg = add("game_bg.png");

			mPre_HelpS = add("help1.png");
			mPre_AboutS = add("about-us1.png");

			mImg_BestSc = add("score_best.png");
			mImg_TargetBall = add("target_balls.png");

			mImg_RoundBase = add("round-base.png");
			mImg_Round = add("round.png");
			mPre_Pause = add("pauseS.png");

			mImg_Barf = add("basket_barf.png");

			mTex_ABasket = add("lower_basket.png");
			mTex_UpperBasket = add("upper_basket.png");
			mImg_frontBoard = add("front-board.png");

			mImg_base = add("base.jpg");

			// Five planes alternating b1 and b2. Each add decodes its asset again, so slots 0, 2
			// and 4 are separate planes of the same image.
			mImg_Ball = new SimplePlane[5];
			mImg_Ball[0] = add("b1.png");
			mImg_Ball[1] = add("b2.png");
			mImg_Ball[2] = add("b1.png");
			mImg_Ball[3] = add("b2.png");
			mImg_Ball[4] = add("b1.png");

			// k runs across both loops: passes fill slots 0-4, 5-9, 10-14 and then 15. After that
			// k is 16 and every later inner loop breaks at once, so all 16 slots get a plane of
			// the one decoded ball bitmap.
			int k = 0;
			mTex_PaperBall = new SimplePlane[16];
			Bitmap b = LoadImgfromAsset("ball-1.png");
			for (int i = 0; i < mTex_PaperBall.length; i++) {
				for (int j = 0; j < 5; j++, k++) {
					if (k < mTex_PaperBall.length) {
						mTex_PaperBall[k] = addBitmap(b);
					} else
						break;
				}
			}
			// font and initClass must come before gameReset, which calls set on the markers
			// initClass creates. If font throws on a missing strip, the rest of init is skipped.
			font();

			initClass();
			gameReset();
			M.loadSound(mContext);

		} catch (Exception e) {
		}
	}

	/**
	 * Creates the seven markers at fixed screen offsets, each with a random 0-9 third argument and
	 * 0.02f.
	 */
	void initClass() {
		point = new PaperPoint();
		point.set(0f, .36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		img200 = new PaperPoint();
		img200.set(0f, .36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		plusOne = new PaperPoint();
		plusOne.set(0f, .36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		awesome = new PaperPoint();
		awesome.set(0, -.36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		combo = new PaperPoint();
		combo.set(-.5f, 0f, Math.abs(mRand.nextInt() % 10), 0.02f);
		outst = new PaperPoint();
		outst.set(0, -.56f, Math.abs(mRand.nextInt() % 10), 0.02f);
		nice = new PaperPoint();
		nice.set(0, -.56f, Math.abs(mRand.nextInt() % 10), 0.02f);
	}

	/**
	 * Starts a new game: clears score, count and level counters, sets mLevel to 1 and puts the
	 * ball back at its launch position. mHscore and mLastScore are kept.
	 */
	void gameReset() {
		mCount = 0;
		mScore = 0;
		mLevelBall = 0;
		mLevelTarget = 0;
		mLevel = 1;
		// Paper.set clears wind and the landing counter whatever its last argument holds.
		mPaper.set(0f, -.9f, 2f, -0.01f, .08f, -0.016f, 0);// basket ball
		// initial
		// position
		point.set(0f, .36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		img200.set(0f, .36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		plusOne.set(0f, .36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		awesome.set(0f, -.36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		nice.set(0f, -.36f, Math.abs(mRand.nextInt() % 10), 0.02f);
		outst.set(0f, -.56f, Math.abs(mRand.nextInt() % 10), 0.02f);
		combo.set(-.5f, 0f, Math.abs(mRand.nextInt() % 10), 0.02f);
	}

	/**
	 * Starts the next level without touching score, count or mLevel; the ball returns to the same
	 * launch values that gameReset uses.
	 */
	void LevelReset() {
		mLevelBall = 0;
		mLevelTarget = 0;
		mPaper.set(0f, -.9f, 2f, -0.01f, .08f, -0.016f, 0);// basket ball
		// initial
		// position
	}

	/**
	 * Clears to black and enables depth testing with GL_LEQUAL, so a plane drawn later at equal
	 * depth still passes the test.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		// Everything on screen comes from this one call; the rest of the method only manages the
		// ad banner and frame pacing.
		root.draw(gl);
		// the ad banner is shown only on these screens
		if (M.GameScreen == 3
				|| M.GameScreen == 8
				|| M.GameScreen == 2
				|| M.GameScreen == 16
				|| M.GameScreen == 14
				|| M.GameScreen == 7
				|| M.GameScreen == 17
				|| M.GameScreen == 18
				|| M.GameScreen == 15) {
			if (M.GameScreen == 10) {
				if (mStart.adView.getVisibility() == View.INVISIBLE)
					try {
						
						handler2.sendEmptyMessage(View.VISIBLE);
					} catch (Exception ee) {
					}
			} else if (mStart.adView.getVisibility() == View.INVISIBLE) {
				try {
					handler2.sendEmptyMessage(View.VISIBLE);
				} catch (Exception ee) {
				}
			}
		} else {
			// Each branch checks the banner's current visibility first, so a message is posted
			// only while it differs from the wanted state. Frames drawn before the handler runs
			// may still post the same value again.
			if (mStart.adView.getVisibility() == View.VISIBLE) {
				try {
					handler2.sendEmptyMessage(View.INVISIBLE);
				} catch (Exception ee) {
				}
			}
		}
		// Frame pacing: dt covers the time since the previous frame's end. If 20 ms have passed,
		// the thread sleeps 13 ms, holding the rate near 30 frames a second. Frames slower than 33
		// ms are not slowed further.
		long dt = System.currentTimeMillis() - startTime;
		if (dt < 33) {
			try {
				Thread.sleep(33 - dt);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		startTime = System.currentTimeMillis();
	}

	/**
	 * Both matrices are left as identity, so vertex coordinates map straight to -1..1 across the
	 * viewport, whatever its pixel size or aspect ratio.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onAccelerationChanged(float y, float x, float z) {

	}

	@Override
	public void onShake(float force) {

	}

	/**
	 * Plane size is the bitmap size over a 320 by 480 reference, so a 160 by 240 image gives 0.5
	 * by 0.5. If the asset fails to load, b is null and getWidth throws. The log then records the
	 * ID and null is returned.
	 */
	SimplePlane add(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {
			SP = new SimplePlane(
					b.getWidth() / 320.0f,
					b.getHeight() / 480.0f);

			SP.loadBitmap(b);
		} catch (Exception e) {
			Log.d("----------------=>  " + ID, ID + "   -----------    " + ID);
		}
		return SP;
	}

	/**
	 * Same sizing as add for an already decoded bitmap, but a failure returns null without
	 * logging.
	 */
	SimplePlane addBitmap(Bitmap b) {
		SimplePlane SP = null;
		try {
			SP = new SimplePlane(
					b.getWidth() / 320.0f,
					b.getHeight() / 480.0f);

			SP.loadBitmap(b);
		} catch (Exception e) {
		}
		return SP;
	}

	/**
	 * try-with-resources closes the stream on both paths. A missing asset leaves the result null,
	 * and decodeStream also returns null for data it cannot decode.
	 */
	Bitmap LoadImgfromAsset(String ID) {

		Bitmap bitmap = null;
		try (InputStream in = mContext.getAssets().open(ID)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Scale factors are target over source per axis, so 200 by 100 resized to 100 by 100 scales by
	 * 0.5 and 1.0. postRotate(0) leaves the matrix unchanged, and filtering is on.
	 */
	Bitmap resizeImg(Bitmap bitmapOrg, int newWidth, int newHeight) {
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		matrix.postRotate(0);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				height, matrix, true);
		Log.d("resizeImg========", "newWidth [" + newWidth + "] newHeight ["
				+ newHeight + "]");

		return resizedBitmap;
	}

	/**
	 * Scaling x by -1 mirrors the image left to right at the same size.
	 */
	Bitmap FlipHorizontal(Bitmap bitmapOrg) {
		Matrix matrix = new Matrix();
		matrix.postScale(-1f, 1f);
		matrix.postRotate(0);
		return Bitmap.createBitmap(bitmapOrg, 0, 0,
				bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);

	}

	/**
	 * Each strip is cut into 13 slices in whole pixels: slice i starts at width*i/13 and is
	 * width/13 wide. A 266-pixel strip gives 20-pixel slices, slice 12 starts at 245, and the last
	 * pixel column is left out.
	 */
	void font() {

		mTex_Font = new SimplePlane[13];
		Bitmap b = LoadImgfromAsset("font1.png");
		for (int i = 0; i < mTex_Font.length; i++) {
			Bitmap b1 = Bitmap.createBitmap(b, b.getWidth() * i
					/ mTex_Font.length, 0, b.getWidth() / mTex_Font.length,
					b.getHeight(), null, true);
			mTex_Font[i] = addBitmap(b1);
		}

		mTex_Font1 = new SimplePlane[13];
		Bitmap b11 = LoadImgfromAsset("round_font.png");
		for (int i = 0; i < mTex_Font1.length; i++) {
			Bitmap b22 = Bitmap.createBitmap(b11, b11.getWidth() * i
					/ mTex_Font1.length, 0,
					b11.getWidth() / mTex_Font1.length, b11.getHeight(), null,
					true);
			mTex_Font1[i] = addBitmap(b22);
		}
		mTex_Font2 = new SimplePlane[13];
		Bitmap b2 = LoadImgfromAsset("number-strip_high.png");
		for (int i = 0; i < mTex_Font2.length; i++) {
			Bitmap b3 = Bitmap.createBitmap(b2, b2.getWidth() * i
					/ mTex_Font2.length, 0,
					b2.getWidth() / mTex_Font2.length, b2.getHeight(),
					null, true);
			mTex_Font2[i] = addBitmap(b3);
		}
	}

}
