package com.velvovik.adapters.exchange.api.rendering;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velvovik.adapters.exchange.api.exceptions.ExchangeException;
import com.velvovik.adapters.exchange.configuration.AdConfig;
import com.velvovik.adapters.exchange.rendering.bidding.BidResponse;

/**
 * Stand-in for the in-tree exchange SDK's banner view (its file is missing; the ad server and renderer are not
 * rebuilt): a static bid's markup is shown in a web view; video is not played, so a VAST bid fails to render.
 */
public class BannerView extends FrameLayout {
    public final AdConfig adConfig;
    public Object callback;
    public Activity videoActivity;
    public ExchangeException error;

    public BannerView(Context context, AdConfig adConfig) {
        super(context);
        this.adConfig = adConfig;
    }

    public void setActivityForVideo(Activity activity) {
        videoActivity = activity;
    }

    public void renderStatic(BidResponse bid) throws ExchangeException {
        if (bid.markup.isEmpty()) throw new ExchangeException("No creative");
        WebView webView = new WebView(getContext());
        webView.loadDataWithBaseURL(null, bid.markup, "text/html", "UTF-8", null);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void renderVideo(BidResponse bid) throws ExchangeException {
        throw new ExchangeException("Video is not supported");
    }

    public void handleError(ExchangeException e) {
        error = e;
    }

    public void release() {
        removeAllViews();
        callback = null;
    }
}
