package app.core4;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableMap;

/** Stand-in for the media player's streaming keep-alive (not in the tree): an OPTIONS request (method 4) every 30 s while
 * the session lives. */
public final class KeepAliveTask implements Runnable {
    public final StreamClient client;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;

    public KeepAliveTask(StreamClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (client.state == -1) {
            started = false;
            return;
        }
        client.messageSender.send(client.messageSender.buildRequest(4, client.sessionId, ImmutableMap.of(), client.uri));
        handler.postDelayed(this, 30000L);
    }
}
