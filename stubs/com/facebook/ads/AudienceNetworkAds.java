package com.facebook.ads;

/** Stand-in for the Audience Network SDK's entry point (an ad SDK, not served): its initialization listener and result. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }
}
