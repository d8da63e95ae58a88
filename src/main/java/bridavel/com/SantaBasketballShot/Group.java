/*
 * Runs the game's screens: draw renders whichever screen the static M.GameScreen code selects, and
 * TouchEvent routes touches by that same code. Buttons work in two steps: ACTION_DOWN hit-tests
 * the touch against each button's box and stores the choice in mGR.mSel, then ACTION_UP acts on
 * mSel (changes screen, shows a full-screen ad, or opens a store page) and resets it to 0. On play
 * screen 5, drawGame calls GameLogic every frame to load level targets, end or advance levels,
 * move the ball and test it against basket and rim before drawing. The counter field is shared by
 * the logo timer, the round-intro delay and the ball animation, so screen changes reset it.
 */
package bridavel.com.SantaBasketballShot;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.ads.AdRequest;

import javax.microedition.khronos.opengles.GL10;

public class Group extends Mesh
{
	/**
	 * Renderer that owns every texture, the ball object mPaper, the scores and level values, and
	 * the selection index mSel; every screen here reads and writes through it.
	 */
	GameRenderer mGR = null;
	/**
	 * Only its mCount and consecutive fields are used here; mCount counts baskets and paces the
	 * Awesome and Outstanding labels.
	 */
	M state = new M();
	/**
	 * Frame counter shared by three uses: the logo delay on screen 0, the 70-frame round intro on
	 * screen 19, and the ball's animation frame in drawGame. Code that enters screen 19 resets it
	 * so the intro waits its full length.
	 */
	int counter = 0;
	int mBall_count = 0;
	/**
	 * Set when a touch lands on the ball; a swipe only launches the ball if this is true on lift.
	 */
	boolean ballTouched = false;
	/**
	 * Incremented once per scored basket.
	 */
	int mBonusBall = 0;
	public Group(GameRenderer _GameRenderer)
	{
		super();
		mGR = _GameRenderer;
	}

	/**
	 * Nudges cx and cy by the D-pad code set from edge touches: up and down move y by 0.01, left
	 * and right move x by 0.001.
	 */
	void setting()
	{
		// heldKey is set by TouchEvent on screen 5 when a touch falls near a screen edge and reset
		// to 0 on lift, so case 0 leaves both offsets unchanged.
		switch(GameRenderer.mStart.heldKey)
		{
		case 0:
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			cy += 0.01f;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			cy -= 0.01f;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			cx -= 0.001f;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			cx += 0.001f;
			break;
		default:
			break;
		}
		Log.d("~~~~~ "+cx, " ~~~~~ "+cy);
	}
	
