package admob;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/** Stand-in for the AdMob custom event's banner view (not in the tree): the container the banner goes in, Google's load callback and what it answered; the banner's events are kept. */
public class BannerHolderView implements PAGBannerAdInteractionListener {
    public ViewGroup bannerContainer;
    public MediationAdLoadCallback<BannerHolderView, Object> bannerLoadCallback;
    public Object bannerAdCallback;
    public int shown;
    public int clicked;

    @Override
    public void onAdShowed() {
        shown++;
    }

    @Override
    public void onAdClicked() {
        clicked++;
    }

    @Override
    public void onAdDismissed() {
    }
}
