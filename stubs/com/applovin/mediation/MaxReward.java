package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's reward (an ad service, not rebuilt): a label and an amount. */
public interface MaxReward {
    String getLabel();

    int getAmount();
}
