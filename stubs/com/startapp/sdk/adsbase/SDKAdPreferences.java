package com.startapp.sdk.adsbase;

/** Stand-in for the Start.io SDK's user settings handed to its initialization (not served): none are set. */
public class SDKAdPreferences {
}
