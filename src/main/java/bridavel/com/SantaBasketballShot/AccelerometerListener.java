/*
 * Callback contract for acceleration changes, passed in y, x, z order, and for shake force.
 */
package bridavel.com.SantaBasketballShot;

public interface AccelerometerListener {
	
	public void onAccelerationChanged(float y, float x, float z);
	public void onShake(float force);
	
}
