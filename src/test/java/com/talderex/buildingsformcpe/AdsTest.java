/*
 * Robolectric tests of the ad flows. Before each test the ad SDK is reloaded, the main screen is
 * built, and the "ads" preferences are opened. Those preferences hold the last interstitial time
 * ("inter_last_shown_at") and the ends of the ad-free and premium periods ("ad_free_until",
 * "premium_features_until"). Tests move these times by editing the preferences rather than
 * waiting, and they count how often a flow's continuation runs and what a rewarded callback
 * receives. The last two tests check a bid request's body and a char tree helper without showing
 * any ad.
 */
package com.talderex.buildingsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import ads.util.AdUtils;
import app.buildings.AdsTask;
import com.velvovik.internal.bidding.source.CasAiBidSource;
import com.velvovik.internal.content.screen.ScreenAdUnit;
import com.velvovik.internal.mediation.AdNetwork;
import com.velvovik.internal.mediation.WaterfallItem;
import com.velvovik.internal.services.Logger2;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import tree.CharNode;
import tree.CharTree;

/**
 * The ads the process starts with (AppSingleton -> AppInitTask -> AdsSingleton): an interstitial before a flow,
 * kept to the published minimum interval, and the rewarded ads that grant an ad-free period or premium features.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    /**
     * The "ads" preferences, where the code under test writes its timestamps.
     */
    private SharedPreferences prefs;
    /**
     * Collects each value passed to a rewarded callback, in order: true after a reward, false when
     * the offer ends without one.
     */
    private final List<Boolean> rewards = new ArrayList<>();
    /**
     * Counts the runs of the continuation given to showInterstitialAd, so a test sees whether and
     * when a flow went on.
     */
    private int flowsGoneOn;

    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        // the ad objects outlive a test's application: load a fresh set, as a new process does
        AdsSingleton.initAdsSdk(app);
        activity = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        idle();
        prefs = app.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the dialog the interstitial put up, or null when no new dialog is showing. The
     * latest dialog is compared with the one from before the call, so an older dialog still
     * reported as latest does not count. The continuation increments flowsGoneOn.
     */
    private Dialog showInterstitial() {
        Dialog before = ShadowDialog.getLatestDialog();
        AdsSingleton.showInterstitialAd(activity, () -> flowsGoneOn++, null, "pre_world", new Bundle());
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != before && latest != null && latest.isShowing() ? latest : null;
    }

    /**
     * The idle after dismiss lets the listeners the dismissal triggers, such as the flow's
     * continuation, run before the next assert.
     */
    private static void close(Dialog ad) {
        ad.dismiss();
        idle();
    }

    @Test
    public void interstitialBeforeAFlowKeepsItsMinimumInterval() {
        Dialog ad = showInterstitial();
        assertTrue("the ad goes up before the flow", ad != null);
        // With an ad up the flow waits; its continuation runs only when the ad closes.
        assertEquals(0, flowsGoneOn);
        close(ad);
        assertEquals("the flow goes on when the ad closes", 1, flowsGoneOn);
        long shownAt = prefs.getLong("inter_last_shown_at", 0L);
        assertTrue(shownAt > 0L);

        // within the published 60 s the next flow goes on without an ad
        assertEquals(null, showInterstitial());
        assertEquals(2, flowsGoneOn);
        // Right after a show, the reported cooldown is still above 50 000 ms.
        assertTrue(AdsSingleton.interstitialCooldownMs(activity) > 50_000L);

        // once the interval has passed, the next flow gets an ad again
        prefs.edit().putLong("inter_last_shown_at", shownAt - 61_000L).commit();
        Dialog next = showInterstitial();
        assertTrue(next != null);
        close(next);
        assertEquals(3, flowsGoneOn);
    }

    @Test
    public void rewardedAdFreePeriodSkipsInterstitialsUntilItEnds() {
        AdsSingleton.showRewardedAdWithLoading(activity, rewards::add);
        idle();
        Dialog rewarded = ShadowDialog.getLatestDialog();
        assertTrue(rewarded.isShowing());
        close(rewarded);
        assertEquals(List.of(true), rewards);
        assertTrue(AdsSingleton.isAdFree(activity));

        Dialog latest = ShadowDialog.getLatestDialog();
        assertEquals(null, showInterstitial());
        // While ad-free, no new dialog appears and the flow goes on at once, bringing the count to
        // 1.
        assertSame(latest, ShadowDialog.getLatestDialog());
        assertEquals(1, flowsGoneOn);

        // the period ends: the expiry check drops it and interstitials come back
        prefs.edit().putLong("ad_free_until", System.currentTimeMillis() - 1L).commit();
        // The stored end is set 1 ms in the past; running AdsTask removes the expired key, and
        // only after that do interstitials return.
        new AdsTask(activity, 1).run();
        assertFalse(prefs.contains("ad_free_until"));
        Dialog ad = showInterstitial();
        assertTrue(ad != null);
        close(ad);
        assertEquals(2, flowsGoneOn);
    }

    @Test
    public void mainScreenHasABannerUnlessAdFree() {
        BuildingsTabsActivity main = (BuildingsTabsActivity) activity;
        assertTrue(main.bannerShown);
        assertEquals(1, main.banner.getChildCount());

        prefs.edit().putLong("ad_free_until", System.currentTimeMillis() + 60_000L).commit();
        // The ad-free end is written before this second activity is built, so its banner decision
        // sees the period; the first activity keeps its banner.
        BuildingsTabsActivity adFree = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        idle();
        assertFalse(adFree.bannerShown);
        assertEquals(0, adFree.banner.getChildCount());
    }

    @Test
    public void rewardedAdUnlocksPremiumFeaturesForTheirTime() {
        assertFalse(AdsSingleton.hasPremiumFeatures(activity));
        AdsSingleton.showPremiumFeaturesRewardedAd(activity, rewards::add);
        idle();
        Dialog rewarded = ShadowDialog.getLatestDialog();
        assertTrue(rewarded.isShowing());
        close(rewarded);
        assertEquals(List.of(true), rewards);
        assertTrue(AdsSingleton.hasPremiumFeatures(activity));
        // ten minutes by default
        long until = prefs.getLong("premium_features_until", 0L);
        long left = until - System.currentTimeMillis();
        // Worked bound: with a ten-minute grant, until minus now lies in (540000, 600000] ms,
        // which allows for the time the test took since the reward.
        assertTrue(left > 9 * 60_000L && left <= 10 * 60_000L);
        assertFalse("premium features are no ad-free period", AdsSingleton.isAdFree(activity));
    }

    @Test
    public void withoutAConnectionNoAdLoadsAndFlowsGoOn() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is removed and then the SDK is reloaded, so ads try to load with no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdsSingleton.initAdsSdk(RuntimeEnvironment.getApplication());
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertEquals(null, showInterstitial());
        assertEquals(1, flowsGoneOn);
        // No ad was shown, so the last-shown time stays unset and reads as the default 0.
        assertEquals(0L, prefs.getLong("inter_last_shown_at", 0L));

        // a premium offer waits for an ad with a loading dialog; cancelling it ends without a reward
        AdsSingleton.showPremiumFeaturesRewardedAd(activity, rewards::add);
        idle();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertNotSame(latest, waiting);
        ((android.app.AlertDialog) waiting).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        // After the loading dialog's negative button cancels the wait, the callback has received
        // false and no premium period has started.
        assertEquals(List.of(false), rewards);
        assertFalse(AdsSingleton.hasPremiumFeatures(activity));
    }

    @Test
    public void aBidRequestTakesChildDirectedFromTheAppsSettingNotFromConsent() throws Exception {
        // The global consent value is saved here and restored in finally, so other tests see the
        // original.
        int consent = Logger2.privacy.gdprConsent;
        Logger2.privacy.gdprConsent = 1;
        Logger2.sdkLogger.attachActivity(activity);
        try {
            String body = new CasAiBidSource(new WaterfallItem(new AdNetwork(25, 25, "Bidder", null, null), "", "", 0),
                    new ScreenAdUnit(5, "unit"), "https://bid.test/", 5).getBidType();
            // Even with consent set to 1, regs.coppa in the bid source's request body is expected
            // to be 0, taken from the app's setting.
            assertEquals(0, new JSONObject(body).getJSONObject("regs").getInt("coppa"));
        } finally {
            Logger2.privacy.gdprConsent = consent;
        }
    }

    @Test
    public void aCharTreeKeepsTheNodesItIsBuiltFrom() {
        // "ab" and "ac" share their first char, so the root has a single child. That child has two
        // children holding one entry each, in input order.
        CharTree tree = AdUtils.buildCharTree(List.of("ab", "ac"), String::length, (entry, at) -> entry.charAt(at));
        assertEquals(1, tree.root.children.size());
        List<CharNode> second = tree.root.children.get(0).children;
        assertEquals(List.of("ab"), second.get(0).entries);
        assertEquals(List.of("ac"), second.get(1).entries);
    }
}
