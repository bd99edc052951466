package video;

import android.os.Handler;

/** Stand-in for an ad SDK's video player (not served): whether it is ready and the handler its messages go to. */
public final class VideoPlayer {
    public boolean ready;
    public Handler handler;

    public static void setReadyState(VideoPlayer player) {
        player.ready = true;
    }

    public static Handler getHandler(VideoPlayer player) {
        return player.handler;
    }
}
