/*
 * Manages one banner slot inside a CASBannerView. The constructor reads the layout's size
 * attribute into the BannerContent request. onAdStateLoaded swaps the loaded ad's view into the
 * container, and when the container is on screen it starts BannerRefreshTimer, which calls loadAd
 * again after enough visible seconds. Render and load failures release the ad and try again.
 * refreshSec comes from the selected loader's priority, with AdSettings defaults used while it is
 * negative. In edit mode a labelled TextView preview is shown, and loadAd only resizes it.
 */
package com.velvovik.internal.content.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import app.buildings.UniqueNameTracker;
import app.util.SerialEncoderBase;
import app.util2.AdUtils;
import app.wrapper.TaggedHolder;

import com.velvovik.adapters.exchange.rendering.views.webview.WebViewHolder;
import com.velvovik.internal.content.AbstractAdContent;
import com.velvovik.internal.content.CasAdContent;
import com.velvovik.internal.content.InitException;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.AddonBuildException;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.SingleAd;
import com.velvovik.mediation.core.ViewProvider;
import com.velvovik.sdk.android.AndroidAttrs;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.cleversolutions.ads.android.CASBannerView;
import com.talderex.buildingsformcpe.AdsSingleton;
import com.moloco.sdk.internal.publisher.j0_2;

import errors.AdError2;
import ads.AdSize2;
import ads.PriceInfo;

import settings.AdSettings;

public final class BannerAdController extends AbstractAdContent {

    /**
     * The container whose children are replaced by each rendered ad view and cleared by destroyAd.
     */
    public final CASBannerView bannerView;
    /**
     * -1 means unset, so the timer uses AdSettings.defaults.refreshSeconds. It is volatile because
     * BannerRefreshTimer reads it.
     */
    public volatile int refreshSec;

    public final BannerRefreshTimer refreshTimer;
    public PriceInfo priceInfo;
    /**
     * The last priority read from an initialized loader, or -1 until selectLoader sees one.
     */
    public int cachedPriority;

