package backend;

import android.graphics.Rect;

import animation.DrawableUtil;
import messaging.DownloadRequest;

/** Stand-in for an image library's animated drawable backend under a renamed name (not served under this name): the image's frames and the bounds it is drawn in. */
public class Config {
    /** The animated image: how many frames it has and which one shows. */
    public static class Image {
        public int frames = 1;
        public int current;

        public int frameCount() {
            return frames;
        }

        public int currentFrame() {
            return current;
        }

        /** The image's size in pixels (AnimatedFrameSource). */
        public int width;
        public int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public final DrawableUtil util;
    public final DownloadRequest request;
    public final Rect rect;
    public final boolean downscale;
    public final Image image = new Image();
    /** The whole animation's length in milliseconds (AnimatedFrameSource). */
    public int duration;

    public Config(DrawableUtil util, DownloadRequest request, Rect rect, boolean downscale) {
        this.util = util;
        this.request = request;
        this.rect = rect;
        this.downscale = downscale;
    }
}
