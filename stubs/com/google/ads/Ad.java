// Stand-in for the ad SDK's Ad type: no ad network is reachable here.
package com.google.ads;

public interface Ad {
}
