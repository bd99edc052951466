package com.ironsource.adapters.pangle.interstitial;

import android.app.Activity;

/** Stand-in for the ironSource Pangle interstitial adapter (not served, no ad network): the shows asked for, with
 * their activity. */
public class PangleInterstitialAdapter {
    public final java.util.List<Activity> shows = new java.util.ArrayList<>();

    public static void a(PangleInterstitialAdapter adapter, Activity activity) {
        adapter.shows.add(activity);
    }
}
