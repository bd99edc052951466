package com.applovin.impl.mediation;

import com.applovin.mediation.MaxReward;

/** Stand-in for the AppLovin MAX SDK's reward (an ad service, not rebuilt): a label and an amount; the default is an unlabelled one. */
public class MaxRewardImpl implements MaxReward {
    private final String label;
    private final int amount;

    private MaxRewardImpl(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MaxReward createDefault() {
        return new MaxRewardImpl("", 0);
    }

    @Override public String getLabel() { return label; }
    @Override public int getAmount() { return amount; }
}
