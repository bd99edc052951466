package com.mbridge.msdk.mbbid.out;

/** Stand-in for the Mintegral SDK's loss reason of a bid (the SDK is not served, and its bidding server is not rebuilt). */
public final class BidLossCode {
    public final String reason;

    private BidLossCode(String reason) {
        this.reason = reason;
    }

    public static BidLossCode bidWinButNotShow() {
        return new BidLossCode("won but not shown");
    }

    public static BidLossCode bidPriceNotHighest() {
        return new BidLossCode("price not highest");
    }
}
