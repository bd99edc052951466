/*
 * Connects a StartApp banner or MREC load to the mediation ad lifecycle. load2 builds a
 * BannerRequest from the request's type, size and markup, and passes itself as the callback.
 * onFinished stores the resulting BannerCreator and tells the pending BannerContent that the ad
 * loaded, or reports an error on the loader. createView then turns the stored creator into a
 * single View, and the click and impression callbacks go to the mediation listener. nativeContent
 * is set only between load2 and onFinished, and bannerCreator only between onFinished and
 * createView or destroy.
 */
package com.velvovik.adapters.startio;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.ClickableAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.ViewProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2;
import com.startapp.sdk.ads.banner.BannerCreator;
import com.startapp.sdk.ads.banner.BannerFormat;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.banner.BannerRequest;

import errors.AdError2;
import ads.AdSize2;

public final class StartAppBannerAd extends MediationAd
        implements ViewProvider, ClickableAd, BannerListener, BannerRequest.Callback {

    /**
     * Set by onFinished on success and used up by createView; null means there is nothing to show.
     */
    public BannerCreator bannerCreator;

    public StartAppBannerAd() {
        super();
    }

    /**
     * The request waiting for onFinished; it is cleared there, so a repeated callback is ignored.
     */
    public MediationAd2 nativeContent;

    @Override
    public void load2(AdRequest2 request) {
        BaseAdLoader adRequest = (BaseAdLoader) request;
        // The same request is cast to BaseAdLoader, MediationAd2 and BannerContent, so it must be
        // all three at once or a ClassCastException is thrown here.
        MediationAd2 content = nativeContent = (MediationAd2) adRequest;
        // An adType of 4 selects MREC; any other value asks for a plain banner.
        BannerRequest bannerRequest = new BannerRequest(Logger2.INSTANCE.getApplication())
                .setAdFormat(adRequest.adType == 4 ? BannerFormat.MREC : BannerFormat.BANNER);
        AdSize2 size = ((BannerContent) content).size;
        // Width and height come from the content's AdSize2, and passing this to load routes the
        // result to onFinished.
        bannerRequest.setAdSize(size.width, size.height)
                .setAdPreferences(t_2.L(request))
                .load(this, adRequest.adMarkup);
    }

    @Override
    public void onFinished(BannerCreator creator, String error) {
        MediationAd2 adRequest = nativeContent;
        if (adRequest == null) return;
        // The field is cleared before the result is handled, so only the first callback takes
        // effect.
        nativeContent = null;
        bannerCreator = creator;
        // A non-null creator counts as success and the error string is ignored; only a null
        // creator leads to reportError.
        if (creator != null) {
            ((BannerContent) adRequest).onContentLoaded(this, null);
            return;
        }
        t_2.N();
        AdError2 errorResult = t_2.M(error, Boolean.FALSE);
        ((BaseAdLoader) adRequest).reportError(errorResult);
    }

    @Override
    public View createView(@NonNull MediationAd2 request, @NonNull MediationAdListener listener) {
        BannerCreator creator = bannerCreator;
        // Throws if called before a successful onFinished, or a second time, because the creator
        // is cleared below.
        if (creator == null) throw new NullPointerException();
        View ad = creator.create(Logger2.INSTANCE.getApplication(), this);
        if (ad == null) throw new NullPointerException();
        // The view's size comes from the content's clamped layout params, not from the creator.
        ad.setLayoutParams(((BannerContent) request).createLayoutParamsClamped());
        // Dropping the creator means each load yields at most one view.
        bannerCreator = null;
        return ad;
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerCreator = null;
    }

    @Override
    public void onClick(View view) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onFailedToReceiveAd(@Nullable View view) {
        // Banner failed reporting in onFinished
    }

    @Override
    public void onImpression(@Nullable View view) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }

    @Override
    public void onReceiveAd(@Nullable View view) {
        // Banner success reporting in onFinished
    }
}
