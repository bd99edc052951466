package com.dravivan.sdk.video.manager;

/** Stand-in for the dravivan ad SDK's video player type (not in the tree): the events a player reports. */
public interface IVideoPlayer {
    interface PlayerEventListener {
        void onPrepared();

        void onDownloadError(String errorCode, String errorMessage);

        void onCacheProgress(int type, float progress);

        void onVideoSizeChanged(int width, int height);

        void onPlayError(int what, int extra, String errorCode, String errorMessage);

        void onCompletion();

        void onPlayProgress(long duration, long position, float progress);
    }
}
