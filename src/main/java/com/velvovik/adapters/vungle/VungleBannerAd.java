/*
 * Loads and supplies a Vungle banner for the mediation layer. loadAd picks a Vungle size and
 * layout params from the request's BannerContent, creates a VungleBannerView with this object as
 * listener and starts loading the request's ad markup. The load result settles the stored
 * loadCallback once, and createView later returns that same view. Click, impression and
 * play-failure events go to the current listener, while start, end and leave-application are
 * ignored. destroy detaches the listener and posts a WebViewHolder wrapping the view to the main
 * thread.
 */
package com.velvovik.adapters.vungle;

import android.view.View;
import android.view.ViewGroup;

import ads.AdSize2;

import com.velvovik.adapters.exchange.rendering.views.webview.WebViewHolder;
import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.ClickableAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.ViewProvider;
import com.velvovik.mediation.api.MediationAdListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.VungleError;

public final class VungleBannerAd extends MediationAd
        implements BannerAdListener, ViewProvider, ClickableAd {

    public VungleBannerView bannerView;
    public MediationAd2 loadCallback;

    @Override
    public void loadAd(final AdRequest2 request) {
        // One request object is cast three ways: BaseAdLoader for unit id and markup, MediationAd2
        // as the stored load callback, and BannerContent for the size.
        BaseAdLoader loader = (BaseAdLoader) request;
        loadCallback = (MediationAd2) request;
        BannerContent content = (BannerContent) loadCallback;
        AdSize2 size = content.size;
        VungleAdSize vungleSize;
        ViewGroup.LayoutParams params;
        // Custom sizes only when the placement supports inline banners
        if ((size.isAdaptive() || size.isInline()) && VungleAds.Companion.isInline(loader.unitId)) {
            // For an adaptive or inline size on an inline placement, the requested width and
            // height are passed straight through.
            vungleSize = VungleAdSize.Companion.getAdSizeWithWidthAndHeight(size.width, size.height);
            params = content.createLayoutParamsClamped();
        } else {
            params = content.createLayoutParamsForSizeType();
            // Fixed sizes: sizeType 1 maps to a leaderboard, 2 to MREC, and anything else,
            // including 0 or an unknown value, to the standard banner.
            switch (content.sizeType) {
                case 1:
                    vungleSize = VungleAdSize.BANNER_LEADERBOARD;
                    break;
                case 2:
                    vungleSize = VungleAdSize.MREC;
                    break;
                default:
                    vungleSize = VungleAdSize.BANNER;
                    break;
            }
        }
        VungleBannerView banner = new VungleBannerView(Logger2.instance.getContext()
                , loader.unitId, vungleSize);
        // The listener and layout params are set before load, so no load callback is missed and
        // the view is already sized when createView returns it.
        banner.setAdListener(this);
        banner.setLayoutParams(params);
        banner.load(loader.adMarkup);
        // loadCallback was assigned at the start, so a load result arriving before this line still
        // reaches the request.
        bannerView = banner;
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        // The creative id is recorded before the request is told, so it is available as soon as
        // the request sees the ad.
        setCreativeId(baseAd.getCreativeId());

        MediationAd2 callback = loadCallback;
        if (callback != null) {
            ((BannerContent) callback).onContentLoaded(this, null);
        }
        // Cleared after either outcome, so a second load event finds no callback and is ignored.
        loadCallback = null;
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        MediationAd2 callback = loadCallback;
        if (callback != null) {
            ((BaseAdLoader) callback).reportError(c_2.d0(vungleError));
        }
        loadCallback = null;
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdFailedToShow(this, c_2.d0(vungleError));
    }

    @Override
    public View createView(MediationAd2 content, MediationAdListener listener) {
        // Valid only after loadAd created the view and before destroy cleared it.
        if (this.bannerView == null) throw new NullPointerException();
        return this.bannerView;
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        // Nothing it`s load event only.
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        // Nothing it`s load event only.
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        // Nothing it`s load event only.
    }

    @Override
    public void destroy() {
        super.destroy();
        VungleBannerView view = bannerView;
        // The null check and clearing make a second destroy do nothing.
        if (view != null) {
            bannerView = null;
            view.setAdListener(null);
            MainThreadExecutor.post(new WebViewHolder(view, 8));
        }
    }
}
