package admob;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/** Stand-in for the AdMob custom event's rewarded holder (not in the tree): Google's load callback, what it answered, and the loaded Pangle ad. */
public class RewardedHolder {
    public MediationAdLoadCallback<RewardedHolder, Object> rewardedLoadCallback;
    public Object rewardedAdCallback;
    public com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd rewardedAd;
}
