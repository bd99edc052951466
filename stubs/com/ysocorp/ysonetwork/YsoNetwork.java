package com.ysocorp.ysonetwork;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.ysocorp.ysonetwork.enums.YNEnumActionError;

/**
 * Stand-in for the YSO Network SDK's entry point (not served, not rebuilt): it starts when asked, has no ads to serve,
 * so a load reports that nothing was filled and a show closes at once without having shown.
 */
public final class YsoNetwork {
    /** A load's outcome. */
    public interface ActionLoad {
        void onLoad(YNEnumActionError error);
    }

    /** A show's events. */
    public interface ActionDisplay {
        void onDisplay(View view);

        void onClick();

        void onClose(boolean wasCandidate, boolean wasCompleted);
    }

    private static Application application;

    private YsoNetwork() {
    }

    public static void initialize(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static String getSdkVersion() {
        return "1.3.9";
    }

    /** The bidding signal: none without a network. */
    public static String getSignal() {
        return null;
    }

    private static void load(ActionLoad listener) {
        listener.onLoad(isInitialized() ? YNEnumActionError.NoFill : YNEnumActionError.NotInitialized);
    }

    public static void interstitialLoad(View view, String bid, ActionLoad listener) {
        load(listener);
    }

    public static void rewardedLoad(View view, String bid, ActionLoad listener) {
        load(listener);
    }

    public static void bannerLoad(String auctionId, String bid, ActionLoad listener) {
        load(listener);
    }

    public static void interstitialShow(String auctionId, ActionDisplay listener, Activity activity) {
        listener.onClose(false, false);
    }

    public static void rewardedShow(String auctionId, ActionDisplay listener, Activity activity) {
        listener.onClose(false, false);
    }

    public static void bannerShow(String auctionId, ActionDisplay listener, Activity activity) {
        listener.onClose(false, false);
    }
}
