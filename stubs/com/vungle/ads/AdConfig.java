package com.vungle.ads;

/** Stand-in for the Vungle SDK's ad settings (not served): none are kept. */
public class AdConfig {
}
