package app.tasks;

import app.core4.StreamClient;

/** Stand-in for the media player's streaming message listener under a renamed name (not in the tree): its client and the
 * responses it acts on. */
public abstract class RtspMessageHandler {
    public final StreamClient client;

    protected RtspMessageHandler(StreamClient client) {
        this.client = client;
    }

    /** The DESCRIBE response: its headers and the session description (a SecureHolder of kind 0). */
    public abstract void onDescribeResponse(Object response);

    public abstract void onPauseResponse();
}
