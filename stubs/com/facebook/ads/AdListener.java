package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad listener (an ad SDK, not served): the failure callback the dynamic loader reports to. */
public interface AdListener {
    void onError(Ad ad, AdError adError);
}
