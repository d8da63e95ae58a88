package bridavel.com.SantaBasketballShot;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.Random;

/**
 * The game's shared state: the screen code that Group switches on, the display size, the sound
 * switch and the random source. An instance holds a basket streak (mCount). The sound effects
 * play through one SoundPool.
 */
public class M {
	static int GameScreen = 0;
	static int ScreenWidth, ScreenHeight;
	// Sound is on until a saved value says otherwise.
	static boolean soundOn = true;
	static Random mRand = new Random();

	int mCount = 0;
	boolean consecutive = false;

	static SoundPool mSoundPool;
	// Maps each sound's resource id to its id in the pool.
	private static final SparseIntArray mSounds = new SparseIntArray();
	private static int mStream;

	static void loadSound(Context context) {
		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int[] ids = { R.drawable.sfx_gamestart, R.drawable.sfx_gamestart11,
				R.drawable.sfx_shot, R.drawable.sfx_collide,
				R.drawable.sfx_gameended };
		for (int id : ids)
			mSounds.put(id, mSoundPool.load(context, id, 1));
	}

	static void play(Context context, int resId) {
		mStream = mSoundPool.play(mSounds.get(resId), 1f, 1f, 1, 0, 1f);
	}

	/**
	 * Stops the sound that was started last.
	 */
	static void playStop() {
		mSoundPool.stop(mStream);
	}

	/**
	 * Pauses every sound that is playing; none of them is resumed.
	 */
	static void stop(Context context) {
		mSoundPool.autoPause();
	}
}
