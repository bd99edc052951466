package app.repo;

import app.query.QueryDescriptor;

/** Stand-in for the realtime database's listen provider (not in the tree). */
public interface QueryListenSource {
    void startListening(QueryDescriptor query, QueryTag tag, ListenCallback hashProvider, ListenCallback onComplete);

    void stopListening(QueryDescriptor query);
}
