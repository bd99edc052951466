package com.velvovik.internal.services;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for the in-tree mediation SDK's services (its file is missing; the SDK is not rebuilt): the log, the debug
 * and test flags, and the device and region details a bid request carries.
 */
public final class Services {
    public static final DeviceInfo deviceInfo = new DeviceInfo();
    public static final GeoInfo geoInfo = new GeoInfo();
    public static volatile boolean debugEnabled;
    public static volatile boolean testMode;

    private Services() {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void log(int level, Object source, String message) {
        Log.println(level, "CAS", (source != null ? source.getClass().getSimpleName() + ": " : "") + message);
    }

    /** The device details: the user agent of its HTTP requests. */
    public static final class DeviceInfo {
        public String userAgent = System.getProperty("http.agent", "");
    }

    /** The region: the device locale's country. */
    public static final class GeoInfo {
        public String countryCode = Locale.getDefault().getCountry();
    }
}
