package com.applovin.mediation;

import java.util.List;

/** Stand-in for the AppLovin MAX SDK's waterfall (an ad service, not rebuilt): the networks' responses in order. */
public interface MaxAdWaterfallInfo {
    List<MaxNetworkResponseInfo> getNetworkResponses();
}
