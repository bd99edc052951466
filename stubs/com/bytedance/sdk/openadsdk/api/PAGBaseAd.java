package com.bytedance.sdk.openadsdk.api;

import java.util.HashMap;

/**
 * Stand-in for what the Pangle SDK's loaded ads share (not served, no ad is fetched): the extra values they carry,
 * and the bidding notices they were sent, kept.
 */
public abstract class PAGBaseAd implements PangleAd, PAGClientBidding {
    public final HashMap<String, Object> extraInfo = new HashMap<>();
    public Double winPrice;
    public String lossReason;

    @Override
    public Object getExtraInfo(String key) {
        return extraInfo.get(key);
    }

    @Override
    public void win(Double price) {
        winPrice = price;
    }

    @Override
    public void loss(Double price, String reason, String winner) {
        lossReason = reason;
    }
}
