package com.dravivan.sdk.bean;

/** Stand-in for the dravivan ad SDK's bid response (not in the tree): when an impression counts (0 on show, 1 once the video is ready) and its video. */
public class Bidresp {
    private final int impStandard;
    private final VideoResp videoResp;

    public Bidresp(int impStandard, VideoResp videoResp) {
        this.impStandard = impStandard;
        this.videoResp = videoResp;
    }

    public int getImpStandard() {
        return impStandard;
    }

    public VideoResp getVideoResp() {
        return videoResp;
    }
}
