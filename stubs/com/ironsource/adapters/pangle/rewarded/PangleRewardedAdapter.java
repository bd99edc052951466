package com.ironsource.adapters.pangle.rewarded;

import android.app.Activity;

/** Stand-in for the ironSource Pangle rewarded adapter (not served, no ad network): the shows asked for, with their
 * activity. */
public class PangleRewardedAdapter {
    public final java.util.List<Activity> shows = new java.util.ArrayList<>();

    public static void b(PangleRewardedAdapter adapter, Activity activity) {
        adapter.shows.add(activity);
    }
}
