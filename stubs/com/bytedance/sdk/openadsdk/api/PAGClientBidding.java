package com.bytedance.sdk.openadsdk.api;

/** Stand-in for the Pangle SDK's client bidding notices (not served): a win at a price, a loss with its reason and winner. */
public interface PAGClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String winner);
}
