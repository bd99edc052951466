package com.velvovik.mediation.bidding;

import org.json.JSONObject;

/**
 * Stand-in for the in-tree SDK's bid response (its file is missing; the SDK is not rebuilt): the winning bid's JSON,
 * price, currency and markup, and its notice URLs with the OpenRTB auction macros filled in.
 */
public final class BidResponse {
    public final JSONObject json;
    public final double price;
    public final String currency;
    public final String markup;

    public BidResponse(JSONObject json, String currency) {
        this.json = json;
        this.price = json.optDouble("price", 0.0);
        this.currency = currency;
        this.markup = json.optString("adm", "");
    }

    /** The notice URL under the key ("nurl", "burl", "lurl"), with its macros filled in, or null when the bid has none. */
    public String getTrackingUrl(String key, double price, double clearingPrice, String lossReason) {
        String url = json.optString(key, "");
        return url.isEmpty() ? null : replaceMacros(url, price, clearingPrice, lossReason);
    }

    public String replaceMacros(String text, double price, double clearingPrice, String lossReason) {
        return text.replace("${AUCTION_PRICE}", String.valueOf(clearingPrice))
                .replace("${AUCTION_BID_PRICE}", String.valueOf(price))
                .replace("${AUCTION_LOSS}", lossReason)
                .replace("${AUCTION_CURRENCY}", currency == null ? "" : currency);
    }
}
