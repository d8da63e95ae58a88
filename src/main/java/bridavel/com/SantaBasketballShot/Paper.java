/*
 * Steps the ball by its velocity each Update while inFlight, lowering vy by .0028 and adding
 * wind/20000 to vx. It stops the ball below y -.27 when falling and m.consecutive is false; a
 * counter then resets it.
 */
package bridavel.com.SantaBasketballShot;

import android.util.Log;

public class Paper {
	float x, y, z, vx, vy, vz;
	int wind, aInc = 10, angle;
	float c1X = -.18f;
	float c2X = .18f;
	float c1Y = .35f;
	float c2Y = .35f;
	boolean inFlight = false;
	int counter = 0, goal = 0;
	M m = new M();

	void set(float _x, float _y, float _z, float _vx, float _vy, float _vz,
			int _wind) {
		this.x = _x;
		this.y = _y;
		this.z = _z;
		this.vx = _vx;
		this.vy = _vy;
		this.vz = _vz;
		this.wind = 0;
		this.counter = 0;
	}

	void Update() {

		if (inFlight) {
			x += vx;
			y += vy;
			z += vz;
			vy -= .0028f;
			vx += wind / 20000f;
			Log.d("  " + vx, "  " + vx + "  ");
			if (vy < 0 && y < -.27f && !m.consecutive) {
				counter++;
				vx = 0;
				vy = 0;
				vz = 0;
				inFlight = false;

			} else {
				m.mCount = 0;
				m.consecutive = false;
			}
		}
		// Landing sets counter to 1 and this line makes it 2 in the same call, so the reset at 10
		// comes eight Updates later.
		if (counter > 0)
			counter++;
		if (counter == 10) {		
			int rand = M.mRand.nextInt(500);		
			boolean bln = M.mRand.nextBoolean();		
			
			if (!bln) {		
				rand = -(rand);		
			}
			wind = rand;
			set(0f, -.9f, 2f, 0f, 0f, 0f, wind);
		}

	}

}
