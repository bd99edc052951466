package com.applovin.mediation;

import android.os.Bundle;

/** Stand-in for the AppLovin mediation adapter's helpers (not served): the zone id of the server parameters. */
public final class AppLovinUtils {
    private AppLovinUtils() {}

    public static String retrieveZoneId(Bundle serverParameters) {
        return serverParameters == null ? null : serverParameters.getString("zone_id");
    }
}
