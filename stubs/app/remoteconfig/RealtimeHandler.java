package app.remoteconfig;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for a remote settings library internal under a name no jar has (not served, not rebuilt): the real-time update handler, with the listeners it notifies (the set it is handed, shared with its owner). */
public final class RealtimeHandler {
    public final Object app;
    public final Object installations;
    public final ConfigFetcher fetcher;
    public final ConfigStorage storage;
    public final Context context;
    public final Set<Object> listeners;
    public final ConfigMetadata metadata;
    public final ScheduledExecutorService executor;

    public RealtimeHandler(Object app, Object installations, ConfigFetcher fetcher, ConfigStorage storage, Context context,
            Set<Object> listeners, ConfigMetadata metadata, ScheduledExecutorService executor) {
        this.app = app;
        this.installations = installations;
        this.fetcher = fetcher;
        this.storage = storage;
        this.context = context;
        this.listeners = listeners;
        this.metadata = metadata;
        this.executor = executor;
    }
}
