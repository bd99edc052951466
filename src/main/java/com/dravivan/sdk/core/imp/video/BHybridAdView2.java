/*
 * Runs a web ad page alongside a native video player and decides when the ad counts as loaded from
 * how much of the video is cached. loadPage starts the flow: it wires player, ad and progress
 * listeners, arms a failure timeout, then reads the current cache percentage and continues on the
 * UI thread. An already-complete cache, cache progress past the configured ratio, or a recoverable
 * download error can each lead to videoAdLoad, which cancels the timeout and reports render
 * success. Messages from the page place, hide, mute and track the video view, and the first
 * visible show loads the page itself.
 */
package com.dravivan.sdk.core.imp.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import nullcheck.NullChecks;

import com.ironsource.hi;
import com.dravivan.sdk.R;
import com.dravivan.sdk.ad.utils.Encrypter;
import com.dravivan.sdk.ad.utils.error.ErrorBuilder;
import com.dravivan.sdk.ad.video.RewardedVideoListener;
import com.dravivan.sdk.bean.AdBean;
import com.dravivan.sdk.bean.Bidresp;
import com.dravivan.sdk.bean.Icon;
import com.dravivan.sdk.bean.VideoResp;
import com.dravivan.sdk.core.AbstractAdsManager;
import com.dravivan.sdk.mraid.utils.Utils;
import com.dravivan.sdk.utils.HandlerUtil;
import com.dravivan.sdk.utils.IdentifierGetter;
import com.dravivan.sdk.utils.ThreadSwitcher;
import com.dravivan.sdk.utils.crash.CrashUtil;
import com.dravivan.sdk.utils.log.DeveloperLog;
import com.dravivan.sdk.video.manager.IVideoPlayer;
import com.dravivan.sdk.video.view.ExoVideoAdView;
import com.dravivan.sdk.video.view.ExoVideoView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class BHybridAdView2 extends VideoAdView {

    private final FrameLayout mAdRoot;
    protected FrameLayout mVideoContainer;

    private final boolean isBanner;
    private final Bidresp mBidresp;

    private final ExoVideoView nativeVideoAdView;
    /**
     * Percentage of the video that must be cached before the ad is reported loaded: the banner
     * ratio for ad type 1, otherwise the video ratio. It stays 0 when there is no configuration,
     * and 0 makes videoAdLoad proceed without waiting for any cache.
     */
    private int cacheReadyRadio = 0;
    /**
     * Set only in onStartDownloadCallback, when the cache already reports 100 percent; later
     * progress then never triggers videoAdLoad again.
     */
    private boolean isCacheComplete = false;

    /**
     * compareAndSet in timeoutRun2 lets the timeout report a load failure at most once per view.
     */
    private final AtomicBoolean videoCacheFailed = new AtomicBoolean(false);
    /**
     * Becomes true once the cached share reaches cacheReadyRadio; after that onCacheProgress
     * ignores further updates, and banners stop starting new downloads.
     */
    public boolean isCacheExceedLimit = false;

    /**
     * Posted by startVideoTimeOut and removed by clearTimeOut2 when videoAdLoad succeeds, so it
     * fires only if the cache threshold is not reached in time.
     */
    private final Runnable timeoutRun2 = new Runnable() {
        @Override
        public void run() {
            if (videoCacheFailed.compareAndSet(false, true)) {
                callbackAdLoadFailed(ErrorBuilder.build(411, 2));
            }
        }
    };

    public BHybridAdView2(@NonNull Context context, @NonNull AbstractAdsManager adsManager, boolean isBanner, long loadTime) throws Exception {
        super(context, adsManager, loadTime);
        mAdRoot = findViewById(IdentifierGetter.getId(getContext(), "layout_ad_root", R.id.layout_ad_root));
        mVideoContainer = findViewById(IdentifierGetter.getId(getContext(), "layout_video_container", R.id.layout_video_container));

        // Construction fails with a NullPointerException when the manager, its ad bean or its bid
        // response is missing, so later methods can rely on mBidresp being set.
        if (mAdsManager == null) {
            NullChecks.throwNullPointer("adsManager cannot be null");
            throw null;
        }
        AdBean adBean = mAdsManager.getAdBean();
        if (adBean == null) {
            NullChecks.throwNullPointer("mAdBean cannot be null");
            throw null;
        }
        mBidresp = adBean.getBidBean();
        if (mBidresp == null) {
            NullChecks.throwNullPointer("mBidresp cannot be null");
            throw null;
        }
        // Ad type 1 is the banner case here; the same test picks the banner cache ratio below.
        this.isBanner = this.mAdsManager.getAdType() == 1;
        nativeVideoAdView = new ExoVideoAdView(context);
        // The measurement session is handed over before init so the player has it during setup.
        nativeVideoAdView.omSession = this.mAdsManager.getOmSession();
        try {
            nativeVideoAdView.init(mBidresp, this.mAdsManager.getEventCommonParams());
        } catch (Exception e) {
            DeveloperLog.LogD("HybridAdView NativeVideoAdView2 init error...");
            throw e;
        }

        if (configurations != null) {
            if (this.mAdsManager.getAdType() == 1) {
                cacheReadyRadio = configurations.getBannerCacheRatio();
            } else {
                cacheReadyRadio = configurations.getVideoCacheRadio();
            }
        }
    }

    private void startDownload() {
        nativeVideoAdView.setPlayerEventListener(new IVideoPlayer.PlayerEventListener() {
            @Override
            public void onPrepared() {
                DeveloperLog.LogD("onPrepared");
                // With impStandard 1 the show is reported when the player is prepared; with 0 it
                // is reported on the first visible show in onVisibilityChanged.
                if (mBidresp != null && mBidresp.getImpStandard() == 1) {
                    showSuccess();
                }
            }

            @Override
            public void onDownloadError(String errorCode, String errorMessage) {
                downloadErrorHandle(errorCode, errorMessage);
            }

            @Override
            public void onCacheProgress(int type, float progress) {

                DeveloperLog.LogD("onCacheAvailable: " + nativeVideoAdView.getVideoPath() + "  " + progress);
                // Example: ratio 30 and progress 25 returns here; progress 30 passes, and setting
                // isCacheExceedLimit makes every later callback return early.
                if (cacheReadyRadio <= 0 || progress < cacheReadyRadio || isCacheComplete || isCacheExceedLimit) {
                    return;
                }
                isCacheExceedLimit = true;

                DeveloperLog.LogD("onCacheAvailable ready hashCode=" + hashCode());
                // Only type 1 progress tells the manager the resource is done and tries
                // videoAdLoad; other types just record that the threshold was reached.
                if (type == 1) {
                    if (mAdsManager != null) {
                        mAdsManager.onResDownloadCompleted();
                        videoAdLoad();
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onPlayError(int what, int extra, String errorCode, String errorMessage) {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onPlayProgress(long duration, long position, float progress) {

            }
        });
        nativeVideoAdView.setVideoAdListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdStarted(String BLOCK_ID) {
                super.onRewardedVideoAdStarted(BLOCK_ID);
                callbackAdVideoStart();
            }

            @Override
            public void onRewardedVideoAdCompleted(String BLOCK_ID) {
                super.onRewardedVideoAdCompleted(BLOCK_ID);
                // After playback ends the page is told to show its end card.
                callbackAdVideoCompleted();
                if (mJsBridge != null) {
                    mJsBridge.reportEvent2("notifyEndcard");
                }
            }

            @Override
            public void onRewardedVideoAdLoadFailed(String BLOCK_ID, com.dravivan.sdk.ad.utils.error.Error error) {
                super.onRewardedVideoAdLoadFailed(BLOCK_ID, error);
                callbackAdLoadFailed(error);
            }

            @Override
            public void onRewardedVideoAdShowFailed(String BLOCK_ID, com.dravivan.sdk.ad.utils.error.Error error) {
                super.onRewardedVideoAdShowFailed(BLOCK_ID, error);
                callbackAdShowFailed(error);
            }
        });
        nativeVideoAdView.setProgressListener(new ExoVideoView.ProgressListener() {
            boolean isFirst = true;

            @Override
            public void onProgress(long progress) {
                DeveloperLog.LogD("video-progress:" + progress);
                if (isFirst && !isError) {
                    isFirst = false;
                }
                if (mJsBridge != null) {
                    // Each playback tick is forwarded to the page, e.g. progress 1500 becomes
                    // {"progress":1500}.
                    mJsBridge.reportEvent2("notifyProgress", "{\"progress\":" + progress + "}");
                }
            }
        });

        // Time already spent since loading began counts against the cache timeout. Example:
        // timeout 5000 ms and 1200 ms elapsed arms a 3800 ms timer; 5000 ms or more fires the
        // failure at once and no download starts.
        long diffTime = System.currentTimeMillis() - startLoadTime;
        if (diffTime >= mCacheTimeOut) {
            timeoutRun2.run();
            DeveloperLog.LogD("callbackAdLoad called 1, startLoadTime: " + startLoadTime + ", diffTime:" + diffTime + ", " +
                    "cacheTimeOut:" + mCacheTimeOut + ", webViewFailed:" + webViewFailed.get());
            return;
        }

        final long outTime = mCacheTimeOut - diffTime;
        DeveloperLog.LogD("callbackAdLoad called 2, startLoadTime: " + startLoadTime + ", outTime:" + outTime);
        startVideoTimeOut(outTime);
        // The download callback is opened before the cached percentage is read, so progress
        // reported from here on reaches the listener above.
        nativeVideoAdView.openDownloadCallback();
        // read the cached percentage off the UI thread, then continue loading on it
        ThreadSwitcher.doInBackground(new hi(nativeVideoAdView, 5))
                .onUiThread(cachePercent -> onStartDownloadCallback(cachePercent))
                .execute();
    }

    /*
     * Builds the payload for the JS bridge videoInit event.
     * */
    public String getInitData() {
        // Produces {"video":[{id, companion, width, height, click_through_url}], "banner":{title,
        // desc, cta}} plus an "icon" array when icons exist. It returns "{}" when the bid or video
        // response is missing or any step throws, including a null companion.
        JSONObject result = new JSONObject();
        if (mBidresp == null) {
            return "{}";
        }
        VideoResp videoResp = mBidresp.getVideoResp();
        if (videoResp == null) {
            return "{}";
        }
        try {
            JSONArray videoArray = new JSONArray();
            JSONObject video = new JSONObject();
            // The video object is added before it is filled; the array keeps a reference to it, so
            // the later puts still appear in the result.
            videoArray.put(video);

            result.put("video", videoArray);
            // The id is the MD5 of the local video path, so the page gets a stable key without the
            // path itself.
            String md5 = Encrypter.md5(nativeVideoAdView.getVideoPath());
            video.put("id", md5);

            JSONObject companion = new JSONObject();
            if (!TextUtils.isEmpty(videoResp.getCompanion().getStaticResource())) {
                companion.put("static_resource", videoResp.getCompanion().getStaticResource());
            }
            if (!TextUtils.isEmpty(videoResp.getCompanion().getClickThroughUrl())) {
                companion.put("click_through_url", videoResp.getCompanion().getClickThroughUrl());
            }
            video.put("companion", companion);

            video.put("width", videoResp.getWidth());
            video.put("height", videoResp.getHeight());
            video.put("click_through_url", videoResp.getClickThroughUrl());

            JSONObject banner = new JSONObject();
            banner.put("title", "");
            banner.put("desc", "");
            banner.put("cta", "");

            if (videoResp.getIcon() != null && videoResp.getIcon().length > 0) {
                JSONArray iconArray = new JSONArray();
                // Only the first icon is sent, even when the response holds several.
                iconArray.put(Icon.toJSON(videoResp.getIcon()[0]));
                result.put("icon", iconArray);
            }
            result.put("banner", banner);

            return result.toString();
        } catch (Throwable exp) {
            DeveloperLog.LogE("HybridAdView convert JSONObject error: " + exp.getMessage());
            CrashUtil.getSingleton().reportSDKException(exp, "HybridAdView");
        }
        return "{}";
    }


    @Override
    public void initViewAndLoad(String adHtml) {
        super.initViewAndLoad(adHtml);
        mAdWebView.setBackgroundColor(Color.TRANSPARENT);
        mAdWebView.setAlpha(1.0f);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        DeveloperLog.LogD("HybridAdView onVisibilityChanged visibility=" + visibility + ",hashCode=" + hashCode());
        // isCallbackAdShow makes this block run once, on the first visible and actually shown
        // state; later visibility changes only reach the superclass.
        if (visibility == View.VISIBLE) {
            if (isShown()) {
                if (nativeVideoAdView != null && !nativeVideoAdView.isCallbackAdShow()) {
                    if (mBidresp != null && mBidresp.getImpStandard() == 0) {
                        showSuccess();
                    }
                    isShowing = true;
                    // The timeout is cut to 2000 ms before the page loads; super.loadPage is
                    // called directly because this class's loadPage starts the video download
                    // instead.
                    mCacheTimeOut = 2000L;
                    super.loadPage();
                    nativeVideoAdView.setCallbackAdShow(true);
                }
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    private void onStartDownloadCallback(Float cachePercent) {
        // Example: ratio 30 and 45 percent cached sets the limit flag but not completion; a
        // non-banner still downloads the rest, while a banner stops because enough is cached. At
        // 100 percent nothing is downloaded.
        if (cachePercent >= cacheReadyRadio) {
            isCacheExceedLimit = true;
        }
        if (cachePercent >= 100.0f) {
            DeveloperLog.LogD("preload is cache ready..");
            isCacheComplete = true;
        }

        if (!isCacheComplete) {
            if (!isBanner) {
                nativeVideoAdView.startDownload();
            } else if (!isCacheExceedLimit) {
                nativeVideoAdView.startDownload();
            }
        }

        // Called in every case; it returns quietly when the threshold has not yet been reached.
        videoAdLoad();
    }

    /**
     * Waits only while the cache is incomplete, the ratio is positive and the threshold has not
     * been reached. Otherwise, unless there is no manager or an error is flagged, it cancels the
     * timeout, marks the video loaded for isReady and reports render success.
     */
    public void videoAdLoad() {
        boolean isCacheSuccess = true;
        if (!isCacheComplete) {
            if (cacheReadyRadio > 0) {
                if (!isCacheExceedLimit) {
                    isCacheSuccess = false;
                    DeveloperLog.LogD("videoAdLoad isCachedVideo:" + isCacheComplete
                            + ", cacheRatio=" + cacheReadyRadio + ", isCacheSuccess=" + isCacheSuccess);
                    return;
                }
            }
        }
        DeveloperLog.LogD("videoAdLoad success cacheRatio:" + cacheReadyRadio + ", isCachedVideo:" + isCacheComplete);
        if (mAdsManager == null || isError) {
            return;
        }
        clearTimeOut2();
        safeState.setVideoAdLoad(true);
        mAdsManager.onRenderSuccess();
    }

    public void clearTimeOut2() {
        HandlerUtil.remove(timeoutRun2);
    }

    /**
     * The delay is the time left from startDownload, not the full configured timeout.
     */
    public void startVideoTimeOut(long cacheTimeOut) {
        HandlerUtil.runOnUiThread(timeoutRun2, cacheTimeOut);
    }

    /**
     * Runs after page_ready has placed the view: it stops the inherited timer, then shows and
     * prepares the player.
     */
    public void visible() {
        clearTimeOut();
        nativeVideoAdView.showVideoPage();
        nativeVideoAdView.setVisibility(VISIBLE);
        nativeVideoAdView.prepareMediaPlayer();
    }

    /**
     * Banners only report the show; other formats also stop the load countdown, start the
     * countdown for the close control and dismiss the native close.
     */
    private void showSuccess() {
        DeveloperLog.LogD("showVideo stopAdLoadCountdown isBanner=" + isBanner);
        callbackAdShow();
        if (!isBanner) {
            isAdLoadTimeOut = false;
            stopAdLoadCountdown();
            startCloseableCountdown(adCloseableTimeout);
            dismissNativeClose();
        }
    }

    @Override
    public void onReceiveMessage(String event, JSONObject data) {
        super.onReceiveMessage(event, data);

        // Banners send the video rectangle in dp, e.g. left 10 and right 330 give a width of
        // dpToPx(320). Other formats keep -1, which is MATCH_PARENT, with zero margins, so the
        // video fills the container.
        if ("page_ready".equals(event)) {
            if (nativeVideoAdView == null) {
                return;
            }
            int width = -1;
            int height = -1;

            int left = 0;
            int top = 0;
            if (isBanner) {
                left = data.optInt("left");
                top = data.optInt("top");
                int right = data.optInt("right");
                int bottom = data.optInt("bottom");
                width = Utils.dpToPx(right - left);
                height = Utils.dpToPx(bottom - top);
                DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                String sb = "left:" + left + ", top:" + top + ", right:" + right +
                        ", bottom:" + bottom + ", width:" + width + ", height=" + height +
                        ", density=" + dm.density + ", rootWidth" + getWidth() + ",rootHeight=" + getHeight();
                DeveloperLog.LogD("page_ready", sb);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = Utils.dpToPx(left);
            params.topMargin = Utils.dpToPx(top);
            // A view can have only one parent, so it is detached before being added to the
            // container; addView would otherwise throw.
            if (nativeVideoAdView.getParent() != null) {
                ((ViewGroup) (nativeVideoAdView.getParent())).removeView(nativeVideoAdView);
            }
            nativeVideoAdView.setLayoutParams(params);
            // The view is added hidden and visible() then reveals it and prepares playback.
            nativeVideoAdView.setVisibility(GONE);
            mVideoContainer.addView(nativeVideoAdView);
            visible();
        } else if ("companion_imp".equals(event)) {
            if (nativeVideoAdView != null) {
                nativeVideoAdView.destroy();
                nativeVideoAdView.showEndPage();
                mVideoContainer.removeAllViews();
                mAdRoot.removeView(mVideoContainer);
                mAdRoot.requestLayout();
            }
        } else if ("trumpet".equals(event)) {
            // Only 0 and 1 change the volume; a missing or other value defaults to -1 and is
            // ignored.
            int isMute = data.optInt("isMute", -1);
            if (nativeVideoAdView != null) {
                if (isMute == 0) {
                    nativeVideoAdView.setVolume(false);
                } else if (isMute == 1) {
                    nativeVideoAdView.setVolume(true);
                }
            }
        } else if ("icon_view".equals(event)) {
            if (nativeVideoAdView != null) {
                nativeVideoAdView.viewIconTrack();
            }
        }
    }

    @Override
    public void loadPage() {
        // Starts the video download instead of loading the page; the page itself loads on the
        // first visible show.
        startDownload();
    }

    @Override
    public void callbackAdLoad() {
        // Runs once, after the web view has loaded, and sends the page the videoInit payload from
        // getInitData.
        if ((mAdsManager == null) || !safeState.isWebViewLoaded() || isLoaded) {
            return;
        }
        if (mJsBridge != null) {
            mJsBridge.reportEvent2("videoInit", getInitData());
        }
        if (safeState.isVideoAdLoad()) {
            DeveloperLog.LogD("callbackAdLoad play video isVideoAdLoad: true");
        }
        isLoaded = true;
    }

    @Override
    public boolean isReady() {
        // Readiness follows the video flag set in videoAdLoad, not the web page state.
        return safeState.isVideoAdLoad();
    }

    @Override
    public void click(String event, String data) {
        if (nativeVideoAdView == null) {
            return;
        }
        // Only icon clicks pass ignoreIT as false; end_fullscreen uses companion click tracking
        // and every other event the general click tracking.
        boolean ignoreIT = true;
        if (event.equals("icon")) {
            ignoreIT = false;
            nativeVideoAdView.clickIconTrack();
        } else if (event.equals("end_fullscreen")) {
            nativeVideoAdView.clickCompanionTrack();
        } else {
            nativeVideoAdView.clickTrack();
        }
        super.click(event, data, ignoreIT);
    }

    @Override
    public void onDestroy() {
        DeveloperLog.LogD("HybridAdView destroy hashCode:" + hashCode());
        nativeVideoAdView.destroy();
        super.onDestroy();
    }

    private void downloadErrorHandle(String code, String errorMessage) {
        int tempCache = 0;
        // The download-error threshold uses the player cache ratio, not cacheReadyRadio, and
        // defaults to 0 without configuration.
        if (configurations != null) {
            tempCache = configurations.getExoCacheRatio();
        }
        final int cacheRatio = tempCache;

        if (mAdsManager != null) {
            mAdsManager.onResDownloadCompleted();
        }
        // The player state is read in the background and the decision is made on the UI thread.
        ThreadSwitcher.doInBackground(() -> buildDownloadErrorArgs()).
                onUiThread(args -> handleDownloadError(cacheRatio, code, errorMessage, args))
                .execute();
    }

    private Object[] buildDownloadErrorArgs() {
        return new Object[]{
                nativeVideoAdView.isMoovAtStart(),
                nativeVideoAdView.getCachePercent()
        };
    }

    /**
     * Example: ratio 20, 35.5 percent cached and isMoovAtStart true count as a successful load
     * despite the error. Otherwise the error is passed to the player only if the video was not
     * already reported loaded.
     */
    private void handleDownloadError(int cacheRatio, String code, String errorMessage, Object[] v) {
        boolean isMoovAtStart = (boolean) v[0];
        boolean ifCached = (float) v[1] >= cacheRatio;
        DeveloperLog.LogW("HybridAdView downloadErrorHandle isPlay=" + isMoovAtStart + ", isReady=" + ifCached);
        if (isMoovAtStart && ifCached) {
            isCacheExceedLimit = true;
            videoAdLoad();
            return;
        }
        if (safeState.isVideoAdLoad()) {
            return;
        }

        nativeVideoAdView.downloadError(code, errorMessage);
    }
}