	@Override
	public void draw(GL10 gl)
	{
		// Each case draws one screen; the index 0 image of a button pair is drawn while that
		// button is the pending mSel choice from ACTION_DOWN, and index 1 otherwise.
		switch(M.GameScreen)
		{
		// Logo screen: counter starts at 0, so the 51st frame pushes it to 51, past 50, and the
		// game moves to the promotion screen 20.
		case 0:
			
			mGR.B_Logo.draw(gl);
			counter++;
			if(counter > 50)
			{
				M.GameScreen = 20;
				counter = 0;
			}
			break;
		case 3:
			// gameReset runs on every frame the menu is shown, so game state is reset for as long
			// as the menu is up.
			mGR.gameReset();
			DrawMenu(gl);
			break;
			
		case 5:
			// Board, basket and the score labels are drawn before drawGame so the ball, HUD
			// numbers and popups land on top of them.
			DrawTexture(gl, mGR.B_Gbg, 0.0f, 0.0f);
			DrawTexture(gl, mGR.mImg_frontBoard, 0.0f, 0.11f);
			DrawTexture(gl, mGR.mImg_Basket[0], 0.0f, 0.31f);
			DrawTexture(gl, mGR.mImg_BestSc, -0.53f, 0.85f);
			DrawTexture(gl, mGR.mImg_TargetBall, 0.53f, 0.85f);
			DrawTexture(gl, mGR.mPre_Green, 0.0f, 0.36f);
			
			if(mGR.mSel == 1)
			{
				DrawTexture(gl, mGR.mImg_Pause[0], 0.8f, 0.6f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Pause[1], 0.8f, 0.6f);
			}
			
			drawGame(gl);
			break;
			
		case 7:
			DrawTexture(gl, mGR.mPre_HelpS, 0.0f, 0.0f);
			
			if(mGR.mSel == 1)
			{
				DrawTexture(gl, mGR.mImg_Back[0], -0.8f, 0.9f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Back[1], -0.8f, 0.9f);
			}
			
			DrawTexture(gl, mGR.mImg_NeonAd, 0.0f, -0.8f);
			break;
			
		case 8:
			// Game-over screen; the high score is updated after its number is drawn, so a new best
			// shows from the next frame.
			DrawTexture(gl, mGR.mPre_Over, 0.0f, 0.0f);
			
			drawNumber(gl, ""+mGR.mHscore, -0.1f, 0.012f);
			drawNumber(gl, ""+mGR.mScore, -0.1f, 0.15f);
			
			if(mGR.mScore >= mGR.mHscore)
			{
				mGR.mHscore = mGR.mScore;
			}
			
			if(mGR.mSel == 1)
			{
				DrawTexture(gl, mGR.mImg_Menu[0], -0.4f, -0.2f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Menu[1], -0.4f, -0.2f);
			}
			
			if(mGR.mSel == 2)
			{
				DrawTexture(gl, mGR.mImg_RateUs_Btn[0], 0.4f, -0.2f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_RateUs_Btn[1], 0.4f, -0.2f);
			}
			
			DrawTexture(gl, mGR.mImg_NeonAd, 0.0f, -0.8f);
			break;
			
		case 14:
			DrawTexture(gl, mGR.mPre_AboutS, 0.0f, 0.0f);
			
			if(mGR.mSel == 1)
			{
				DrawTexture(gl, mGR.mImg_Back[0], -0.8f, 0.9f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Back[1], -0.8f, 0.9f);
			}
			
			DrawTexture(gl, mGR.mImg_ArmyAir, 0.0f, -0.8f);
			break;
			
		case 15:
			// Screens 15 and 18 draw the same high-score page; 18 is the one the menu's High Score
			// button opens.
			DrawTexture(gl, mGR.mPre_HS, 0.0f, 0.0f);
			drawNumber2(gl, ""+mGR.mHscore, -0.15f, -0.2f);
			
			if(mGR.mSel == 1)
			{
				DrawTexture(gl, mGR.mImg_Back[0], -0.8f, 0.9f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Back[1], -0.8f, 0.9f);
			}
			
			DrawTexture(gl, mGR.mImg_NamoAd, 0.0f, -0.8f);
			break;
			
		case 16:
			// Pause screen with four buttons matching mSel 1 to 4 in TouchEvent's case 16; the ad
			// image below is selection 5.
			DrawTexture(gl, mGR.mPre_Pause, 0.0f, 0.0f);
			
			if(mGR.mSel == 1)
			{
				DrawTexture(gl, mGR.mImg_Menu[0], -0.5f, -0.15f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Menu[1], -0.5f, -0.15f);
			}
			
			if(mGR.mSel == 2)
			{
				DrawTexture(gl, mGR.mImg_Help_Btn[0], 0.0f, -0.15f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Help_Btn[1], 0.0f, -0.15f);
			}
			
			if(mGR.mSel == 3)
			{
				DrawTexture(gl, mGR.mImg_RateUs_Btn[0], 0.5f, -0.15f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_RateUs_Btn[1], 0.5f, -0.15f);
			}
			
			if(mGR.mSel == 4)
			{
				DrawTexture(gl, mGR.mImg_Continue[0], 0.0f, 0.1f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Continue[1], 0.0f, 0.1f);
			}
			
			DrawTexture(gl, mGR.mImg_ArmyAir, 0.0f, -0.8f);
			break;
			
		case 17:
			DrawTexture(gl, mGR.mPre_HelpS, 0.0f, 0.0f);
			if(mGR.mSel == 1)
			{
				DrawTexture(gl, mGR.mImg_Back[0], -0.8f, 0.9f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Back[1], -0.8f, 0.9f);
			}
			DrawTexture(gl, mGR.mImg_NeonAd, 0.0f, -0.8f);
			break;
			
		case 18:
			DrawTexture(gl, mGR.mPre_HS, 0.0f, 0.0f);
			drawNumber2(gl, ""+mGR.mHscore, -0.15f, -0.2f);
			
			if(mGR.mSel == 1)
			{
				DrawTexture(gl, mGR.mImg_Back[0], -0.8f, 0.9f);
			}
			else
			{
				DrawTexture(gl, mGR.mImg_Back[1], -0.8f, 0.9f);
			}
			DrawTexture(gl, mGR.mImg_NamoAd, 0.0f, -0.8f);
			break;
			
		// Round intro: shows the level number, then after the wait starts play on screen 5.
		case 19:
			DrawTexture(gl, mGR.B_Gbg, 0.0f, 0.0f);
			DrawTexture(gl, mGR.mImg_frontBoard, 0.0f, 0.11f);
			DrawTexture(gl, mGR.mImg_Basket[0], 0.0f, 0.31f);
			DrawTexture(gl, mGR.mTex_UpperBasket,  0.0f,  0.39f);
			DrawTexture(gl, mGR.mTex_ABasket,  0.0f,  0.36f);
			DrawTexture(gl, mGR.mImg_BestSc, -0.53f, 0.85f);
			DrawTexture(gl, mGR.mImg_TargetBall, 0.53f, 0.85f);
			
			DrawTexture(gl, mGR.mImg_RoundBase, 0.0f, 0.0f);  
			
			DrawTexture(gl, mGR.mImg_Round, 0.0f, 0.0f);
			drawNumber1(gl, ""+mGR.mLevel, 0.35f, 0.0f);
			
			// counter takes the values 0 to 69 on the first 70 frames, so play begins on the 71st
			// frame. The ball is put back at rest and every popup label gets y = 1.5, above the
			// top edge y = 1 of the screen2worldY mapping, so none shows until a basket moves it.
			// Math.abs(nextInt() % 10) always yields 0 to 9 because the remainder lies between -9
			// and 9.
			if(counter >= 70)
			{
				mGR.mPaper.inFlight = false;
				mGR.mPaper.set(0.0f, -0.9f, 2.0f, -0.01f, 0.08f, -0.016f, 0);
				mGR.point.set(0.0f, 1.5f, Math.abs(mGR.mRand.nextInt()%10), 0.02f);
				mGR.combo.set(1.5f, 0.0f, Math.abs(mGR.mRand.nextInt()%10), 0.02f);
				mGR.plusOne.set(0.0f, 1.5f, Math.abs(mGR.mRand.nextInt()%10), 0.02f);
				mGR.awesome.set(0.0f, 1.5f, Math.abs(mGR.mRand.nextInt()%10), 0.02f);
				mGR.nice.set(0.0f, 1.5f,Math.abs(mGR.mRand.nextInt()%10), 0.02f);
				mGR.outst.set(0.0f, 1.5f,Math.abs(mGR.mRand.nextInt()%10), 0.02f);
				M.GameScreen = 5;
				
				// The start sound plays only with sound on; otherwise M.playStop is called.
				if(M.soundOn)
					M.play(mGR.mContext, R.drawable.sfx_gamestart);
				else
					M.playStop();
				
				counter = 0;
			}
			counter++;
			break;
			
		case 20:
			// Promotion screen with three promotions on the right and a Skip button; HandlePscAds
			// handles its touches.
			DrawTexture(gl, mGR.mImg_BridaVel, 0.0f, 0.0f);
			
			DrawTexture(gl, mGR.mImg_Army, -0.55f, 0.55f);
			DrawTexture(gl, mGR.mImg_Neon, -0.55f, 0.0f);
			DrawTexture(gl, mGR.mImg_Namo, -0.55f, -0.55f);
			
			DrawTexture(gl, mGR.mImg_Green, 0.35f, 0.55f);
			DrawTexture(gl, mGR.mImg_Purple, 0.35f, 0.0f);
			DrawTexture(gl, mGR.mImg_Blue, 0.35f, -0.55f);
			
			DrawTexture(gl, mGR.mImg_Skip, 0.65f, -0.9f);
			
			break;
		default:
			break;
		}
	}

	/**
	 * Calls drawGame, which runs GameLogic, so calling it in the same frame as draw on screen 5
	 * would step the game twice.
	 */
	void DrawGamePlay(GL10 gl) 
	{
		drawGame(gl);
	}
	
	/**
	 * The five menu buttons, numbered top to bottom as mSel 1 to 5 to match HandleMenu.
	 */
	private void DrawMenu(GL10 gl) 
	{
		DrawTexture(gl, mGR.B_Menu, 0.0f, 0.0f);
		
		if(mGR.mSel==1)
			mGR.mImg_Play[0].drawPos( gl, -0.55f, 0.7f);
		else
			mGR.mImg_Play[1].drawPos( gl, -0.55f, 0.7f);
		
		if(mGR.mSel==2)
			mGR.mImg_Help[0].drawPos( gl, -0.62f, 0.35f);
		else
			mGR.mImg_Help[1].drawPos( gl, -0.62f, 0.35f);
		
		if(mGR.mSel==3)
			mGR.mImg_AboutUs[0].drawPos( gl, -0.38f, 0.0f);
		else
			mGR.mImg_AboutUs[1].drawPos( gl, -0.38f, 0.0f);
		
		if(mGR.mSel==4)
			mGR.mImg_RateUs[0].drawPos( gl, -0.48f, -0.35f);
		else
			mGR.mImg_RateUs[1].drawPos( gl, -0.48f, -0.35f);
		
		if(mGR.mSel==5)
			mGR.mImg_HighScore[0].drawPos( gl, -0.28f, -0.7f);
		else
			mGR.mImg_HighScore[1].drawPos( gl, -0.28f, -0.7f);
	}
		
