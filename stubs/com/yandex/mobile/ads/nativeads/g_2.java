package com.yandex.mobile.ads.nativeads;

/** Stand-in for a shrunk class of the Yandex ads SDK under a name no jar has (not served, not rebuilt): a loaded native ad that its listeners are handed. */
public class g_2 {
}
