package com.google.android.gms.ads.internal.util.client;

/** Stand-in for the ads SDK's version info (the ads SDK is not rebuilt): the versions it reports. */
public class VersionInfoParcel {
    public int buddyApkVersion;
    public int clientJarVersion;
    public boolean isClientJar;
}
