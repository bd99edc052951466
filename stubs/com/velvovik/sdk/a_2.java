// Stand-in for the ad network SDK's ad content info (not served), under the short name the app uses:
// what an event tells about the ad it concerns.
package com.velvovik.sdk;

public interface a_2 {
    /** Format: 2 interstitial, 3 rewarded. */
    int getFormat();

    /** Revenue of this impression in USD. */
    double getRevenue();

}