	/**
	 * x and y hold the touch-down pixel position on screen 5; on lift they become down minus up,
	 * the swipe vector used for angle.
	 */
	int x, y, angle;

	/**
	 * Every screen uses the same pattern: ACTION_DOWN picks a button into mSel, and ACTION_UP acts
	 * on it. Where hit boxes overlap, the last matching test wins. Other actions, such as
	 * ACTION_MOVE, change nothing, and a lift with mSel 0 does nothing.
	 */
	public boolean TouchEvent(MotionEvent event) 
	{
		
		switch (M.GameScreen) 
		{

		case 3:

			HandleMenu(event);
			Log.d("=================", "=====================HandleMenu========================================");
			break;

		case 7:

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
			// Hit test against half the image size plus a 0.01 margin: with the Back button at
			// (-0.8, 0.9) and a half-width of 0.1, a touch at world x -0.705 is 0.095 away and
			// counts, being within 0.11.
			if( CircRectsOverlap(-0.8f,0.9f, mGR.mImg_Back[0].width()/2, mGR.mImg_Back[0].Height()/2, 
					screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
					{
						mGR.mSel = 1;
					}
				
			if( CircRectsOverlap(0.0f,-0.8f, mGR.mImg_NeonAd.width()/2, mGR.mImg_NeonAd.Height()/2, 
					screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
					{
						mGR.mSel = 2;
					}
				break;

				case MotionEvent.ACTION_UP:
					switch (mGR.mSel) 
					{

						case 1:
							
							// Shows the full-screen ad, then requests the next one before
							// returning to the menu.
							GameRenderer.mStart.RAW_showFullscreen();
							
							GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
							
							M.GameScreen = 3;
							
							mGR.mSel = 0;
							
						break;

						case 2:

							Intent intent2 = new Intent(Intent.ACTION_VIEW);

							intent2.setData(Uri.parse("market://details?id=com.example.bottleshot"));

							GameRenderer.mStart.startActivity(intent2);

							mGR.mSel = 0;

							break;
						}
					break;
				}
			break;
		
		case 16:// pause Screen
			
			switch (event.getAction()) 
			{

				case MotionEvent.ACTION_DOWN:
					
					if( CircRectsOverlap(-0.5f,-0.15f, mGR.mImg_Menu[0].width()/2, mGR.mImg_Menu[0].Height()/2, 
							screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
							{
								mGR.mSel = 1;
							}
					
					if( CircRectsOverlap(0.0f,-0.15f, mGR.mImg_Help_Btn[0].width()/2, mGR.mImg_Help_Btn[0].Height()/2, 
							screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
							{
								mGR.mSel = 2;
							}

					if(CircRectsOverlap(0.5f,-0.15f, mGR.mImg_RateUs_Btn[0].width()/2, mGR.mImg_RateUs_Btn[0].Height()/2, 
							screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
							{
								mGR.mSel = 3;
							}
					
					if( CircRectsOverlap(0.0f,0.1f, mGR.mImg_Continue[0].width()/2, mGR.mImg_Continue[0].Height()/2, 
							screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
							{
								mGR.mSel = 4;
							}
					
					if( CircRectsOverlap(0.0f,-0.8f, mGR.mImg_ArmyAir.width()/2, mGR.mImg_ArmyAir.Height()/2, 
							screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
							{
								mGR.mSel = 5;
							}
					
				break;

				case MotionEvent.ACTION_UP:
					switch (mGR.mSel) 
					{

					case 1:
						
						GameRenderer.mStart.RAW_showFullscreen();
						
						GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
							
						// Clearing inFlight here keeps a ball that was mid-shot from resuming
						// later.
						mGR.mPaper.inFlight = false;
						M.GameScreen = 3;
						mGR.mSel = 0;

						break;

					case 2:

						M.GameScreen = 17;
						mGR.mSel = 0;
	
						break;
						
					case 3:
	
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The store page is built from this class's Java package name, so moving
						// the class to another package changes the page opened.
						intent.setData(Uri.parse("market://details?id="
								+ this.getClass().getPackage().getName()));
						GameRenderer.mStart.startActivity(intent);
						mGR.mSel = 0;
	
						break;
						
					case 4:
						
						// Continue returns to play without any reset, so the level, balls and
						// score carry on.
						M.GameScreen = 5;
						mGR.mSel = 0;
						break;
						
					case 5:
	
						Intent intent1 = new Intent(Intent.ACTION_VIEW);
						intent1.setData(Uri.parse("market://details?id=com.example.airdefence"));
						GameRenderer.mStart.startActivity(intent1);
						mGR.mSel = 0;
	
						break;
					}
				break;
			}
		
		break;
		
// Play screen: handles the pause button, the ball grab, edge keys and the swipe that shoots the
// ball.
case 5:
	switch (event.getAction()) 
	{
	
		case MotionEvent.ACTION_DOWN:
			if( CircRectsOverlap(0.8f,0.6f, mGR.mImg_Pause[0].width()/2, mGR.mImg_Pause[0].Height()/2, 
					screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
					{
						mGR.mSel = 1;
					}
				
			// The ball's grab area uses the full image width and height plus 0.07, centred 0.25
			// above the ball's y, so it is larger than the drawn ball.
			if( CircRectsOverlap( 0.0f, mGR.mPaper.y+0.25f, mGR.mImg_Ball[0].width(), mGR.mImg_Ball[0].Height(), 
				screen2worldX(event.getX()), screen2worldY(event.getY()), .07f))
			{
				ballTouched = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			
			// The lift point is tested too, because drawGame clears ballTouched on each frame the
			// ball is at rest, which can undo a touch-down made several frames earlier.
			if(CircRectsOverlap(0.0f, mGR.mPaper.y+0.25f, mGR.mImg_Ball[0].width(), mGR.mImg_Ball[0].Height(), 
					screen2worldX(event.getX()), screen2worldY(event.getY()), .07f))
				{
					ballTouched = true;
				}
			
			switch (mGR.mSel) 
			{
				case 1:
					
					GameRenderer.mStart.RAW_showFullscreen();
					M.GameScreen = 16;
					
					GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
					
					mGR.mSel = 0;
					break;
			}
			
			break;
	}
	
			// These thresholds are fixed pixel values compared with raw event coordinates,
			// independent of M.ScreenWidth and M.ScreenHeight; they set heldKey for setting().
			if (event.getX() < 10)
					GameRenderer.mStart.heldKey = KeyEvent.KEYCODE_DPAD_LEFT;
					
				if (event.getX() > 310)
					GameRenderer.mStart.heldKey = KeyEvent.KEYCODE_DPAD_RIGHT;

				if (event.getY() < 10)
					GameRenderer.mStart.heldKey = KeyEvent.KEYCODE_DPAD_UP;

				if (event.getY() > 450)
					GameRenderer.mStart.heldKey = KeyEvent.KEYCODE_DPAD_DOWN;

				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					x = (int) event.getX();
					y = (int) event.getY();
				}
				
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					// Down minus up gives a vector that is positive in y for an upward swipe,
					// since screen y grows downward. A swipe 100 px up and 20 px left gives x = 20
					// and y = 100, GetAngle gives atan(0.2), about 11 degrees, and the launch uses
					// -11/1000 = -0.011 as its fourth argument.
					x -= (int) event.getX();
					y -= (int) event.getY();
					angle = (int) Math.toDegrees(GetAngle(y, x));
					if(ballTouched)
					{
						// One shot per flight: a lift while the ball is moving does nothing, and
						// each launch costs one ball.
						if(!mGR.mPaper.inFlight)
						{
							if(M.soundOn)
								M.play(mGR.mContext, R.drawable.sfx_shot);
							else
								M.playStop();
							
							mGR.mPlayerBall--;
							// Clearing mScoreColl lets this shot score once in GameLogic.
							mGR.mScoreColl = false;
							mGR.mPaper.set(0.0f, -1.0f, 2.0f, -angle/1000.0f, 0.09f, -0.016f, mGR.mPaper.wind);
							mGR.mPaper.inFlight = true;
						}
					}
					// Any lift releases the edge key, so setting() stops nudging.
					GameRenderer.mStart.heldKey = 0;

				}
				break;
				
		case 8:
			
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				// Every touch-down on the game-over screen stops the current sound.
				M.playStop();
				// The Menu and Rate buttons here test against the full image width but half the
				// height, with no margin, so their boxes are wider than on other screens.
				if( CircRectsOverlap(-0.4f,-0.2f, mGR.mImg_Menu[0].width(), mGR.mImg_Menu[0].Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), 0.0f))
						{
							mGR.mSel = 1;
						}
				
				if( CircRectsOverlap(0.4f,-0.2f, mGR.mImg_RateUs_Btn[0].width(), mGR.mImg_RateUs_Btn[0].Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), 0.0f))
						{
							mGR.mSel = 2;
						}

				if( CircRectsOverlap(0.0f, -0.8f, mGR.mImg_NeonAd.width()/2, mGR.mImg_NeonAd.Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 3;
						}
				break;

				case MotionEvent.ACTION_UP:
					switch (mGR.mSel) 
					{

					case 1:
						GameRenderer.mStart.RAW_showFullscreen();
						
						GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
						M.GameScreen = 3;
						mGR.mSel = 0;
						break;

					case 2:

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id="
								+ this.getClass().getPackage().getName()));
						GameRenderer.mStart.startActivity(intent);
						mGR.mSel = 0;

						break;

					case 3:

						Intent intent2 = new Intent(Intent.ACTION_VIEW);

						intent2.setData(Uri.parse("market://details?id=com.example.bottleshot"));

						GameRenderer.mStart.startActivity(intent2);

						mGR.mSel = 0;

						break;

					}
					break;

			}
		
		break;
		
		case 14:
			
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				
				if( CircRectsOverlap(-0.8f,0.9f, mGR.mImg_Back[0].width()/2, mGR.mImg_Back[0].Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 1;
						}
				
				if( CircRectsOverlap(0.0f,-0.8f, mGR.mImg_ArmyAir.width()/2, mGR.mImg_ArmyAir.Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 2;
						}
				break;

				case MotionEvent.ACTION_UP:
					switch (mGR.mSel) 
					{

					case 1:
						
						GameRenderer.mStart.RAW_showFullscreen();
						
						GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
						
						M.GameScreen = 3;
						
						mGR.mSel = 0;
						
					break;

					case 2:

						Intent intent2 = new Intent(Intent.ACTION_VIEW);

						intent2.setData(Uri.parse("market://details?id=com.example.airdefence"));

						GameRenderer.mStart.startActivity(intent2);

						mGR.mSel = 0;

						break;
					}
					break;
			}
			
		break;
		
		case 15:
			
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				if( CircRectsOverlap(-0.8f,0.9f, mGR.mImg_Back[0].width()/2, mGR.mImg_Back[0].Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 1;
						}
				
				if( CircRectsOverlap(0.0f,-0.8f, mGR.mImg_NamoAd.width()/2, mGR.mImg_NamoAd.Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 2;
						}
				break;

				case MotionEvent.ACTION_UP:
					switch (mGR.mSel) 
					{

					case 1:
						
						GameRenderer.mStart.RAW_showFullscreen();
						
						GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
						
						M.GameScreen = 3;
						
						mGR.mSel = 0;
						
					break;

					case 2:

						Intent intent2 = new Intent(Intent.ACTION_VIEW);

						intent2.setData(Uri.parse("market://details?id=com.example.thirdgame"));

						GameRenderer.mStart.startActivity(intent2);

						mGR.mSel = 0;

						break;
					}
					break;
			}
			
		break;
		
		case 17:
			
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				if( CircRectsOverlap(-0.8f,0.9f, mGR.mImg_Back[0].width()/2, mGR.mImg_Back[0].Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 1;
						}
				
				if( CircRectsOverlap(0.0f,-0.8f, mGR.mImg_NeonAd.width()/2, mGR.mImg_NeonAd.Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 2;
						}
				break;

				case MotionEvent.ACTION_UP:
					switch (mGR.mSel) 
					{

					case 1:
						
						GameRenderer.mStart.RAW_showFullscreen();
						
						GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
						
						M.GameScreen = 3;
						
						mGR.mSel = 0;
						break;

					case 2:

						Intent intent2 = new Intent(Intent.ACTION_VIEW);
						intent2.setData(Uri.parse("market://details?id=com.example.bottleshot"));
						GameRenderer.mStart.startActivity(intent2);
						mGR.mSel = 0;

						break;
					}
					break;
				}
			break;
			
		case 18:
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				if( CircRectsOverlap(-0.8f,0.9f, mGR.mImg_Back[0].width()/2, mGR.mImg_Back[0].Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 1;
						}
				
				if( CircRectsOverlap(0.0f,-0.8f, mGR.mImg_NamoAd.width()/2, mGR.mImg_NamoAd.Height()/2, 
						screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
						{
							mGR.mSel = 2;
						}
				break;

				case MotionEvent.ACTION_UP:
					switch (mGR.mSel) 
					{

					case 1:
						
						GameRenderer.mStart.RAW_showFullscreen();
						
						GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
						
						M.GameScreen = 3;
						
						mGR.mSel = 0;
						
					break;

					case 2:

						Intent intent2 = new Intent(Intent.ACTION_VIEW);

						intent2.setData(Uri.parse("market://details?id=com.example.thirdgame"));

						GameRenderer.mStart.startActivity(intent2);

						mGR.mSel = 0;

						break;
					}
					break;
			}
			
			break;
			
		case 20:
			
			// Screen 20 touches go to HandlePscAds.
			HandlePscAds(event);
			break;
			
		}

		// Returns true for every event, on any screen, including ones this switch does not handle.
		return true;
	}

	/**
	 * Touch handling for the promotion screen: mSel 1 to 3 open the three store pages and 4 (Skip)
	 * goes to the menu, with the usual pick-on-down and act-on-up steps.
	 */
	void HandlePscAds(MotionEvent event) 
	{
		System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@###############################################");
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			if( CircRectsOverlap(0.35f,0.55f, mGR.mImg_Green.width()/2, 
					mGR.mImg_Green.Height()/2, 
					screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
			{
				mGR.mSel = 1;
			}

			if( CircRectsOverlap(0.35f,0.0f, mGR.mImg_Purple.width()/2, 
					mGR.mImg_Purple.Height()/2, 
					screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
			{
				mGR.mSel = 2;
			}

			if( CircRectsOverlap(0.35f,-0.55f, mGR.mImg_Blue.width()/2, 
					mGR.mImg_Blue.Height()/2, 
					screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
			{
				mGR.mSel = 3;
			}
			
			if( CircRectsOverlap(0.65f,-0.9f, mGR.mImg_Skip.width()/2, 
					mGR.mImg_Skip.Height()/2, 
					screen2worldX(event.getX()), screen2worldY(event.getY()), .01f))
			{
				System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@###############################################");
				mGR.mSel = 4;
			}
				break;
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) 
			{
				case 1:
					Intent intent1 = new Intent(Intent.ACTION_VIEW);
					intent1.setData(Uri.parse("market://details?id=com.example.airdefence"));
					GameRenderer.mStart.startActivity(intent1);
					mGR.mSel = 0;
					break;
					
				case 2:
					Intent intent2 = new Intent(Intent.ACTION_VIEW);
					intent2.setData(Uri.parse("market://details?id=com.example.bottleshot"));
					GameRenderer.mStart.startActivity(intent2);
					mGR.mSel = 0;
					break;
					
				case 3:
					Intent intent3 = new Intent(Intent.ACTION_VIEW);
					intent3.setData(Uri.parse("market://details?id=com.example.thirdgame"));
					GameRenderer.mStart.startActivity(intent3);
					mGR.mSel = 0;
					break;
					
				case 4:
					M.GameScreen = 3;
					mGR.mSel = 0;
					break;
			}
				break;
		}

	}

	/**
	 * Menu buttons from top to bottom: 1 Play leads to the round intro 19, 2 Help to 17, 3 About
	 * Us to an ad and then 14, 4 Rate Us to the store, and 5 High Score to 18. The log text
	 * printed for each button is separate from this mapping. The method always returns true.
	 */
	private boolean HandleMenu(MotionEvent event) 
	{

		switch (event.getAction()) 
		{
		
			case MotionEvent.ACTION_DOWN:
				
				
				if(CircRectsOverlap(-0.55f, 0.7f, mGR.mImg_Play[0].width()/2, mGR.mImg_Play[0].Height()/2, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.01f))
				{
					mGR.mSel = 1;
					System.out.println("Play Selected ...............");
				}
				
				if(CircRectsOverlap(-0.62f, 0.35f, mGR.mImg_Help[0].width()/2, mGR.mImg_Help[0].Height()/2, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.01f))
				{
					mGR.mSel = 2;
					System.out.println("High Score Selected ...............");
				}
				
				if(CircRectsOverlap(-0.38f, 0.0f, mGR.mImg_AboutUs[0].width()/2, mGR.mImg_AboutUs[0].Height()/2, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.01f))
				{
					mGR.mSel = 3;
					System.out.println("More Games Selected ...............");
				}
				
				if(CircRectsOverlap(-0.48f, -0.35f, mGR.mImg_RateUs[0].width()/2, mGR.mImg_RateUs[0].Height()/2, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.01f))
				{
					mGR.mSel = 4;
					System.out.println("About Us Selected ...............");
				}
				
				if(CircRectsOverlap(-0.28f, -0.7f, mGR.mImg_HighScore[0].width()/2, mGR.mImg_HighScore[0].Height()/2, screen2worldX(event.getX()),screen2worldY(event.getY()), 0.01f))
				{
					mGR.mSel = 5;
					System.out.println("Help Selected ...............");
				}
				
			break;

			case MotionEvent.ACTION_UP:
				
				switch (mGR.mSel) 
				{

				case 1:
					
					M.GameScreen = 19;
					// The frame counter runs on during play, so the round intro restarts it.
					counter = 0;
					mGR.mPaper.inFlight = false;
					
					if(M.soundOn)
						M.play(mGR.mContext, R.drawable.sfx_gamestart11);
					else
						M.playStop();
					
					mGR.mSel = 0;

					break;
					
				case 2:

					M.GameScreen = 17;
					
					mGR.mSel = 0;

					break;
					
				// mSel 7 only clears the selection.
				case 7:
					
					mGR.mSel = 0;

					break;
					
				case 3:
					
					GameRenderer.mStart.RAW_showFullscreen();
					
					GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
					
					M.GameScreen = 14;
					
					mGR.mSel = 0;

					break;
					
				case 4:

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id="
							+ this.getClass().getPackage().getName()));
					GameRenderer.mStart.startActivity(intent);
					mGR.mSel = 0;

					break;
					
				case 5:
					
					M.GameScreen = 18;
					
					mGR.mSel = 0;

					break;
				}
				break;
		}

		return true;
	}
	
	/**
	 * Runs once per play frame from drawGame, before anything is drawn. It first loads the level's
	 * numbers if they are not set, then checks for level end while the ball is at rest, moves the
	 * ball, tests basket and rim hits on the way down, and finally drifts the popup labels upward.
	 */
	void GameLogic() 
	{
		anib++;

		// anib counts frames and wraps to 0 every 180, adding one to counter each time, on top of
		// drawGame's per-frame increment.
		if (anib % 180 == 0) 
		{
			anib = 0;
			counter++;
		}

		// mLevelTarget == 0 means the current level's numbers are not loaded yet; level changes
		// and game over set it back to 0 so the next frame loads the new row. Since a basket
		// refunds its ball, balls act as allowed misses: level 3 needs 7 baskets before 5 misses.
		// Levels with no case keep their previous values.
		switch (mGR.mLevel) 
		{
			case 1:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 10;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 10;
				}
				break;
	
			case 2:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 10;
					mGR.mLevelBall = 7;
					mGR.mPlayerBall = 7;
					mGR.mPlayerTarget = 10;
				}
				break;
	
			case 3:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 7;
					mGR.mLevelBall = 5;
					mGR.mPlayerBall = 5;
					mGR.mPlayerTarget = 7;
				}
				break;
	
			case 4:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 10;
					mGR.mLevelBall = 5;
					mGR.mPlayerBall = 5;
					mGR.mPlayerTarget = 10;
				}
				break;
	
			case 5:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 12;
					mGR.mLevelBall = 8;
					mGR.mPlayerBall = 8;
					mGR.mPlayerTarget = 12;
				}
				break;
	
			case 6:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 15;
					mGR.mLevelBall = 8;
					mGR.mPlayerBall = 8;
					mGR.mPlayerTarget = 15;
				}
				break;
	
			case 7:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 17;
					mGR.mLevelBall = 8;
					mGR.mPlayerBall = 8;
					mGR.mPlayerTarget = 17;
				}
				break;
	
			case 8:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 20;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 20;
				}
				break;
	
			case 9:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 15;
					mGR.mLevelBall = 5;
					mGR.mPlayerBall = 5;
					mGR.mPlayerTarget = 15;
				}
				break;
	
			case 10:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 17;
					mGR.mLevelBall = 5;
					mGR.mPlayerBall = 5;
					mGR.mPlayerTarget = 17;
				}
				break;
	
			case 11:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 20;
					mGR.mLevelBall = 8;
					mGR.mPlayerBall = 8;
					mGR.mPlayerTarget = 20;
				}
				break;
	
			case 12:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 25;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 25;
				}
				break;
	
			case 13:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 27;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 27;
				}
				break;
	
			case 14:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 30;
					mGR.mLevelBall = 12;
					mGR.mPlayerBall = 12;
					mGR.mPlayerTarget = 30;
				}
				break;
	
			case 15:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 35;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 35;
				}
				break;
	
			case 16:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 40;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 40;
				}
				break;
	
			case 17:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 45;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 45;
				}
				break;
	
			case 18:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 50;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 50;
				}
				break;
	
			case 19:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 55;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 55;
				}
				break;
	
