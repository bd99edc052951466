package app.connection;

/** Stand-in for the realtime database's auth token callback (not in the tree). */
public interface TokenCallback {
    void onSuccess(String token);

    void onError(String error);
}
