// Stand-in for the ad SDK's request: no ad network is reachable, so it targets nothing.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum Gender {
		FEMALE
	}

	public enum ErrorCode {
		NO_FILL
	}

	public void setGender(Gender gender) {
	}

	public void addTestDevice(String device) {
	}
}
