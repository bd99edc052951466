// Stand-in for a Start.io SDK callback under its shrunk name (not served, not rebuilt): the one member that
// app.buildings.AuthResultHandler kind 16 calls with a task's result.
package com.startapp.sdk.ads.banner.bannerstandard;

public interface g_2 {
    Object invoke(Object result);
}
