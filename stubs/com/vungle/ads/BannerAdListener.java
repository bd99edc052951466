package com.vungle.ads;

/** Stand-in for the Vungle SDK's banner listener (not served). */
public interface BannerAdListener extends BaseAdListener {
}
