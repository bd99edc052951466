package app.connection;

import app.repo.ListenCallback;

/** Stand-in for the realtime database's listen in flight (not in the tree). */
public final class OutstandingListen {
    public final Object listener;
    public final ListenQuery query;
    public final Long tag;
    public final ListenCallback hashProvider;

    public OutstandingListen(Object listener, ListenQuery query, Long tag, ListenCallback hashProvider) {
        this.listener = listener;
        this.query = query;
        this.tag = tag;
        this.hashProvider = hashProvider;
    }
}