    public BannerAdController(
            Context context,
            CASBannerView bannerView,
            String unitId,
            AttributeSet attrs,
            int defStyle
    ) {
        super(context, new BannerContent(2, unitId));

        this.bannerView = bannerView;
        this.refreshTimer = new BannerRefreshTimer(this);

        cachedPriority = -1;
        refreshSec = -1;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    AndroidAttrs.bannerAttrs,
                    defStyle,
                    0
            );
            // Index 0 of bannerAttrs defaults to 0, which leaves the request's size untouched.
            int sizeAttr = a.getInt(0, 0);
            a.recycle();
            // Ad size chosen in the layout XML
            if (sizeAttr != 0) {
                AdSize2 size;
                switch (sizeAttr) {
                    case 1:
                        DisplayMetrics dm = context.getResources().getDisplayMetrics();
                        // Pixels are converted to dp first: a 1536x2048 px screen at density 2 is
                        // 768x1024 dp, which passes both checks and gets largeSize, while a
                        // 411x731 dp phone gets fallbackSize.
                        if ((int) (dm.heightPixels / dm.density) >= 720
                                && (int) (dm.widthPixels / dm.density) >= 728) {
                            size = AdSize2.largeSize;
                        } else {
                            size = AdSize2.fallbackSize;
                        }
                        break;
                    case 3:
                        size = SerialEncoderBase.computeAdSize(-1, context);
                        break;
                    case 4:
                        size = AdSize2.largeSize;
                        break;
                    case 5:
                        size = AdSize2.mediumRectSize;
                        break;
                    // Value 2 and any unrecognised value fall through to fallbackSize.
                    default:
                        size = AdSize2.fallbackSize;
                        break;
                }
                Logger2.log(3, this, "Set ad size: " + size);
                ((BannerContent) request).onPrepare(size);
            }
        }
        if (bannerView.isInEditMode()) {
            TextView label = new TextView(context);
            label.setBackgroundColor(Color.rgb(0, 196, 147));
            label.setTextColor(Color.BLACK);
            label.setText("CAS Banner View");
            label.setGravity(Gravity.CENTER);
            // An adaptive size is swapped for fallbackSize so the preview label has fixed
            // dimensions.
            if (getAdSize().isAdaptive()) {
                Logger2.log(3, this, "Set ad size: " + AdSize2.fallbackSize);
                ((BannerContent) request).onPrepare(AdSize2.fallbackSize);
            }
            AdSize2 size = getAdSize();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float density = metrics.density;
            // Converts dp to px with rounding: 320x50 dp at density 2.75 gives (int) 880.5 = 880
            // wide and (int) 138.0 = 138 high.
            int height = (int) (size.height * density + 0.5F);
            Point viewSize = new Point((int) (size.width * density + 0.5F), height);
            bannerView.addView(label, viewSize.x, viewSize.y);
        }
    }

    @Override
    public final void loadAd(int loadReason, Context context) {
        // In edit mode nothing is loaded, and only the preview label is resized to the current ad
        // size.
        if (bannerView != null && bannerView.isInEditMode()) {
            View label = bannerView.getChildAt(0);
            if (label != null) {
                AdSize2 size = getAdSize();
                ViewGroup.LayoutParams layoutParams = label.getLayoutParams();
                Context localContext = bannerView.getContext();
                DisplayMetrics metrics = localContext.getResources().getDisplayMetrics();
                layoutParams.width = (int) (size.width * metrics.density + 0.5F);
                Context ctx = bannerView.getContext();
                layoutParams.height = size.heightPx(ctx);
                label.setLayoutParams(layoutParams);
            }
        } else {
            // The given context is dropped, and super.loadAd always receives null here.
            super.loadAd(loadReason, null);
        }
    }

    @Override
    public final void setState(CasAdContent casAd) {
        // Flag 0x20 is set by onAdStateLoaded only after the ad view has been added to the
        // container, so the impression price is logged only for an attached view, using the price
        // info's store string.
        if ((casAd.flags & 0x20) == 0x20) {
            try {
                PriceInfo p = priceInfo;
                if (p != null && bannerView != null) {
                    AdsSingleton.INSTANCE.logBannerImpressionPrice(casAd, (String) ((UniqueNameTracker) p).store);
                }
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger2.log(6, this, "On Ad View impression " + Log.getStackTraceString(e));
            }
        } else {
            Logger2.log(5, this, "Impression callback called before ad view is attached: ".concat(casAd.mediationInfo.name));
        }
    }

    @Override
    public final void onAdStateLoaded(CoreAd ad) {
        // With no container the ad cannot be shown, so it is destroyed and then released.
        CASBannerView bannerView = this.bannerView;
        if (bannerView == null) {
            try {
                ad.destroy();
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger2.log(6, this, "On Destroy ad " + Log.getStackTraceString(e));
            }
            super.releaseAd(false);
            return;
        }

        // Restarts the visible-seconds count so each newly shown ad gets a full refresh interval.
        refreshTimer.elapsedSeconds = 0;
        try {
            // A CoreAd that is not a ViewProvider throws ClassCastException here, and the outer
            // catch treats it as a render failure.
            ViewProvider adView = (ViewProvider) ad;
            ad.setListener(this);

            View createAdView = adView.createView((BannerContent) request, this);
            // Detaches the view from any earlier parent, because Android's addView throws
            // IllegalStateException for a view that already has one.
            AdUtils.removeFromParent(createAdView);
            try {
                // Clears the previous ad view, and a failure here is only logged, so rendering
                // continues.
                bannerView.removeAllViews();
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger2.log(6, this, "Remove all child " + Log.getStackTraceString(e));
            }
            bannerView.addView(createAdView);
            if (createAdView.getVisibility() != View.VISIBLE) {
                createAdView.setVisibility(View.VISIBLE);
            }
            // Marks the ad as attached. If flag 0x02 is already set, setState runs now and, seeing
            // 0x20, takes the price-logging branch.
            CasAdContent casAd = adState;
            if (casAd != null) {
                casAd.checkAndSetFlag(0x20);
                if ((casAd.flags & 0x02) == 0x02) {
                    setState(casAd);
                }
            }
            CasAdContent casAd2 = adState;
            if (casAd2 != null) {
                casAd2.onAdShown(ad, this);
            }
            // Refresh counting starts only when the container is attached, visible and in a
            // visible window, and its parent is shown. A parent that is not a ViewGroup counts as
            // shown.
            if (bannerView.getParent() != null
                    && bannerView.getVisibility() == View.VISIBLE
                    && bannerView.getWindowVisibility() == View.VISIBLE) {
                ViewParent parent = bannerView.getParent();
                ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (parentGroup == null || parentGroup.isShown()) {
                    refreshTimer.scheduleRefresh(this);
                    loadIfReady();
                } else {
                    Logger2.log(3, this, "Loaded but view is invisible");
                }
            } else {
                Logger2.log(3, this, "Loaded but view is invisible");
            }
            // Dumps the container's view hierarchy at level 2 when debug logging is on.
            if (Logger2.isDebug() && j0_2.y(this, 2)) {
                StringBuilder sb = new StringBuilder("\n");
                appendViewTree(sb, bannerView, "", true, 1);
                Logger2.log(2, this, sb.toString());
            }
        } catch (Throwable e) {
            Logger2.log(5, this, "Render banner ad failed " + Log.getStackTraceString(e));
            CasAdContent casAd = this.adState;
            if (casAd != null) {
                MainThreadExecutor.report(new AddonBuildException(
                        16,
                        ((BannerContent) request).unitId,
                        new InitException("Render banner ad failed", e),
                        ((BannerContent) request).adType,
                        casAd.mediationInfo.id,
                        casAd.bidId,
                        64
                ));
            }
            super.releaseAd(false);

            loadAd(3, null);
        }
    }

    @Override
    public final void onAdLoadFailed(CoreAd ad, AdError2 error) {
        String logString = "Failed: " + error;
        if (j0_2.y(this, 5)) {
            Logger2.log(5, this, ad.getSourceName() + ": " + logString);
        }
        // Releases the failed ad, and loadIfReady then retries only if autoload is on and a unit
        // id is available.
        super.releaseAd(false);

        loadIfReady();
    }

    @Override
    public final void releaseAd(boolean skipDestroy) {
        if (!skipDestroy) {
            super.releaseAd(false);
        }
    }

    @Override
    public final void loadAdFormat(int format) {
        // Refuses to start a second load while one is pending or an ad is marked loaded.
        if (!loading && !loaded) {
            CoreAd loadedAd = this.loadedAd;
            if (loadedAd == null || !(loadedAd instanceof SingleAd)) {
                BannerContent content = (BannerContent) request;
                // An empty unit id is filled from AdSettings.holder.sectionTitle, and it stays
                // empty if holder is null.
                if (content.unitId.length() == 0) {
                    TaggedHolder taggedHolder = AdSettings.holder;
                    if (taggedHolder != null) {
                        content.unitId = (String) taggedHolder.sectionTitle;
                    }
                }
                // The request's own adType is passed, not the format argument.
                super.loadAdFormat(content.adType);
            } else {
                if (j0_2.y(this, 3)) {
                    Logger2.log(3, this, loadedAd.getSourceName() + ": Single Ad destroy before load new ad");
                }
                // When the current ad is a SingleAd, no load starts here, and a WebViewHolder task
                // is posted to the main thread instead.
                MainThreadExecutor.post(new WebViewHolder(this, 11));
            }
        } else {
            Logger2.log(3, this, "Loading Ad in progress, please wait for the load response");
        }
    }

    public final AdSize2 getAdSize() {
        return ((BannerContent) request).size;
    }

    public final void loadIfReady() {
        // Loads with reason 1 only when autoload is on, nothing is loading or loaded, no ad is
        // held, and a unit id exists or AdSettings.holder can supply one.
        if (autoloadEnabled && !loading && !loaded && loadedAd == null) {
            if (((BannerContent) request).unitId.length() > 0 || AdSettings.holder != null) {
                loadAd(1, null);
            }
        }
    }

    @Override
    public final void selectLoader(MainAdAdapter loader) {
        super.selectLoader(loader);

        // The loader's priority setting becomes the refresh interval when it is above -1. For
        // example, 30 sets refreshSec to 30, while 0 sets it to 0, which the timer treats as
        // refresh disabled.
        if (loader.isInitialized()) {
            int priority = loader.getConfig$com_velvovik_sdk_android_release().settings.priority;
            cachedPriority = priority;
            if (priority > -1) {
                refreshSec = priority;
            }
        }
    }

    @Override
    public final String getLogTag() {
        // Appends the ad size so log lines show which banner size they belong to.
        return super.getLogTag() + getAdSize();
    }

    @Override
    public final void onLoadError(AdError2 error) {
        // Error code 1 releases the ad. If an ad is still held afterwards, the refresh count
        // restarts so the shown banner gets a full interval.
        if (error.code == 1) {
            super.releaseAd(false);
        }
        if (loadedAd == null) {
            return;
        }

        refreshTimer.elapsedSeconds = 0;
    }

    /**
     * Destroy callbacks, such as those from AdEventTask kind 0, are ignored for banners.
     */
    @Override
    public final void onAdDestroyed(CoreAd ad) {
    }

    @Override
    public final void destroyAd(CoreAd ad) {
        // Stops the timer before clearing views and destroying, so no refresh tick reloads a
        // destroyed ad.
        refreshTimer.stopRefresh();
        try {
            CASBannerView p = bannerView;
            if (p != null) {
                p.removeAllViews();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger2.log(6, this, "Remove all child views " + Log.getStackTraceString(e));
        }
        super.destroyAd(ad);
    }

    /**
     * Releases the current ad and then posts a WebViewHolder task to the main handler.
     */
    public static void reloadOnMainThread(BannerAdController ad) {
        ad.releaseAd(false);
        MainThreadExecutor.mainHandler.post(new WebViewHolder(ad, 16));
    }

    // Appends a text tree of the view hierarchy, at most four levels deep.
    public static void appendViewTree(
            StringBuilder out,
            View view,
            String prefix,
            boolean isLastChild,
            int depth
    ) {
        int maxDepth = 4;
        // Callers start at depth 1, and children are visited only while depth is below 4.
        if (depth > maxDepth) return;

        String connector = isLastChild ? "└── " : "├── ";

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Missing layout params print -1, which is also MATCH_PARENT's value, so the two look the
        // same in the output.
        int width = lp != null ? lp.width : -1;
        int height = lp != null ? lp.height : -1;

        // Any state other than VISIBLE, including INVISIBLE, prints as GONE.
        String visibility = view.getVisibility() == View.VISIBLE ? " Visible" : " GONE";
        int id = view.getId();

        String viewId;
        if (id != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not resource entries, such as
                // generated ids, so the numeric id is printed instead.
                String resName = view.getResources().getResourceEntryName(id);
                viewId = " id=" + resName;
            } catch (Exception e) {
                viewId = " id=" + id;
            }
        } else {
            viewId = "";
        }

        out.append(prefix)
                .append(connector)
                .append(view.getClass().getSimpleName())
                .append(" (w=").append(width)
                .append(", h=").append(height).append(")")
                .append(viewId)
                .append(visibility)
                .append("\n");

        if (view instanceof ViewGroup && depth < maxDepth) {
            boolean newPrefixIsLast = isLastChild;
            // A last child's descendants get blank indentation, while other children get a
            // vertical bar that continues the line down to later siblings.
            String childPrefix = prefix + (newPrefixIsLast ? "    " : "│   ");

            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);

                boolean isLast = (i == group.getChildCount() - 1);
                appendViewTree(out, child, childPrefix, isLast, depth + 1);
            }
        }
    }
}
