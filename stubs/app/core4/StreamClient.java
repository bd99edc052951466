package app.core4;

import android.net.Uri;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.List;

import rtsp.MessageRecord;

/** Stand-in for the media player's streaming client state (not in the tree): 0 idle, 1 playing after a load; the session
 * (state -1 closed, 0 init, 1 ready, 2 playing), its requests waiting for a response by CSeq, and where results go. */
public final class StreamClient {
    public int status;
    public int state;
    public Uri uri;
    public String sessionId;
    public String userAgent;
    public Object credentials;
    public boolean authRetried;
    public RtspMessages.AuthInfo authInfo;
    public long pendingPositionUs;
    public KeepAliveTask keepAlive;
    public final SparseArray<StreamRequest> pendingRequests = new SparseArray<>();
    public final MessageRecord messageSender = new MessageRecord(this);
    public MessageChannel messageChannel;
    public SessionListener sessionListener;
    public SessionInfoListener errorListener;
    /** Set up the tracks still waiting (the next SETUP); a stand-in has none. */
    public Runnable setupStep;

    /** The lines of one message to the server. */
    public interface MessageChannel {
        void send(List<String> lines);
    }

    /** Told when the session description could not be had. */
    public interface SessionInfoListener {
        void onError(String message, Throwable cause);
    }

    public interface SessionListener {
        void onPlaybackStarted(long startPositionUs, ImmutableList<?> trackTimings);

        void onSessionError(IOException error);
    }

    public void continueSetup() {
        if (setupStep != null) setupStep.run();
    }

    /** A failed request ends the session: playing reports it as a playback error, anything before it as a session error. */
    public static void dispatchError(StreamClient client, IOException error) {
        if (client.sessionListener != null) client.sessionListener.onSessionError(error);
    }
}