			case 20:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 60;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 60;
				}
				break;
				
			case 21:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 3;
					mGR.mLevelBall = 1;
					mGR.mPlayerBall = 1;
					mGR.mPlayerTarget = 3;
				}
				break;
				
			case 22:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 5;
					mGR.mLevelBall = 1;
					mGR.mPlayerBall = 1;
					mGR.mPlayerTarget = 5;
				}
				break;
				
			case 23:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 10;
					mGR.mLevelBall = 2;
					mGR.mPlayerBall = 2;
					mGR.mPlayerTarget = 10;
				}
				break;
			case 24:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 10;
					mGR.mLevelBall = 3;
					mGR.mPlayerBall = 3;
					mGR.mPlayerTarget = 10;
				}
				break;
			case 25:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 15;
					mGR.mLevelBall = 3;
					mGR.mPlayerBall = 3;
					mGR.mPlayerTarget = 15;
				}
				break;
			case 26:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 20;
					mGR.mLevelBall = 4;
					mGR.mPlayerBall = 4;
					mGR.mPlayerTarget = 20;
				}
				break;
			case 27:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 25;
					mGR.mLevelBall = 5;
					mGR.mPlayerBall = 5;
					mGR.mPlayerTarget = 25;
				}
				break;
			case 28:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 30;
					mGR.mLevelBall = 6;
					mGR.mPlayerBall = 6;
					mGR.mPlayerTarget = 30;
				}
				break;
			case 29:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 35;
					mGR.mLevelBall = 7;
					mGR.mPlayerBall = 7;
					mGR.mPlayerTarget = 35;
				}
				break;
				
			case 30:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 40;
					mGR.mLevelBall = 8;
					mGR.mPlayerBall = 8;
					mGR.mPlayerTarget = 40;
				}
				break;
				
			case 31:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 50;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 50;
				}
				break;
				
			case 32:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 55;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 55;
				}
				break;
				
			case 33:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 60;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 60;
				}
				break;
				
			case 34:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 65;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 65;
				}
				break;
				
			case 35:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 70;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 70;
				}
				break;
				
			case 36:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 75;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 75;
				}
				break;
				
			case 37:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 80;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 80;
				}
				break;
				
				case 38:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 85;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 85;
				}
				break;
				
			case 39:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 90;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 90;
				}
				break;
				
			case 40:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 95;
					mGR.mLevelBall = 15;
					mGR.mPlayerBall = 15;
					mGR.mPlayerTarget = 95;
				}
				break;
				
				case 41:
					if (mGR.mLevelTarget == 0) 
					{
						mGR.mLevelTarget = 100;
						mGR.mLevelBall = 20;
						mGR.mPlayerBall = 20;
						mGR.mPlayerTarget = 100;
					}
				break;
				
			case 42:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 20;
					mGR.mLevelBall = 5;
					mGR.mPlayerBall = 5;
					mGR.mPlayerTarget = 20;
				}
				break;
			
			case 43:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 40;
					mGR.mLevelBall = 5;
					mGR.mPlayerBall = 5;
					mGR.mPlayerTarget = 40;
				}
				break;
			case 44:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 50;
					mGR.mLevelBall = 5;
					mGR.mPlayerBall = 5;
					mGR.mPlayerTarget = 50;
				}
				break;
				
			case 45:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 60;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 60;
				}
				break;
			case 46:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 70;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 70;
				}
				break;
			case 47:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 75;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 75;
				}
				break;
			case 48:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 80;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 80;
				}
				break;
			case 49:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 85;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 85;
				}
				break;
			case 50:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 90;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 90;
				}
				break;
				
			case 51:
				if (mGR.mLevelTarget == 0) 
				{
					mGR.mLevelTarget = 100;
					mGR.mLevelBall = 10;
					mGR.mPlayerBall = 10;
					mGR.mPlayerTarget = 100;
				}
				break;
		}

		// Past level 51 the run ends: the ad is shown, the next is requested, the game returns to
		// the menu and mLevel goes to 0.
		if(mGR.mLevel >= 52)
		{
			GameRenderer.mStart.RAW_showFullscreen();
			
			GameRenderer.mStart.interstitialAds.loadAd(new AdRequest());
			
			M.GameScreen = 3;
			
			mGR.mLevel = 0;
		}
		
		// Level end is judged only while the ball is at rest, so a ball still in flight can score
		// before the game decides.
		if(!mGR.mPaper.inFlight)
		{
			if(mGR.mPlayerBall <= 0)
			{
				// No balls left: reaching the target goes to the next level's intro, while falling
				// short plays the end sound and shows the game-over screen.
				if(mGR.mPlayerTarget <= 0)
				{
					mGR.mLevel++;
					mGR.mLevelTarget = 0;
					state.mCount = 0;
					mGR.mPaper.inFlight = false;
					mGR.mPaper.set(0.0f, -1.0f, 2.0f, -0.01f, 0.08f, -0.016f, 0);
					M.GameScreen = 19;
					mGR.mPaper.inFlight = false;
				}
				else
				{
					if(M.soundOn)
						M.play(mGR.mContext, R.drawable.sfx_gameended);
					else
						M.playStop();
					
					ballTouched = false;
					System.out.println("Game Over");
					mGR.mPaper.inFlight = false;
					mGR.mPaper.set(0.0f, -1.0f, 2.0f, -0.01f, 0.08f, -0.016f, 0);
					M.GameScreen = 8;
					mGR.mLevelTarget = 0;
				}
			}
			// Target reached with balls to spare also advances; counter is reset so the intro on
			// screen 19 waits its full 70 frames.
			if(mGR.mPlayerTarget <= 0)
			{
				mGR.mLevelTarget = 0;
				mGR.mLevel++;
				counter = 0;
				mGR.mPaper.inFlight = false;
				mGR.mPaper.set(0.0f, -1.0f, 2.0f, -0.01f, 0.08f, -0.016f, 0);
				
				if(M.soundOn)
					M.play(mGR.mContext, R.drawable.sfx_gamestart11);
				else
					M.playStop();
				
				state.mCount = 0;
				M.GameScreen = 19;
			}
		}
		
		// Collisions below test the position after this frame's move.
		mGR.mPaper.Update();

		// Hits count only while the ball falls (vy < 0), so passing up through the hoop neither
		// scores nor bounces.
		if (mGR.mPaper.inFlight && mGR.mPaper.vy < 0.0f) 
		{
			
			// Scoring box: centred at x 0 with y equal to the upper-basket texture's width,
			// half-width equal to its height and half-height 0.05, tested against the ball with a
			// 0.02 margin. mScoreColl stops the same shot from scoring again on the following
			// frames it stays inside.
			if(CircRectsOverlap(0.0f, mGR.mTex_UpperBasket.width(), mGR.mTex_UpperBasket.Height(), 0.05f, 
					mGR.mPaper.x, mGR.mPaper.y, 0.02f) && !mGR.mScoreColl)
			{
				if(M.soundOn)
					M.play(mGR.mContext, R.drawable.sfx_collide);
				else
					M.playStop();
				
				mGR.mScore += 100;
				System.out.println("bbbbbbbbbbbball and net collisionnnnnnnnnnnn++++++++++++++++" + mGR.mCount);
				mGR.mPlayerTarget--;
				// Each basket refunds the shot's ball, so only misses use up balls.
				mGR.mPlayerBall++;
				mGR.combo.set(-mGR.mTex_UpperBasket.width(), -mGR.mTex_UpperBasket.Height(), Math.abs(mGR.mRand.nextInt()%10), 0.02f);
				mBonusBall++;
				mGR.point.set(0.5f-mGR.mTex_UpperBasket.width(), 0.5f-mGR.mTex_UpperBasket.Height(), Math.abs(mGR.mRand.nextInt()%10), 0.02f);
				mGR.plusOne.set(mGR.mTex_UpperBasket.width(), mGR.mTex_UpperBasket.Height(), Math.abs(mGR.mRand.nextInt()%10), .02f);
				mGR.mScoreColl = true;
				// mCount advances per basket: the 3rd shows Awesome, the 5th shows Outstanding and
				// resets it to 0, so Awesome shows on baskets 3, 8, 13 and Outstanding on 5, 10,
				// 15 of a level.
				state.mCount++;
				if(state.mCount % 3 == 0)
					{
					mGR.awesome.set(0.3f-mGR.mTex_UpperBasket.width(), 0.3f-mGR.mTex_UpperBasket.Height(), Math.abs(mGR.mRand.nextInt()%10), .02f);
					state.consecutive = false;
					}
				if(state.mCount % 5 == 0)
					{
					mGR.outst.set(0.5f-mGR.mTex_UpperBasket.width(), 0.5f-mGR.mTex_UpperBasket.Height(), Math.abs(mGR.mRand.nextInt()%10), .02f);
					state.consecutive = false;
					state.mCount = 0;
					}
			}

			// Rim box around (0, c1Y) with half-width c2X and half-height 0.05. If the ball sits
			// near the c1X edge (c1X between x - 0.06 and x + 0.04) or the c2X edge (c2X between x
			// - 0.04 and x + 0.06), it bounces; for example, x = 0.1 and c2X = 0.12 falls in 0.06
			// to 0.16.
			if(CircRectsOverlap( 0.0f, mGR.mPaper.c1Y, mGR.mPaper.c2X, 0.05f, 
			mGR.mPaper.x, mGR.mPaper.y, 0.02f))
			{
				if (mGR.mPaper.c1X > (mGR.mPaper.x - 0.06) && mGR.mPaper.c1X < (mGR.mPaper.x + 0.04))
				{
					if(M.soundOn)
						M.play(mGR.mContext, R.drawable.sfx_collide);
					else
						M.playStop();
					
					// A bounce turns the fall upward at the same speed, gives a random sideways
					// speed of 0.003 either way and zeroes vz.
					mGR.mPaper.vy = Math.abs(mGR.mPaper.vy);
					mGR.mPaper.vx = M.mRand.nextBoolean()? 0.003f: -0.003f;
					mGR.mPaper.vz = 0.0f;
				}
				else if( mGR.mPaper.c2X > (mGR.mPaper.x-0.04) && mGR.mPaper.c2X < (mGR.mPaper.x+0.06) )
				{
					if(M.soundOn)
						M.play(mGR.mContext, R.drawable.sfx_collide);
					else
						M.playStop();
					
					mGR.mPaper.vy = Math.abs(mGR.mPaper.vy);
					mGR.mPaper.vx = M.mRand.nextBoolean()? 0.003f: -0.003f;
					mGR.mPaper.vz = 0.0f;
				}
				else
				{
					// Between the two edges the ball is centred and loses sideways speed so it
					// drops straight through.
					mGR.mPaper.x = 0.0f;
					mGR.mPaper.vx = 0.0f;
				}
			}
		}
		// Popups rise 0.02 per frame: a label set at y = 0 passes the top edge y = 1 after 50
		// frames and stays out of view until set again.
		mGR.point.y += 0.02f;
		mGR.plusOne.y += 0.02f;
		mGR.awesome.y += 0.02f;
		mGR.outst.y += 0.02f;
		mGR.combo.y += 0.02f;
		mGR.nice.y += 0.02f;
}
	
	/**
	 * Game logic runs first, so the HUD shows this frame's target, score, balls and best.
	 */
	public void drawGame(GL10 gl) 
	{
		GameLogic();
		
		drawNumber(gl, ""+mGR.mPlayerTarget, 0.75f, 0.9f);
		drawNumber(gl, ""+mGR.mScore, -0.56f, 0.9f);
		drawNumber(gl, ""+mGR.mPlayerBall, 0.75f, 0.8f);
		drawNumber(gl, ""+mGR.mHscore, -0.63f, 0.8f);
		
		DrawTexture(gl, mGR.mTex_UpperBasket,  0.0f,  0.39f);
		mGR.mImg_100.drawPos(gl, mGR.point.x, mGR.point.y);
		mGR.mImg_plusOne.drawPos(gl,mGR.plusOne.x,mGR.plusOne.y);
		mGR.mImg_Awesome.drawPos(gl, mGR.awesome.x,mGR.awesome.y);
		mGR.mImg_Outstanding.drawPos(gl, mGR.outst.x, mGR.outst.y-0.25f);
		
		// The basket front is drawn under the ball while it rises and over it once it falls, so a
		// falling ball appears to drop behind the net.
		if (mGR.mPaper.vy > 0)
			{	DrawTexture(gl, mGR.mTex_ABasket,  0.0f,  0.36f);	}
		
		// At rest the ball shows frame 0 and the grab flag is cleared every frame; in flight the
		// frame cycles with counter.
		if (!mGR.mPaper.inFlight) 
		{
			DrawTextureS(gl, mGR.mImg_Ball[0], mGR.mPaper.x, mGR.mPaper.y,
					mGR.mPaper.z);
			ballTouched = false;
		} 
		else 
		{
			DrawTextureS(gl, mGR.mImg_Ball[counter % mGR.mImg_Ball.length], mGR.mPaper.x, mGR.mPaper.y,
					mGR.mPaper.z);
		}
		
		if (mGR.mPaper.vy <= 0)
			{	DrawTexture(gl, mGR.mTex_ABasket,  0.0f,  0.36f);	}
		// Same box as the scoring test, so the second basket image shows on the frames a falling
		// ball is inside it.
		if(mGR.mPaper.inFlight && mGR.mPaper.vy<0.0f && CircRectsOverlap(0.0f,mGR.mTex_UpperBasket.width(),mGR.mTex_UpperBasket.Height(), 
				0.05f,
				mGR.mPaper.x, mGR.mPaper.y, 0.02f))
		{
			DrawTexture(gl, mGR.mImg_Basket[1], 0.0f, 0.31f);
		}
		if(mGR.mScore >= mGR.mHscore)
			mGR.mHscore = mGR.mScore;
		
		// Advancing counter every frame drives the ball's animation frame.
		counter++;
	}
	
	void DrawTexture(GL10 gl, SimplePlane Tex, float x, float y) 
	{	Tex.drawPos(gl, x, y);	}
	
	void DrawTextureR(GL10 gl, SimplePlane Tex, float x, float y, float angle) 
	{	Tex.drawRotate(gl, angle, x, y);	}
	
	void DrawTextureS(GL10 gl, SimplePlane Tex, float x, float y, float Scal)
	{	Tex.drawScal(gl, x, y, Scal);	}
	
	/**
	 * Treats the point (centerX, centerY) as a box of half-size radius and checks it against a box
	 * centred at (CRX, CRY) with half-sizes CRDX and CRDY; edges that just touch count. Callers
	 * usually pass half an image's size.
	 */
	boolean CircRectsOverlap( double CRX,double CRY, double CRDX,
			double CRDY, double centerX, double centerY, double radius ) 
	{
		return ( Math.abs(centerX - CRX) <= (CRDX + radius) && Math.abs(
				centerY - CRY) <= (CRDY + radius));
	}
	
	float screen2worldX(float screenX) 
	{
		// Maps 0 to M.ScreenWidth onto -1 to 1; with a width of 480, x = 120 gives (0.25 - 0.5) *
		// 2 = -0.5.
		return ((screenX / M.ScreenWidth) - .5f) * 2f ;
	}
	
	float screen2worldY(float screenY) 
	{
		// Same mapping flipped, because screen y grows downward: y = 0 gives +1 at the top and y =
		// M.ScreenHeight gives -1.
		return ((screenY / M.ScreenHeight) - .5f) * -2f ;
	}

	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,
			float bx, float by, float bdx, float bdy) 
	{
		// Boxes are given by corner and size; the strict comparisons mean boxes that only share an
		// edge do not intersect.
		return (ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay);
	}
	
	boolean CirCir(double cx1,double cy1,double r1, double cx2,double cy2,double r2)
	{
		// Strict test: circles at distance 3 with radii 1 and 2 just touch and return false.
		float bVectMag = (float) Math.sqrt((cx1 - cx2)*(cx1 - cx2)+(cy1 - cy2)*(cy1 - cy2));
	    return ( bVectMag < r1 + r2);
	}

	/**
	 * Offsets nudged by setting() and logged there.
	 */
	float cx, cy;
	/**
	 * Frame count for GameLogic's 180-frame tick.
	 */
	int anib = 0;

	/**
	 * Each character maps to font index code - 45, so '-' is 0 and '0' to '9' are 3 to 12. For
	 * "120", glyphs 4, 5 and 3 are drawn at x, x + dx and x + 2dx, where dx is glyph 0's width.
	 * Characters outside the font are skipped but still leave their gap.
	 */
	void drawNumber(GL10 gl, String strs, float x, float y)
	{
		float dx = mGR.mTex_Font[0].width();
		for (int i = 0; i < strs.length(); i++) 
		{
			int k = strs.charAt(i) - 45;

			if (k < 0 || k >= mGR.mTex_Font.length)
				continue;

			mGR.mTex_Font[k].drawPos(gl, x + (dx * i), y);
		}
	}

	/**
	 * Same layout with mTex_Font1, used for the level number on the round intro.
	 */
	void drawNumber1(GL10 gl, String strs, float x, float y)
	{
		float dx = mGR.mTex_Font1[0].width();
		for (int i = 0; i < strs.length(); i++) 
		{
			int k = strs.charAt(i) - 45;

			if (k < 0 || k >= mGR.mTex_Font1.length)
				continue;

			mGR.mTex_Font1[k].drawPos(gl, x + (dx * i), y);
		}
	}
	/**
	 * Same layout with mTex_Font2, used for the best score on the high-score screens.
	 */
	void drawNumber2(GL10 gl, String strs, float x, float y)
	{
		float dx = mGR.mTex_Font2[0].width();
		for (int i = 0; i < strs.length(); i++) 
		{
			int k = strs.charAt(i) - 45;

			if (k < 0 || k >= mGR.mTex_Font2.length)
				continue;

			mGR.mTex_Font2[k].drawPos(gl, x + (dx * i), y);
		}
	}
	
	/**
	 * Returns the swipe's angle from straight up in radians: atan(dx / dy) for dy > 0, that plus
	 * PI for dy < 0 (a straight-down swipe gives PI, 180 degrees), and plus or minus PI / 2 for dy
	 * == 0 to avoid dividing by zero.
	 */
	double GetAngle(double dy, double dx) 
	{
		double ang;
		if (dy == 0) 
		{
			if (dx >= 0)
				ang = Math.PI / 2;
			else
				ang = -Math.PI / 2;
		} 
		else if (dy > 0)
			ang = Math.atan(dx / dy);
		else
			ang = Math.atan(dx / dy) + Math.PI;
		return ang;
	}
}
