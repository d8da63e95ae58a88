// Stand-in for the ad SDK's banner: an empty view of the banner's size; no ad network is reachable.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setMinimumWidth(size.width);
		setMinimumHeight(size.height);
	}

	public void loadAd(AdRequest request) {
	}
}
