package com.mbridge.msdk.mbbid.out;

/** Stand-in for the Mintegral SDK's bid listener (the SDK is not served, and its bidding server is not rebuilt): a bid's response or its failure. */
public interface BidListennning {
    void onSuccessed(BidResponsed response);

    void onFailed(String message);
}
