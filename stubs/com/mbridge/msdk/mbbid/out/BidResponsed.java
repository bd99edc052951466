package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mintegral SDK's bid response (the SDK is not served, and its bidding server is not rebuilt): its price and token, and the notices sent of its outcome. */
public class BidResponsed {
    private final String price;
    private final String bidToken;
    public final List<String> notices = new ArrayList<>();

    public BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() { return price; }
    public String getBidToken() { return bidToken; }

    public void sendWinNotice(Context context) {
        notices.add("win");
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        notices.add("loss: " + code.reason);
    }
}
