package com.dravivan.sdk.bean;

/** Stand-in for the dravivan ad SDK's video response (not in the tree): the video's size, click-through, end card (companion) and icons. */
public class VideoResp {
    private final int width;
    private final int height;
    private final String clickThroughUrl;
    private final CompanionAd companion;
    private final Icon[] icon;

    public VideoResp(int width, int height, String clickThroughUrl, CompanionAd companion, Icon[] icon) {
        this.width = width;
        this.height = height;
        this.clickThroughUrl = clickThroughUrl;
        this.companion = companion;
        this.icon = icon;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public CompanionAd getCompanion() {
        return companion;
    }

    public Icon[] getIcon() {
        return icon;
    }

    /** The end card shown after the video: its image and click-through. */
    public static class CompanionAd {
        private final String staticResource;
        private final String clickThroughUrl;

        public CompanionAd(String staticResource, String clickThroughUrl) {
            this.staticResource = staticResource;
            this.clickThroughUrl = clickThroughUrl;
        }

        public String getStaticResource() {
            return staticResource;
        }

        public String getClickThroughUrl() {
            return clickThroughUrl;
        }
    }
}
