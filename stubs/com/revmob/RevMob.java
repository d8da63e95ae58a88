// Stand-in for the RevMob ad SDK: no ad network is reachable, so it shows nothing.
package com.revmob;

import android.app.Activity;

public class RevMob {
	public static RevMob start(Activity activity, String appId) {
		return new RevMob();
	}

	public void showFullscreen(Activity activity) {
	}

	public void showPopup(Activity activity) {
	}
}
