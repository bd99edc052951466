package mediasource;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): tells a listener of a load (0 started, 1 completed, 2 canceled). */
public final class LoadEventTask implements Runnable {
    private final Object owner;
    private final MediaSourceEventListener listener;
    private final LoadEventInfo info;
    private final MediaLoadData data;
    private final int kind;

    public LoadEventTask(Object owner, MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.info = info;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                listener.onLoadStarted(info, data);
                break;
            case 1:
                listener.onLoadCompleted(info, data);
                break;
            default:
                listener.onLoadCanceled(info, data);
                break;
        }
    }
}
