package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad (an ad SDK, not served): the type a load failure names. */
public interface Ad {
}
