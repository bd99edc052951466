/*
 * Adapts a Moloco banner to the mediation layer as an ad that supplies a view. The SDK's creation
 * callback arrives through invoke, which either reports the creation error to the loader or stores
 * the banner. In the second case it sizes the banner with the loader's clamped layout params and
 * loads it with this object as the load listener. Load success records the creative id and hands
 * this ad to the loader, and load failure reports the mapped error; both clear loadListener.
 * createView returns the stored banner with show callbacks attached, and these forward
 * impressions, clicks and show failures to the current listener.
 */
package com.velvovik.adapters.moloco;

import android.view.View;

import com.velvovik.internal.content.banner.BannerContent;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAd2;
import com.velvovik.mediation.core.ViewProvider;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.Destroyable;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

import kotlin.Unit;

import errors.AdError2;

import kotlin.jvm.functions.Function2;

public final class MolocoBannerAd
        extends MediationAd
        implements ViewProvider, ContentEvent,
        AdLoad.Listener, BannerAdShowListener, Function2 {

    public final String adUnitId;
    /**
     * Non-null only while a load is pending; it is cleared by the first load outcome, by a
     * creation error and by destroy.
     */
    public MediationAd2 loadListener;
    public Banner banner;

    public MolocoBannerAd(MediationAd2 loadListener, String adUnitId) {
        super();
        this.adUnitId = adUnitId;
        this.loadListener = loadListener;
    }

    @Override
    public View createView(MediationAd2 loader,
                           MediationAdListener listener) {
        // Only valid after a banner has been created, since banner is set only in invoke; before
        // that, this call fails on null.
        Banner banner = this.banner;
        banner.setAdShowListener(this);
        return banner;
    }

    @Override
    public void destroy() {
        super.destroy();
        loadListener = null;
        Destroyable banner = this.banner;
        if (banner != null) banner.destroy();
        this.banner = null;
    }

    @Override
    public Object invoke(Object result, Object error) {
        Banner ad = (Banner) result;
        MolocoAdError.AdCreateError createError = (MolocoAdError.AdCreateError) error;

        MediationAd2 loadListener = this.loadListener;
        if (loadListener != null) {
            if (ad == null) {
                this.loadListener = null;
                AdError2 cause = MolocoErrorMapper.mapCreateError(createError);
                ((BaseAdLoader) loadListener).reportError(cause);
            } else {
                this.banner = ad;
                ad.setLayoutParams(((BannerContent) loadListener).createLayoutParamsClamped());
                ad.load(adUnitId, this);
            }
        } else if (ad != null) {
            ad.destroy();
        }

        // Function2 needs a return value, and Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }

    @Override
    public void onAdLoadFailed(MolocoAdError error) {
        MediationAd2 loadListener = this.loadListener;
        // Mapped through MolocoErrorMapper; loadListener is cleared whether or not a loader was
        // still waiting.
        if (loadListener != null) ((BaseAdLoader) loadListener).reportError(MolocoErrorMapper.mapError(error));
        this.loadListener = null;
    }

    @Override
    public void onAdLoadSuccess(MolocoAd ad) {
        // The creative id is recorded before the loader is told, so it is set when the loader
        // receives the ad.
        setCreativeId(ad.getCreativeId());
        MediationAd2 loadListener = this.loadListener;
        if (loadListener != null) {
            ((BannerContent) loadListener).onContentLoaded(this, null);
        }
        this.loadListener = null;
    }

    @Override
    public void onAdShowSuccess(final MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void onAdClicked(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdHidden(MolocoAd ad) {
        // Not implemented for banner
    }

    @Override
    public void onAdShowFailed(MolocoAdError error) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            // Show failures use the same error mapping as load failures.
            listener.onAdFailedToShow(this, MolocoErrorMapper.mapError(error));
        }
    }
}
