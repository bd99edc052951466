package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's bid of a loaded ad (the rest of the SDK is not served): its price, and the auction's outcome told back. */
public interface AdBid {
    double getBiddingPrice();

    void notifyWin(double price, String winner);

    void notifyLoss(double price, String winner, int reason);
}
