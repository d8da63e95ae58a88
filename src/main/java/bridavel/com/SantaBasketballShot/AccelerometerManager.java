/*
 * Looks up the accelerometer through the system sensor service, using Start's context, and
 * forwards each reading to an AccelerometerListener. A reading whose axis sum jumps by more than
 * the threshold since the last one is also reported as a shake.
 */
package bridavel.com.SantaBasketballShot;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Hands the device's accelerometer readings to an AccelerometerListener.
 */
public class AccelerometerManager {
	// A change of the summed axes past this many m/s^2 between two readings is a shake.
	private static final float SHAKE_THRESHOLD = 15f;

	/**
	 * The sensor manager is fetched again on every call and is not cached.
	 */
	private static SensorManager sensorManager() {
		return (SensorManager) Start.getContext().getSystemService(
				Context.SENSOR_SERVICE);
	}

	static boolean isSupported() {
		return sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	static void startListening(final AccelerometerListener listener) {
		SensorManager sm = sensorManager();
		sm.registerListener(new SensorEventListener() {
			// Starts at 0, so the first force is the whole sum. Readings (1,2,3) give |6-0| = 6,
			// which is no shake; then (20,2,3) gives |25-6| = 19, which is past 15.
			float lastSum;

			@Override
			public void onSensorChanged(SensorEvent event) {
				float x = event.values[0], y = event.values[1], z = event.values[2];
				float force = Math.abs(x + y + z - lastSum);
				lastSum = x + y + z;
				// The listener takes values[1] before values[0], so its parameters run (y, x, z).
				listener.onAccelerationChanged(y, x, z);
				if (force > SHAKE_THRESHOLD)
					listener.onShake(force);
			}

			// Accuracy changes are ignored.
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		}, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}
}
