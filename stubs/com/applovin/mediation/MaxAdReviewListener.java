package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's ad review listener (not served, not rebuilt): only the type its callers name. */
public interface MaxAdReviewListener {
}
