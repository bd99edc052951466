package com.talmevex.adsdk.ad.impression;

import android.webkit.WebView;

import com.talmevex.adsdk.ad.BaseAd2;
import com.talmevex.adsdk.api.banner.BannerAd;
import com.talmevex.adsdk.base.common.task.TaskExecutor;
import com.talmevex.adsdk.engine.load.LoadableAd;
import com.talmevex.adsdk.inner.config.AdConfig;

/**
 * The in-tree ad SDK's HTML banner (its own class is not in the tree; written from its callers): the served ad's
 * creative in a web view, made on the main thread; the ad is loaded once the creative is in the view (a plain
 * placeholder when the ad has none).
 */
public class WebViewAd extends BaseAd2<BannerAd, AdConfig> implements BannerAd {
    private WebView webView;
    private long showDuration;

    public WebViewAd(com.talmevex.adsdk.engine.load.LoadContext context) {
        super(context);
    }

    public WebView getWebView() {
        return webView;
    }

    /** How long the ad has been shown (milliseconds), as its view's impression timer measures it. */
    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    @Override
    public int getWidth() {
        AdConfig.AdSize2 size = request.config.getCreativeSize();
        return size != null ? size.width : 320;
    }

    @Override
    public int getHeight() {
        AdConfig.AdSize2 size = request.config.getCreativeSize();
        return size != null ? size.height : 50;
    }

    @Override
    public void setLoadCallback(final LoadableAd.LoadCallback<BannerAd> callback) {
        TaskExecutor.post(2, () -> {
            webView = new WebView(request.hostContext);
            AdConfig.AdSize2 creativeCfg = request.config.getCreative();
            String creative = creativeCfg != null ? creativeCfg.url : null;
            webView.loadDataWithBaseURL(null, creative != null ? creative
                    : "<html><body style=\"margin:0;background:#444;color:#fff;text-align:center\">Ad</body></html>",
                    "text/html", "utf-8", null);
            callback.onAdLoaded(this);
        });
    }
}
