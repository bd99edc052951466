package com.dravivan.sdk.video.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.utils.error.ErrorBuilder;
import com.dravivan.sdk.ad.video.RewardedVideoListener;
import com.dravivan.sdk.bean.Bidresp;
import com.dravivan.sdk.video.manager.IVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the dravivan ad SDK's video player view (not in the tree; no ad video is fetched or played here): the
 * bid it plays, its listeners, its show and volume state, and the trackers it fires (recorded). Nothing is downloaded,
 * so the cache stays empty and a download reports its error to the player listener.
 */
public class ExoVideoView extends FrameLayout {
    public Object omSession;
    public Bidresp bidresp;
    public final List<String> tracked = new ArrayList<>();
    private IVideoPlayer.PlayerEventListener playerEventListener;
    private RewardedVideoListener videoAdListener;
    private ProgressListener progressListener;
    private boolean callbackAdShow;
    private boolean muted;

    public ExoVideoView(Context context) {
        super(context);
    }

    public void init(Bidresp bidresp, Object eventParams) throws Exception {
        if (bidresp == null || bidresp.getVideoResp() == null) {
            throw new Exception("no video in the bid");
        }
        this.bidresp = bidresp;
    }

    public void setPlayerEventListener(IVideoPlayer.PlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    public void setVideoAdListener(RewardedVideoListener listener) {
        this.videoAdListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public String getVideoPath() {
        return bidresp != null ? bidresp.getVideoResp().getClickThroughUrl() : null;
    }

    public void openDownloadCallback() {
        tracked.add("openDownloadCallback");
    }

    public float getCachePercent() {
        return 0f;
    }

    public boolean isMoovAtStart() {
        return false;
    }

    public void startDownload() {
        if (playerEventListener != null) {
            playerEventListener.onDownloadError("no_network", "the ad video is not fetched");
        }
    }

    public void downloadError(String code, String message) {
        if (videoAdListener != null) {
            videoAdListener.onRewardedVideoAdLoadFailed(code, ErrorBuilder.build(411, 3));
        }
    }

    public boolean isCallbackAdShow() {
        return callbackAdShow;
    }

    public void setCallbackAdShow(boolean shown) {
        this.callbackAdShow = shown;
    }

    public void showVideoPage() {
        tracked.add("showVideoPage");
    }

    public void showEndPage() {
        tracked.add("showEndPage");
    }

    public void prepareMediaPlayer() {
        tracked.add("prepareMediaPlayer");
    }

    public void setVolume(boolean mute) {
        this.muted = mute;
    }

    public void viewIconTrack() {
        tracked.add("viewIcon");
    }

    public void clickIconTrack() {
        tracked.add("clickIcon");
    }

    public void clickCompanionTrack() {
        tracked.add("clickCompanion");
    }

    public void clickTrack() {
        tracked.add("click");
    }

    public void destroy() {
        tracked.add("destroy");
    }

    /** The played position, as the player reports it. */
    public interface ProgressListener {
        void onProgress(long progress);
    }
}
