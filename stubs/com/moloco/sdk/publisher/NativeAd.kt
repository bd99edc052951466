package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's NativeAd (not served, not rebuilt): the ad object its create callback hands over. */
interface NativeAd : AdLoad
